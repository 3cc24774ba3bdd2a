/*
 * Receives a delta from tick, or 0 from UpdateDispatcher's reset.
 */
package com.mimedex.hxxt.event.listener;

/**
 * 数据上传
 */

public interface Updatable {
    void update(int delta);
}
