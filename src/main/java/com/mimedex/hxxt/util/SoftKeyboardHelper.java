/*
 * Detects the soft keyboard opening and closing by watching the window's visible height on each
 * global layout pass. observe creates a helper for the activity's decor view and sets its
 * listener; the first layout pass only records a baseline height.
 */
package com.mimedex.hxxt.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardHelper {

    int lastVisibleHeight;
    private View decorView;
    private SoftKeyboardListener listener;

    public SoftKeyboardHelper(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int mVisibleHeight = rect.height();
                // A baseline of 0 means nothing has been recorded yet, so this pass only stores
                // the height.
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = mVisibleHeight;
                } else {
                    if (lastVisibleHeight != mVisibleHeight) {
                        // Only a change of more than 200 counts. The baseline moves only when an
                        // event fires, so smaller changes are ignored. For example, a height of
                        // 1800 followed by 1000 reports shown with 800, and a later 1800 reports
                        // hidden with 800.
                        if ((lastVisibleHeight - mVisibleHeight) > 200) {
                            if (listener != null) {
                                listener.onKeyboardShown(lastVisibleHeight - mVisibleHeight);
                            }
                            lastVisibleHeight = mVisibleHeight;
                        } else if ((mVisibleHeight - lastVisibleHeight) > 200) {
                            if (listener != null) {
                                listener.onKeyboardHidden(mVisibleHeight - lastVisibleHeight);
                            }
                            lastVisibleHeight = mVisibleHeight;
                        }
                    }
                }
            }
        });
    }

    private void setListener(SoftKeyboardListener listener) {
        this.listener = listener;
    }

    public static void observe(Activity activity, SoftKeyboardListener listener) {
        new SoftKeyboardHelper(activity).setListener(listener);
    }

    public interface SoftKeyboardListener {

        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }
}
