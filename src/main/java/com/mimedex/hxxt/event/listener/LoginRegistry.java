/*
 * Keeps LoginListeners and calls login or loginOut on each when notified.
 */
package com.mimedex.hxxt.event.listener;

/**
 * 登录注册接口
 */

public interface LoginRegistry {
    void addListener(LoginListener listener);
    void removeListener(LoginListener listener);
    void notifyLogin();
    void notifyLoginOut();
}
