package com.mimedex.hxxt.im.model;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

/**
 * 一条聊天消息: 包装 IM 消息, 给列表和聊天页面提供发送者, 时间和要显示的文字.
 */
public class ImMessage {

    protected final TIMMessage message;

    public ImMessage(TIMMessage message) {
        this.message = message;
    }

    public TIMMessage getMessage() {
        return message;
    }

    /** 消息里所有文字元素连在一起的文字; 没有文字元素时为空串. */
    public String getSummary() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem != null && elem.getType() == TIMElemType.Text) {
                text.append(((TIMTextElem) elem).getText());
            }
        }
        return text.toString();
    }

    public String getSender() {
        return message.getSender();
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    /** 发送时间, 1970 年以来的秒数. */
    public long getTimestamp() {
        return message.timestamp();
    }

    /**
     * 消息的标识, 用于 @ 提醒里指回这条消息: 发送者和发送时间 (秒). IM 消息本身不带标识, 同一发送者
     * 同一秒内的两条消息标识相同, 按标识查找时取到较早的一条.
     */
    public String getId() {
        return getSender() + "-" + getTimestamp();
    }
}
