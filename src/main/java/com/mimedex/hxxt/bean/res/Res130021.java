/*
 * Extends BaseResponse and holds a list of PushMessagesModel items as data.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.db.PushMessagesModel;

import java.util.List;

public class Res130021 extends BaseResponse {
    public List<PushMessagesModel> data;

}
