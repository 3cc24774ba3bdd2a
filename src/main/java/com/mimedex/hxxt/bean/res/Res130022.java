/*
 * Extends BaseResponse and carries a list of PushMessagesModel items as its data.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.db.PushMessagesModel;

import java.util.List;

public class Res130022 extends BaseResponse {
    public List<PushMessagesModel> data;

}
