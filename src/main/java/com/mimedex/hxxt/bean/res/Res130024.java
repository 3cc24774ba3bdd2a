/*
 * Extends BaseResponse and holds a list of MessageItem objects as data.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.easeui.MessageItem;

import java.util.List;

public class Res130024 extends BaseResponse {
    public List<MessageItem> data;
}
