/*
 * Holds one transfer chat message and its receiver; unlike most replies here it does not extend
 * BaseResponse.
 */
package com.mimedex.hxxt.bean.res;

/**
 * @Description 134204 项目转账交流接口
 */
public class Res134204 {
    public long projectPaymentId;
    public String chatMsg;
    public String receiveUserName;
    public long receiveUserId;
}
