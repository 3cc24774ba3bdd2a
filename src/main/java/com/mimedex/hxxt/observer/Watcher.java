/*
 * Process-wide singleton, created lazily under the class lock and returned by getInstance().
 */
package com.mimedex.hxxt.observer;

/**
 * 进程里共用的一个观察者入口, 用 getInstance() 取得.
 */
public class Watcher {

    private static Watcher instance;

    private Watcher() {
    }

    public static synchronized Watcher getInstance() {
        if (instance == null) {
            instance = new Watcher();
        }
        return instance;
    }
}
