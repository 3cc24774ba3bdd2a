/*
 * Extends BaseResponse and holds a list of MessageListInfo items as data.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.MessageListInfo;

import java.util.List;

public class Res130019 extends BaseResponse {
    public List<MessageListInfo> data;
}
