/*
 * Extends ScrollView so that one optional listener receives the new and old vertical scroll
 * offsets on every scroll change.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 自定义滑动可检测的ScrollView
 */

public class XScrollView extends ScrollView {
    public XScrollView(Context context) {
        this(context, null);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnScrollListener {
        void onScroll(int scrollY, int oldScrollY);
    }

    /**
     * One listener at most; setting a new one replaces the old, and null stops the reports.
     */
    private OnScrollListener onScrollListener;

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * The base class runs first, then only the vertical values t and oldt are passed on, and the
     * horizontal offsets are dropped.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t, oldt);
        }
    }

    private int lastScrollY;
}
