package com.mimedex.hxxt.bean.req;

/**
 * 重新绑定手机验证 130016
 */

public class Req130016 {

    /**
     * The phone number to rebind to, sent with the code for it.
     */
    public String username;//手机号码
    public String verifyCode;//验证码
}
