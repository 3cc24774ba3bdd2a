/*
 * Request body carrying the new birthday as a string.
 */
package com.mimedex.hxxt.bean.req;

/**
 * 修改生日 130013
 */
public class Req130013 {
    private String birthday;

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
