/*
 * Sends login and logout notifications to registered listeners in the order they were added.
 * getInstance lazily creates one shared dispatcher, but the public constructor can still build
 * separate ones with their own lists.
 */
package com.mimedex.hxxt.event;

import com.mimedex.hxxt.event.listener.LoginListener;
import com.mimedex.hxxt.event.listener.LoginRegistry;

import java.util.Vector;

/**
 * 用户状态改变(注册,登录,注销等)
 */

public class LoginDispatcher implements LoginRegistry{
    private static LoginDispatcher instance;
    private Vector<LoginListener> listeners;

    public LoginDispatcher() {
        listeners = new Vector<>();
    }

    public static LoginDispatcher getInstance() {
        if (instance == null) {
            instance = new LoginDispatcher();
        }

        return instance;
    }

    @Override
    public void addListener(LoginListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(LoginListener listener) {
        listeners.remove(listener);
    }



    /**
     * 注册或登录的时候触发
     */
    @Override
    public void notifyLogin() {
        // Iterates the live Vector. A listener that adds or removes listeners from inside login()
        // can make the fail-fast iterator throw ConcurrentModificationException.
        for (LoginListener listener : listeners) {
            listener.login();
        }
    }

    /**
     * 注销的时候触发
     */
    @Override
    public void notifyLoginOut() {
        for (LoginListener listener : listeners){
            listener.loginOut();
        }
    }
}
