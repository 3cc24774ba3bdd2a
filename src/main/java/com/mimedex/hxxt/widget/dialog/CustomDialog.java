/*
 * A two-button confirmation dialog with a title, a message and a container layout that callers can
 * fill with extra views. Clicks on the positive and negative buttons reach onButton through the
 * view binding, which calls whichever callback is registered for that button without closing the
 * dialog. Text setters accept strings or string resource ids; the int versions resolve through the
 * base context and delegate to the string ones.
 */
package com.mimedex.hxxt.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimedex.hxxt.R;

public class CustomDialog extends BaseDialog {
    @BindView(R.id.dialog_layout)
    LinearLayout mLayout;
    @BindView(R.id.title)
    TextView mTextTitle;
    @BindView(R.id.message)
    TextView mTextMess;
    @BindView(R.id.positiveButton)
    TextView mTextPositive;
    @BindView(R.id.negativeButton)
    TextView mTextNegative;

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_two_button_short;
    }

    /**
     * Read at click time; while a callback is null, a tap on its button has no effect.
     */
    private DialogCallbacks.PositiveClickCallback onPositiveClickListener;
    private DialogCallbacks.NegativeClickCallback onNegativeClickListener;

    @OnClick({R.id.positiveButton, R.id.negativeButton})
    public void onButton(View v) {
        switch (v.getId()) {
            case R.id.negativeButton:
                if (onNegativeClickListener != null) {
                    onNegativeClickListener.onNegativeClick(v);
                }
                break;
            case R.id.positiveButton:
                if (onPositiveClickListener != null) {
                    onPositiveClickListener.onPositiveClick(v);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Appends after any views already in the container; use clearView first to replace the
     * contents.
     */
    public void addView(View v) {
        mLayout.addView(v);
    }

    /**
     * Removes every child of the container, including any it had from the layout.
     */
    public void clearView() {
        mLayout.removeAllViews();
    }

    public void setOnPositiveClickListener(DialogCallbacks.PositiveClickCallback listener) {
        onPositiveClickListener = listener;
    }

    public void setOnNegativeClickListener(DialogCallbacks.NegativeClickCallback listener) {
        onNegativeClickListener = listener;
    }

    /**
     * Sets the label and replaces the callback in one step; the label changes even when the
     * callback is null.
     */
    public void setOnPositiveClickListener(String content, DialogCallbacks.PositiveClickCallback listener) {
        mTextPositive.setText(content);
        onPositiveClickListener = listener;
    }

    public void setOnNegativeClickListener(String content, DialogCallbacks.NegativeClickCallback listener) {
        mTextNegative.setText(content);
        onNegativeClickListener = listener;
    }

    public void setMessage(String s) {
        mTextMess.setText(s);
    }

    public void setMessage(int s) {
        setMessage(mContext.getString(s));
    }

    public void setTitle(String s) {
        mTextTitle.setText(s);
    }

    @Override
    public void setTitle(int s) {
        setTitle(mContext.getString(s));
    }

    /**
     * Only hides the button; its callback stays registered.
     */
    public void setNegativeGone() {
        mTextNegative.setVisibility(View.GONE);
    }

    public void setMessageViewGone() {
        mTextMess.setVisibility(View.GONE);
    }
}
