/*
 * Two-choice confirm dialog with a settable title and OK and cancel buttons. Both buttons share
 * onButton, which calls the positive or negative callback by view id but does not dismiss, so the
 * callbacks or the caller must close the dialog. show and dismiss are guarded, so they can be
 * called without checking state first.
 */
package com.mimedex.hxxt.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimedex.hxxt.R;

public class SaveTipDialog extends BaseDialog {
    /**
     * Kept for the Activity check in show, so it must be an Activity.
     */
    private Context context;

    @BindView(R.id.title)
    TextView title;

    private DialogCallbacks.NegativeClickCallback onNegativeClickListener;
    private DialogCallbacks.PositiveClickCallback onPositiveClickListener;

    public SaveTipDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setDialogTitle(String txt) {
        title.setText(txt);
    }

    @OnClick({R.id.tvOk, R.id.tvCancel})
    public void onButton(View v) {
        // Neither branch dismisses; with no listener set, a tap leaves the dialog open.
        switch (v.getId()) {
            case R.id.tvCancel:
                if (onNegativeClickListener != null) {
                    onNegativeClickListener.onNegativeClick(v);
                }
                break;
            case R.id.tvOk:
                if (onPositiveClickListener != null) {
                    onPositiveClickListener.onPositiveClick(v);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tip;
    }

    public void setOnPositiveClickListener(DialogCallbacks.PositiveClickCallback onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    public void setOnNegativeClickListener(DialogCallbacks.NegativeClickCallback onNegativeClickListener) {
        this.onNegativeClickListener = onNegativeClickListener;
    }

    @Override
    public void show() {
        // The cast throws if the context is not an Activity; showing is skipped while that
        // Activity is finishing or when the dialog is already visible.
        if (!((Activity) context).isFinishing() && !isShowing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Only dismisses when showing, so repeated calls do nothing.
        if (this != null && isShowing()) {
            super.dismiss();
        }
    }
}
