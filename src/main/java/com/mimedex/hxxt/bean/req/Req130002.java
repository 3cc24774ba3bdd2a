/*
 * Login request body, filled only through setters; via is boxed, so it stays null unless set.
 */
package com.mimedex.hxxt.bean.req;

/**
 * 登录 130002
 */
public class Req130002 {
    private String username;
    private String password;
    private Integer via;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVia(Integer via) {
        this.via = via;
    }
}
