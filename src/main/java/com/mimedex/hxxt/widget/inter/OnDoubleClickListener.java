/*
 * Works on ACTION_UP events only. The first up posts a delayed single-click Runnable on the view,
 * and a second up within the timeout cancels it and reports a double click instead. lastUpTime and
 * pendingSingleClick carry this state between taps, and the Runnable is posted to and removed from
 * the touched view. One instance therefore belongs to one view.
 */
package com.mimedex.hxxt.widget.inter;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener that tells a double tap from a single one: two taps within the platform's
 * double-tap time give {@link #onDoubleClick}, a tap with no second one in that time gives
 * {@link #onClick}. It does not consume the touches, so the view's own click listener still
 * hears every tap.
 */
public abstract class OnDoubleClickListener implements View.OnTouchListener {

    private long lastUpTime;
    private Runnable pendingSingleClick;

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        // Down and move events pass through untouched.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // Uses event time, so it is compared with lastUpTime on the same clock.
        long now = event.getEventTime();
        // For example, with a 300 ms timeout, ups at 1000 and 1250 give a double click. Ups at
        // 1000 and 1400 do not, because the single click has already run and cleared
        // pendingSingleClick, so the second up starts a new wait.
        if (pendingSingleClick != null && now - lastUpTime <= ViewConfiguration.getDoubleTapTimeout()) {
            v.removeCallbacks(pendingSingleClick);
            pendingSingleClick = null;
            lastUpTime = 0;
            onDoubleClick(v);
        } else {
            lastUpTime = now;
            pendingSingleClick = new Runnable() {
                @Override
                public void run() {
                    // Cleared before onClick, so the next tap starts a fresh wait.
                    pendingSingleClick = null;
                    onClick(v);
                }
            };
            v.postDelayed(pendingSingleClick, ViewConfiguration.getDoubleTapTimeout());
        }
        return false;
    }

    public abstract void onDoubleClick(View v);

    public abstract void onClick(View v);
}
