/*
 * Routes the ViewPager's page-change callbacks to at most one listener of the nested interface.
 * Each constructor registers the private forwarder once through addOnPageChangeListener. The
 * forwarder reads pageChangeListener on every callback, so setOnPageChangeListener can swap or
 * clear the listener at any time without touching the pager's own listener list.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that reports page changes to one listener of its own {@link OnPageChangeListener}
 * type; setting a listener replaces the one before. An offscreen page limit below 1 (as 0) is
 * taken by the pager as 1.
 */
public class LazyViewPager extends ViewPager {

    /**
     * May be null; the forwarder then drops every event.
     */
    private OnPageChangeListener pageChangeListener;

    /**
     * Registered once per instance and never removed; setting the listener to null silences it.
     */
    private final ViewPager.OnPageChangeListener forwarder = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    public LazyViewPager(Context context) {
        super(context);
        // Both constructors register the forwarder, so any further constructor needs this call
        // too, or no events reach the listener.
        addOnPageChangeListener(forwarder);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(forwarder);
    }

    /**
     * Replaces the listener set before.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // The parameter is the nested interface, so this overloads rather than overrides
        // ViewPager's method of the same name. A ViewPager.OnPageChangeListener passed to that
        // other method is unaffected.
        this.pageChangeListener = listener;
    }

    /**
     * Hears page scrolls and selections of a {@link LazyViewPager}.
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
