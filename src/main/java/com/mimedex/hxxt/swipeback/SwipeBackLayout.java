/*
 * Moves the activity's decor content inside this FrameLayout and lets a ViewDragHelper drag that
 * content to the right. A drag may only start from the left edge. On release the content either
 * settles back to 0 or slides fully off to the right, which finishes the activity. The drag offset
 * is kept in mContentLeft and reapplied after each layout. setEnableGesture turns all of this off,
 * and then touches pass through normally.
 */
package com.mimedex.hxxt.swipeback;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 包住页面内容的布局: 从左边缘向右拖动可以关闭页面.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * Fraction of the width past which a slow release finishes the page; on a 1080 px wide layout
     * that is 324 px.
     */
    private static final float FINISH_RATIO = 0.3f;

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    /**
     * Last left offset of the content while dragged or settling, so a layout pass does not snap it
     * back to 0.
     */
    private int mContentLeft;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        // Only drags that begin at the left edge are tracked.
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * 把当前页面的内容移入本布局.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        // Takes the decor's first child, which is the whole window content, re-parents it under
        // this layout, and puts this layout in its place. It should run once, after
        // setContentView.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    /**
     * 把内容滑出屏幕并关闭页面.
     */
    public void scrollToFinishActivity() {
        if (mContentView != null) {
            // Starts the slide-out animation, but finish() below is called right away and does not
            // wait for the animation to end.
            mDragHelper.smoothSlideViewTo(mContentView, getWidth(), 0);
            invalidate();
        }
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mEnable && mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        // Returns true so this view keeps getting the rest of the gesture after the helper starts
        // tracking it.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mContentView != null && mContentLeft != 0) {
            // FrameLayout's layout puts the child back at 0, so the saved drag offset is reapplied
            // afterwards.
            mContentView.offsetLeftAndRight(mContentLeft - mContentView.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        // Moves the settling animation one frame and asks for another frame until it ends.
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Captures only the content view, only when enabled, and only for a pointer that
            // touched the left edge.
            return mEnable && child == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A range of 0 tells ViewDragHelper the view cannot be dragged horizontally, so it
            // will not capture the view while disabled.
            return mEnable ? getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Holds the left position between 0 and the layout width, so the content never moves
            // left of its start or past the right edge.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            // Once the content is fully off screen the activity finishes without a window
            // transition, because the slide has already shown the exit.
            if (left >= getWidth() && mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward fling, or a release past the ratio, settles off screen; otherwise it
            // settles back to 0. For example, with width 1080, a slow release at left 400 is past
            // 324, so the target is 1080.
            int target = (xvel > 0 || releasedChild.getLeft() > getWidth() * FINISH_RATIO) ? getWidth() : 0;
            mDragHelper.settleCapturedViewAt(target, 0);
            invalidate();
        }
    }
}
