/*
 * A dialog with a title, a message that setMessage makes visible, a positive and a negative
 * button, and a LinearLayout into which callers add their own views. ButterKnife binds the views
 * and routes clicks on both buttons to onButton, which forwards each click to whichever callback
 * is set and does nothing if none is. The label-taking setter overloads change a button's text and
 * its callback in one call, so the views must be bound before any setter that touches them runs.
 */
package com.mimedex.hxxt.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimedex.hxxt.R;

public class TwoButtonsAndShortDialog extends BaseDialog {
    @BindView(R.id.title)
    TextView mTextTitle;
    @BindView(R.id.message)
    TextView mTextMess;
    @BindView(R.id.negativeButton)
    TextView mTextNegative;
    @BindView(R.id.dialog_layout)
    LinearLayout mLayout;
    @BindView(R.id.positiveButton)
    TextView mTextPositive;

    private DialogCallbacks.PositiveClickCallback onPositiveClickListener;
    private DialogCallbacks.NegativeClickCallback onNegativeClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_two_button_short;
    }

    public TwoButtonsAndShortDialog(Context context) {
        super(context);
    }

    /**
     * Both buttons arrive here and the view id picks the callback; nothing here dismisses the
     * dialog, so a callback that wants it closed must do that itself.
     */
    @OnClick({R.id.negativeButton, R.id.positiveButton})
    public void onButton(View view) {
        switch (view.getId()) {
            case R.id.negativeButton:
                //取消
                if (onNegativeClickListener != null) {
                    onNegativeClickListener.onNegativeClick(view);
                }
                break;
            case R.id.positiveButton:
                //确定
                if (onPositiveClickListener != null) {
                    onPositiveClickListener.onPositiveClick(view);
                }
                break;
        }
    }

    /**
     * Appends without clearing, so repeated calls stack views; call clearView first to replace
     * them.
     */
    public void addView(View view) {
        mLayout.addView(view);
    }

    public void clearView() {
        mLayout.removeAllViews();
    }

    public void setOnPositiveClickListener(DialogCallbacks.PositiveClickCallback listener) {
        this.onPositiveClickListener = listener;
    }

    public void setOnNegativeClickListener(DialogCallbacks.NegativeClickCallback listener) {
        this.onNegativeClickListener = listener;
    }

    /**
     * Sets the label from a string resource id and the callback together; a null listener leaves
     * the new label in place but makes clicks do nothing.
     */
    public void setOnPositiveClickListener(int resString, DialogCallbacks.PositiveClickCallback listener) {
        mTextPositive.setText(resString);
        this.onPositiveClickListener = listener;
    }

    public void setOnNegativeClickListener(int resString, DialogCallbacks.NegativeClickCallback listener) {
        mTextNegative.setText(resString);
        this.onNegativeClickListener = listener;
    }

    public void setOnPositiveClickListener(String resString, DialogCallbacks.PositiveClickCallback listener) {
        mTextPositive.setText(resString);
        this.onPositiveClickListener = listener;
    }

    public void setOnNegativeClickListener(String resString, DialogCallbacks.NegativeClickCallback listener) {
        mTextNegative.setText(resString);
        this.onNegativeClickListener = listener;
    }

    public void setMessage(int strRes) {
        setMessage(mContext.getString(strRes));
    }

    /**
     * Makes the message view visible before setting its text, so a message shows even where the
     * layout starts it hidden.
     */
    public void setMessage(String str) {
        mTextMess.setVisibility(View.VISIBLE);
        mTextMess.setText(str);
    }

    public void setTitle(String strRes) {
        mTextTitle.setText(strRes);
    }

    @Override
    public void setTitle(int strRes) {
        setTitle(mContext.getString(strRes));
    }

    /**
     * Hides only the negative button; its callback stays set but no click can reach it.
     */
    public void setNegativeGone() {
        mTextNegative.setVisibility(View.GONE);
    }

    public TextView getPositiveBtn() {
        return mTextPositive;
    }
}
