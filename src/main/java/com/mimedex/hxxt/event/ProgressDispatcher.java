/*
 * Relays progress, message and finish calls to every registered listener through one lazily
 * created shared instance. Each relay iterates a copy of the Vector, so a listener may remove
 * itself during a call without disturbing the current pass.
 */
package com.mimedex.hxxt.event;

import com.mimedex.hxxt.event.listener.ProgressListener;
import com.mimedex.hxxt.event.listener.ProgressRegistry;

import java.util.Vector;

/**
 * 进度对话框事件
 */

public class ProgressDispatcher implements ProgressRegistry{
    private static ProgressDispatcher instance;
    private Vector<ProgressListener> listeners;

    public static ProgressDispatcher getInstance() {
        if (instance == null) {
            instance = new ProgressDispatcher();
        }

        return instance;
    }

    public ProgressDispatcher() {
        listeners = new Vector<>();
    }

    @Override
    public void addListener(ProgressListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(ProgressListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setProgress(int progress) {
        // Listeners added during this pass are not called until the next one.
        for (ProgressListener listener : new Vector<>(listeners)) {
            listener.setProgress(progress);
        }
    }

    @Override
    public void finish() {
        for (ProgressListener listener : new Vector<>(listeners)){
            listener.finish();
        }
    }

    @Override
    public void setMessage(String message) {
        for (ProgressListener listener : new Vector<>(listeners)) {
            listener.setMessage(message);
        }
    }

    /**
     * 清除所有listener,请不要使用
     */
    public void clear(){
        // Drops every listener at once, so later relays reach nobody until addListener is called
        // again.
        if (listeners != null) {
            listeners.clear();
        }
    }
}
