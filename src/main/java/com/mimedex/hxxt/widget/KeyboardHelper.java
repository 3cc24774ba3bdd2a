/*
 * Detects the soft keyboard by comparing the decor view's height with the window's visible display
 * frame on every global layout. start attaches one layout listener to the decor view, and stop
 * detaches it and clears the remembered state. register and init are other names for start,
 * release and unregister are other names for stop, and the four setters all store the same single
 * listener. checkKeyboard keeps keyboardShown and keyboardHeight, so the listener hears a show
 * only when the keyboard appears or changes height, and a hide only after a show.
 */
package com.mimedex.hxxt.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's root view for the soft keyboard. The keyboard counts as shown when the
 * visible frame of the window ends more than a quarter of the root's height above the root's
 * bottom; the listener hears each change of state, and a change of height while shown.
 */
public class KeyboardHelper {

    private final Activity activity;
    /**
     * Non-null exactly while watching, so it also serves as the started flag for start and stop.
     */
    private View rootView;
    private KeyboardStatusListener statusListener;
    /**
     * State of the last report, so repeated layouts with the same frame report nothing.
     */
    private boolean keyboardShown;
    private int keyboardHeight;
    /**
     * Reused on every layout pass instead of allocating a new Rect each time.
     */
    private final Rect visibleFrame = new Rect();

    /**
     * Kept in a field so stop can remove the same instance that start added.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            checkKeyboard();
        }
    };

    public KeyboardHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts watching. Calling it again while started does nothing.
     */
    public void start() {
        if (rootView != null) {
            return;
        }
        // The decor view spans the whole window, so whatever the visible frame leaves out at its
        // bottom is the covered part.
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void register() {
        start();
    }

    public void init() {
        start();
    }

    /**
     * Stops watching; the listener hears nothing more until the next start.
     */
    public void stop() {
        if (rootView == null) {
            return;
        }
        // Resetting the state means the first layout after a restart reports a show again if the
        // keyboard is still up.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        rootView = null;
        keyboardShown = false;
        keyboardHeight = 0;
    }

    public void release() {
        stop();
    }

    public void unregister() {
        stop();
    }

    public void setStatusListener(KeyboardStatusListener listener) {
        this.statusListener = listener;
    }

    public void setKeyBoardStatusListener(KeyboardStatusListener listener) {
        setStatusListener(listener);
    }

    public void setKeyboardStatusListener(KeyboardStatusListener listener) {
        setStatusListener(listener);
    }

    public void setOnKeyboardStatusChangeListener(KeyboardStatusListener listener) {
        setStatusListener(listener);
    }

    private void checkKeyboard() {
        if (rootView == null) {
            return;
        }
        int rootHeight = rootView.getHeight();
        // Before the first layout the height is 0 and nothing can be compared, so the check waits
        // until the view is measured.
        if (rootHeight == 0) {
            return;
        }
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        // The rows of the root below the visible frame. For example, a root of 1920 with a visible
        // bottom of 1100 gives 820.
        int hidden = rootHeight - visibleFrame.bottom;
        // 820 > 1920 / 4 = 480, so that counts as shown, while a smaller gap such as 100 does not.
        boolean shown = hidden > rootHeight / 4;
        if (shown) {
            // A different height while already shown reports another show carrying the new height.
            if (!keyboardShown || hidden != keyboardHeight) {
                keyboardShown = true;
                keyboardHeight = hidden;
                if (statusListener != null) {
                    statusListener.onKeyboardShow(hidden);
                }
            }
        } else if (keyboardShown) {
            keyboardShown = false;
            // The hide reports the height the keyboard last had, because the current gap is below
            // the threshold.
            int lastHeight = keyboardHeight;
            keyboardHeight = 0;
            if (statusListener != null) {
                statusListener.onKeyboardHide(lastHeight);
            }
        }
    }

    /**
     * Hears the keyboard come and go; the height is the keyboard's height in px. Override one
     * name of each pair: the first name passes on to the second.
     */
    public interface KeyboardStatusListener {
        /**
         * With these defaults, an implementation that overrides only onKeyboardShown still hears
         * the helper's onKeyboardShow calls. An implementation that overrides onKeyboardShow
         * bypasses onKeyboardShown.
         */
        default void onKeyboardShow(int height) {
            onKeyboardShown(height);
        }

        default void onKeyboardShown(int height) {
        }

        default void onKeyboardHide(int height) {
            onKeyboardHidden(height);
        }

        default void onKeyboardHidden(int height) {
        }
    }
}
