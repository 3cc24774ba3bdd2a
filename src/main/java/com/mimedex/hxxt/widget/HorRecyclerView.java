/*
 * A RecyclerView that only lets its own interception logic run on a move once the finger has
 * travelled past the touch slop in a direction the layout manager can scroll. ACTION_DOWN and
 * ACTION_POINTER_DOWN record the tracked pointer and its start point, and ACTION_MOVE compares the
 * current position against that start. mTouchSlop mirrors the slop chosen through
 * setScrollingTouchSlop, and requestDisallowInterceptTouchEvent is overridden to do nothing.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 只在滑动方向与布局可滚动方向一致时才拦截触摸事件的 RecyclerView
 */
public class HorRecyclerView extends RecyclerView {
    private int mInitialTouchX;
    private int mInitialTouchY;
    /**
     * Id of the pointer whose start point is stored; it stays INVALID_POINTER until the first down
     * event.
     */
    private int mScrollPointerId = INVALID_POINTER;
    /**
     * Starts at the default scaled slop and is replaced when setScrollingTouchSlop is given a
     * known constant.
     */
    private int mTouchSlop =ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private static final int INVALID_POINTER = -1;

    public HorRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HorRecyclerView(Context context) {
        this(context, null);
    }

    public HorRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        // Keeps a local copy of the slop for the move check; any other constant leaves the
        // previous value in place.
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Stays false while a move is under the slop, so children keep receiving the gesture.
        boolean interceptTouchEvent = false;
        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Adding 0.5f before the int cast rounds positive coordinates to the nearest
                // pixel, e.g. 10.6 becomes 11.
                mScrollPointerId = MotionEventCompat.getPointerId(e, 0);
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                interceptTouchEvent = super.onInterceptTouchEvent(e);
                break;
            case MotionEventCompat.ACTION_POINTER_DOWN: {
                // A new finger becomes the tracked pointer, and the start point resets to its
                // position.
                mScrollPointerId = MotionEventCompat.getPointerId(e, actionIndex);
                mInitialTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                mInitialTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                interceptTouchEvent = super.onInterceptTouchEvent(e);
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // The index is negative when the tracked pointer is not in this event; the method
                // then returns false.
                final int index = MotionEventCompat.findPointerIndex(e, mScrollPointerId);
                if (index < 0) {
                    break;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                // Once dragging has started, every move goes straight to super.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {

                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;

                    // 只有移动距离超过阈值且方向与可滚动方向一致时才交给父类判断是否拦截
                    boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    boolean shouldScroll = false;
                    // Example: a horizontal-only layout with slop 8, dx 12 and dy 20 passes the
                    // slop test, but 12 < 20 and it cannot scroll vertically, so nothing is
                    // intercepted. A layout that scrolls both ways only needs to pass the slop on
                    // one axis.
                    if (canScrollHorizontally && Math.abs(dx) > mTouchSlop
                            && ( Math.abs(dx) >= Math.abs(dy)|| canScrollVertically )) {
                        shouldScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > mTouchSlop
                            && ( Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally )) {
                        shouldScroll = true;
                    }
                    if (shouldScroll) {
                        interceptTouchEvent = super.onInterceptTouchEvent(e);
                    }
                } else {
                    interceptTouchEvent = super.onInterceptTouchEvent(e);
                }
            }
            break;

            default:
                // Up, cancel and pointer-up events go to super so that its own gesture state is
                // updated too.
                interceptTouchEvent = super.onInterceptTouchEvent(e);
        }
        return interceptTouchEvent;
    }

    /**
     * 忽略子视图发出的禁止拦截请求
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
