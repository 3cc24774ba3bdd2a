/*
 * Payload attached to a push notification, carrying just its message type.
 */
package com.mimedex.hxxt.bean;

/**
 * 推送通知附带的数据
 */
public class PushMessage {
    public int type;//消息类型
}
