/*
 * Request carrying the trade password string to be checked by the server.
 */
package com.mimedex.hxxt.bean.req;

/**
 * 验证交易密码
 */
public class Req1312014 {
    public String traderPassword;//交易密码
}
