package com.mimedex.hxxt.im.model;

import com.tencent.imsdk.TIMMessage;

/**
 * 系统通知: 系统会话里的消息, 或没有可显示文字的消息. 它不算聊天, 会话列表不显示它.
 */
public class SystemConversation extends ImMessage {

    public SystemConversation(TIMMessage message) {
        super(message);
    }
}
