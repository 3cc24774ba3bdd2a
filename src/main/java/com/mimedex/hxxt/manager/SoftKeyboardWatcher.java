/*
 * Decides whether the soft keyboard is showing by comparing, on each global layout of the
 * activity's decor view, the visible window frame with the decor view's full height. It reports to
 * the listener only when that shown/hidden state flips. attach builds a watcher and starts it at
 * once; the activity is held weakly, and nothing is registered if the activity or the listener is
 * already gone.
 */
package com.mimedex.hxxt.manager;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * 用来判断键盘是否弹出以及键盘是否真实存在的Manager
 */
public class SoftKeyboardWatcher {
    /**
     * 键盘显示状态改变的接口回调监听类
     */
    public interface OnKeyboardVisibilityListener {
        /**
         * 回调函数，在屏幕显示状态改变时，根据键盘可见情况回调
         * @param keyboardHeight:虚拟键盘高度
         * @param isVisible:虚拟键盘是否可见
         */
        void onKeyboardVisibilityChanged(int keyboardHeight, boolean isVisible);
    }


    /**
     * Weak so this watcher does not keep the activity alive; startListening returns silently once
     * the activity has been collected.
     */
    private WeakReference<Activity> activityRef;
    private OnKeyboardVisibilityListener listener;

    private SoftKeyboardWatcher(Activity activity, OnKeyboardVisibilityListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    /**
     * 开始监听
     */
    public void startListening() {
        if (listener == null) {
            return;
        }

        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        setListener(listener);
        final View decorView = activity.getWindow().getDecorView();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Rect that will be reused to measure the visible part of the window
                    Rect estimatedKeyboardDP = new Rect();

                    // Starts false, so the first report can only be a keyboard that has appeared.
                    boolean preVisible = false;

                    // -1 never equals a real height difference, so the first layout always runs
                    // the check.
                    int preKeyboardHeight = -1;

                    @Override
                    public void onGlobalLayout() {
                        estimatedKeyboardDP.setEmpty();

                        //获取当前窗口可见区域
                        decorView.getWindowVisibleDisplayFrame(estimatedKeyboardDP);
                        int shouldHeight = estimatedKeyboardDP.height();//可见高度
                        int height = decorView.getHeight();//DecorView的总高度
                        // Example: decor height 1920 and visible height 1000 give 920 and a ratio
                        // of about 0.52, below 0.75, so shown; visible 1800 gives 120 and about
                        // 0.94, so hidden.
                        int realHeight = height - shouldHeight;//虚拟键盘高度

                        //高度差变化时才重新判断键盘状态
                        if (preKeyboardHeight != realHeight) {
                            //可见高度不足总高度的3/4时认为键盘已弹出
                            boolean isShow = (shouldHeight * 1.0f / height * 1.0f) < 0.75;
                            // A height change while visibility stays the same is not reported.
                            if (isShow != preVisible) {
                                listener.onKeyboardVisibilityChanged(realHeight, isShow);
                                preVisible = isShow;
                            }
                        }
                        preKeyboardHeight = realHeight;


                    }
                }
        );
    }

    /**
     * The watcher is not returned; the layout listener stays registered on the decor view and
     * keeps reading this watcher's listener field.
     */
    public static void attach(Activity activity, OnKeyboardVisibilityListener listener) {
        new SoftKeyboardWatcher(activity, listener).startListening();
    }

    public OnKeyboardVisibilityListener getListener() {
        return listener;
    }

    public void setListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }
}
