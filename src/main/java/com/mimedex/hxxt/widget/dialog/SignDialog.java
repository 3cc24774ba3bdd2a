/*
 * Shows a sign-in result: the number of days, a tip text and, below seven days, an extra tip. Its
 * single button closes the dialog, and setSignDays fills the texts after construction.
 */
package com.mimedex.hxxt.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;

/**
 * 签到弹窗
 */

public class SignDialog extends BaseDialog {
    @BindView(R.id.text_day)
    TextView mTextDay;
    @BindView(R.id.button)
    Button mBtn;
    @BindView(R.id.text_tips)
    TextView mTextTips;
    @BindView(R.id.text_extra_tips)
    TextView mTextExtra;

    public SignDialog(@NonNull Context context) {
        super(context);
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_dialog_animation);
        // Runs after super(context) because the button must already be bound when its listener is
        // attached.
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sign;
    }

    private void init() {
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * set sign tip info.
     */
    public void setSignDays(int signDays, String tip) {
        // For example, 6 days shows the extra tip, while 7 or more hides it; negative counts also
        // show it.
        if (signDays < 7) {
            mTextExtra.setVisibility(View.VISIBLE);
        } else {
            mTextExtra.setVisibility(View.GONE);
        }
        mTextDay.setText(String.valueOf(signDays));
        mTextTips.setText(tip);
    }
}
