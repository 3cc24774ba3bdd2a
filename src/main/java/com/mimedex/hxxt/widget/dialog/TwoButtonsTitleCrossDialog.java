/*
 * A dialog with a title, a scrollable message, positive and negative buttons and a container for
 * one custom view. Clicks on both buttons go through onButton to the callbacks set by the setters,
 * and a button with no callback does nothing. Text can be given as strings or as resource ids,
 * which are resolved through the Context the constructor keeps.
 */
package com.mimedex.hxxt.widget.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimedex.hxxt.R;

public class TwoButtonsTitleCrossDialog extends BaseDialog {
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.title)
    TextView mTextTitle;
    @BindView(R.id.negativeButton)
    TextView mBtnNegative;
    @BindView(R.id.positiveButton)
    TextView mBtnPositive;
    @BindView(R.id.view_container)
    LinearLayout mLayout;

    private Context context;

    private DialogCallbacks.PositiveClickCallback onPositiveClickListener;
    private DialogCallbacks.NegativeClickCallback onNegativeClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_two_button_cross;
    }

    /**
     * message is used right after super(context), so the views must already be bound by then;
     * ScrollingMovementMethod lets a long message scroll inside its TextView.
     */
    public TwoButtonsTitleCrossDialog(Context context) {
        super(context);
        this.context = context;
        message.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * Neither branch dismisses the dialog; a callback that should close it must do so itself.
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

    public void setOnPositiveClickListener(DialogCallbacks.PositiveClickCallback listener) {
        this.onPositiveClickListener = listener;
    }

    public void setOnNegativeClickListener(DialogCallbacks.NegativeClickCallback listener) {
        this.onNegativeClickListener = listener;
    }

    public void setPositiveText(String word) {
        mBtnPositive.setText(word);
    }

    public void setPositiveText(int word) {
        setPositiveText(context.getString(word));
    }

    public void setNegativeText(String word) {
        mBtnNegative.setText(word);
    }

    public void setNegativeText(int word) {
        setNegativeText(context.getString(word));
    }

    /**
     * Trims surrounding whitespace, so a label of " OK " comes back as "OK".
     */
    public String getPositiveText() {
        return mBtnPositive.getText().toString().trim();
    }

    public void setData(String text) {
        message.setVisibility(View.VISIBLE);
        message.setText(text);
    }

    public void setData(int string) {
        setData(context.getString(string));
    }

    public void setTitle(String string) {
        mTextTitle.setText(string);
    }

    @Override
    public void setTitle(int string) {
        setTitle(context.getString(string));
    }

    public void setButtonText(String positiveText, String negativeText) {
        mBtnPositive.setText(positiveText);
        mBtnNegative.setText(negativeText);
    }

    /**
     * Shows the container and removes what it held first, so after each call it holds only the
     * given view.
     */
    public void addView(View emotionView) {
        mLayout.setVisibility(View.VISIBLE);
        mLayout.removeAllViews();
        mLayout.addView(emotionView);
    }
}
