/*
 * One chat message. receiveUserId is a boxed Long so it can hold null.
 */
package com.mimedex.hxxt.bean;

/**
 * 项目进度/转账下的一条交流
 */
public class IProgressChat {
    public long id;
    public long sendUserId;//发送人
    public String sendUserName;
    public Long receiveUserId;//接收人, 无接收人时为空
    public String receiveUserName;
    public String chatMsg;//交流内容
    public String createTime;
}
