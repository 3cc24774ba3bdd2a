/*
 * Groups single-method listener interfaces that receive the clicked or tapped View, plus a
 * four-method lifecycle listener; TwoButtonsAndShortDialog and TwoButtonsTitleCrossDialog hold
 * PositiveClickCallback and NegativeClickCallback for their two buttons.
 */
package com.mimedex.hxxt.widget.dialog;

import android.view.View;

public interface DialogCallbacks {
    public interface PositiveClickCallback {
        void onPositiveClick(View v);
    }

    public interface NegativeClickCallback {
        void onNegativeClick(View v);
    }

    public interface CancelClickCallback {
        void onCancelClick(View v);
    }

    public interface ViewTapCallback {
        void onViewTap(View view);
    }

    public interface ViewClickCallback {
        void onViewClick(View view);
    }

    public interface ViewActionCallback {
        void onViewAction(View view);
    }

    public interface DialogLifecycleCallbacks {
        void onShow();

        void onDismiss();

        void onCancel();

        void onDestroy();
    }
}
