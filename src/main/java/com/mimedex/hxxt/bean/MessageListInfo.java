/*
 * Groups push messages under one application id. The two-argument constructor leaves message null
 * until the caller sets the list.
 */
package com.mimedex.hxxt.bean;

import com.mimedex.hxxt.db.PushMessagesModel;

import java.util.List;

/**
 * 一组援助通知: 同一申请(requestId)下的消息
 */
public class MessageListInfo {
    public long requestId;//申请id
    public String remark;//分组说明
    public List<PushMessagesModel> message;//该组的消息

    public MessageListInfo() {
    }

    public MessageListInfo(long requestId, String remark) {
        this.requestId = requestId;
        this.remark = remark;
    }
}
