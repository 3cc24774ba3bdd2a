/*
 * Defines what a screen offers for swipe-back: access to its swipe-back layout, switching the
 * gesture on or off, and closing itself by scrolling away.
 */
package com.mimedex.hxxt.swipeback.contract;

import com.mimedex.hxxt.swipeback.SwipeBackLayout;

public interface SwipeBackHost {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    void scrollToFinishActivity();
}
