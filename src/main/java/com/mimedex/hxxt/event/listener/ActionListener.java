/*
 * Start and stop callbacks fired by an ActionRegistry's startAll and stopAll.
 */
package com.mimedex.hxxt.event.listener;

/**
 * 启动/停止管理接口
 */

public interface ActionListener {
    void start();
    void stop();
}
