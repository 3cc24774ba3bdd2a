/*
 * With a click listener set, onInterceptTouchEvent claims every gesture from its first event, so
 * children never see touches and the layout's own click runs. Without one, touches reach the
 * children as in a plain LinearLayout.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout that, once it has a click listener, keeps every touch for itself: a tap anywhere
 * inside, children included, is one click on the layout.
 */
public class ClickAllLayout extends LinearLayout {

    public ClickAllLayout(Context context) {
        super(context);
    }

    public ClickAllLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickAllLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return hasOnClickListeners() || super.onInterceptTouchEvent(ev);
    }
}
