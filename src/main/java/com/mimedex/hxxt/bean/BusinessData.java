/*
 * Business fields carried inside a message.
 */
package com.mimedex.hxxt.bean;

/**
 * 消息中携带的业务数据(JSON字符串)
 */
public class BusinessData {
    public String data_id;//群组id或申请id
    public int sub_type;
    public String em_message_id;//聊天消息id
}
