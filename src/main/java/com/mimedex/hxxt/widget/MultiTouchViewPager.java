/*
 * Lets the pager see multi-finger gestures even when a child has asked it not to intercept
 * touches. requestDisallowInterceptTouchEvent records the child's last request. On any event with
 * more than one pointer while that request stands, dispatchTouchEvent lifts it for the dispatch
 * and then sets it again.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 多指触摸时临时允许ViewPager拦截事件
 */
public class MultiTouchViewPager extends ViewPager {

    private boolean mIsDisallowIntercept = false;

    public MultiTouchViewPager(Context context) {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Both branches forward the flag to the base, which also passes it on to the pager's own
        // parents.
        if (disallowIntercept) {//是否禁止中断事件
            mIsDisallowIntercept = true;//禁止
            super.requestDisallowInterceptTouchEvent(true);//中断
        } else {
            mIsDisallowIntercept = false;//不禁止
            super.requestDisallowInterceptTouchEvent(false);//不中断
        }
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        boolean result;
        if (ev.getPointerCount() > 1 && mIsDisallowIntercept) {//多指触
            // Lifting the flag lets the base dispatch consult onInterceptTouchEvent for this
            // event. Setting it again afterwards restores both the field and the base flag to true
            // for later single-finger events.
            requestDisallowInterceptTouchEvent(false);//设置是否中断
            result = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
        } else {
            result = super.dispatchTouchEvent(ev);
        }
        return result;
    }
}
