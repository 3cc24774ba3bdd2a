/*
 * Keeps a list of Updatable objects without duplicates and drives them with a delta. tick passes
 * its delta to each update call, while reset sends 0 to all of them. getInstance lazily creates
 * one shared dispatcher.
 */
package com.mimedex.hxxt.event;

import com.mimedex.hxxt.event.listener.Updatable;
import com.mimedex.hxxt.event.listener.UpdateRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据上传,接收导致进度条改变事件派发.
 */

public class UpdateDispatcher implements UpdateRegistry {

    private static UpdateDispatcher instance;
    private List<Updatable> updatables;

    public UpdateDispatcher() {
        updatables = new ArrayList<>();
    }

    public static UpdateDispatcher getInstance() {
        if (instance == null) {
            instance = new UpdateDispatcher();
        }

        return instance;
    }

    @Override
    public void addUpdatable(Updatable updatable) {
        // Duplicates are judged by equals, so adding the same object twice keeps one entry and one
        // update per pass.
        if (!updatables.contains(updatable)) {
            updatables.add(updatable);
        }
    }

    @Override
    public void removeUpdatable(Updatable updatable) {
        // Removing an updatable that was never added does nothing.
        if (updatables.contains(updatable)) {
            updatables.remove(updatable);
        }
    }

    @Override
    public void reset() {
        // The pass runs over a copy. Updatables added during a pass wait for the next pass, and
        // one removed during a pass does not shift the others.
        List<Updatable> current = new ArrayList<>(updatables);
        int size = current.size();
        Updatable updatable;
        for (int i = 0; i < size; i++) {
            updatable = current.get(i);
            updatable.update(0);
        }
    }

    @Override
    public void tick(int delta) {
        // Works like reset, but the delta goes to every update unchanged: tick(16) calls
        // update(16) on each.
        List<Updatable> current = new ArrayList<>(updatables);
        int size = current.size();
        Updatable updatable;
        for (int i = 0; i < size; i++) {
            updatable = current.get(i);
            updatable.update(delta);
        }
    }
}
