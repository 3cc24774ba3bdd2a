/*
 * Callbacks a LoginRegistry invokes on notifyLogin and notifyLoginOut.
 */
package com.mimedex.hxxt.event.listener;

/**
 * 用户登录接口
 */

public interface LoginListener {
    void login();
    void loginOut();
}
