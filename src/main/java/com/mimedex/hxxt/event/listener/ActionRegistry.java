/*
 * Keeps ActionListeners and passes startAll and stopAll on to each one.
 */
package com.mimedex.hxxt.event.listener;

/**
 * 启动/停止管理接口
 */

public interface ActionRegistry {
    void addListener(ActionListener listener);
    void removeListener(ActionListener listener);

    void startAll();
    void stopAll();
}
