/*
 * Keeps Updatables and pushes a delta to each on tick; reset restarts them.
 */
package com.mimedex.hxxt.event.listener;

/**
 * 数据上传注册接口
 */

public interface UpdateRegistry {
    void tick(int delta);
    void addUpdatable(Updatable updatable);
    void reset();
    void removeUpdatable(Updatable updatable);
}
