package com.mimedex.hxxt.im.model;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

/**
 * 把 IM 消息转成应用的消息: 聊天文字为 {@link ImMessage}, 系统通知为 {@link SystemConversation}.
 */
public class MessageConverter {

    private MessageConverter() {
    }

    /** message 为 null 时返回 null. */
    public static ImMessage convert(TIMMessage message) {
        if (message == null) {
            return null;
        }
        TIMConversation conversation = message.getConversation();
        if (conversation != null && conversation.getType() == TIMConversationType.System) {
            return new SystemConversation(message);
        }
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem != null && elem.getType() == TIMElemType.Text) {
                return new ImMessage(message);
            }
        }
        return new SystemConversation(message);
    }
}
