/*
 * Password-reset request body: the phone number, the new password and the SMS verification code
 * sent to that number.
 */
package com.mimedex.hxxt.bean.req;

/**
 * 重置密码 130003
 */
public class Req130003 {
    private String telephone;
    private String password;
    private String verifyCode;

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
