/*
 * Wraps an activity's content in a SwipeBackLayout in two steps. init() must run first, while the
 * activity is created, and onPostCreate() runs after the content view is set. destroy() drops both
 * references.
 */
package com.mimedex.hxxt.swipeback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * 为页面装上 SwipeBackLayout: init 时创建, onPostCreate 时把内容移入.
 */
public class SwipeBackHelper {
    private Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        mActivity = activity;
    }

    public void init() {
        // Transparent window background, so whatever is behind the activity shows through as the
        // content slides away.
        mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mSwipeBackLayout = new SwipeBackLayout(mActivity);
    }

    public void onPostCreate() {
        // Throws if init() has not run, since the layout is still null.
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    /**
     * Returns null before init() or after destroy().
     */
    public View findViewById(int id) {
        return mSwipeBackLayout == null ? null : mSwipeBackLayout.findViewById(id);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    public void destroy() {
        mSwipeBackLayout = null;
        mActivity = null;
    }
}
