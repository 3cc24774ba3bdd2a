/*
 * Request body for sending an SMS code; type is a primitive, so it is 0 unless set.
 */
package com.mimedex.hxxt.bean.req;

/**
 * 发送短信验证码 130007
 */
public class Req130007 {
    private String telephone;
    private int type;

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setType(int type) {
        this.type = type;
    }
}
