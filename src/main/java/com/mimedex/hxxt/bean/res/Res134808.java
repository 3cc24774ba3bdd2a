/*
 * Holds one chat message on a progress state and its receiver. receiveUserId is a boxed Long and
 * may be null, unlike the long in Res134204.
 */
package com.mimedex.hxxt.bean.res;

/**
 * @Description 134808 项目进度状态交流
 */
public class Res134808 {
    public long projectProgressStateId;
    public String chatMsg;
    public String receiveUserName;
    public Long receiveUserId;
}
