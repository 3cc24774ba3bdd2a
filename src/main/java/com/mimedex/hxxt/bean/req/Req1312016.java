package com.mimedex.hxxt.bean.req;

/**
 * 修改交易密码 Req1312016 sms
 */

public class Req1312016 {
    /**
     * Carries only the SMS code; this request has no password field.
     */
    public String verifyCode;//短信验证码
}
