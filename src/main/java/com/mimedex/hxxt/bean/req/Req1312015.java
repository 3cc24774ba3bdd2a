package com.mimedex.hxxt.bean.req;

/**
 * 设置交易密码 Req1312015 sms
 */

public class Req1312015 {
    /**
     * The new trade password, sent together with the SMS code.
     */
    public String traderPassword;//设置交易密码
    public String verifyCode;//短信验证码
}
