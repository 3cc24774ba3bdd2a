/*
 * A short-lived notice built on BaseDialog. Calling show starts a 1500 ms CountDownTimer whose
 * onFinish dismisses the dialog. The constructor shifts the window 300 pixels from its gravity
 * position on the y axis, and setRest fills in the help_card_content format with a count.
 */
package com.mimedex.hxxt.qa.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.dialog.BaseDialog;

/**
 * 短暂显示的提示框,1.5秒后自动关闭
 */
public class QAToast extends BaseDialog {
    @BindView(R.id.text_num)
    TextView mTextNum;

    /**
     * 1500 ms total with 1000 ms ticks gives one tick at the start and then the finish at about
     * 1.5 s; only the finish matters.
     */
    private TimeCounter timeCount = new TimeCounter(1500, 1000);
    private class TimeCounter extends CountDownTimer {

        public TimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Do nothing
        }

        @Override
        public void onFinish() {
            dismiss();
        }
    }

    public QAToast(Context context) {
        super(context);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        // WindowManager.LayoutParams x and y are pixel offsets from the position the window's
        // gravity gives, so this moves the window by 300 pixels with no horizontal shift.
        params.y = -300;

        window.setAttributes(params);
    }

    public void setRest(int num) {
        // The format string is expected to take num as an integer argument; for example, 3 is
        // inserted where the resource's placeholder is.
        mTextNum.setText(String.format(mContext.getString(R.string.help_card_content), num));
    }

    @Override
    public void show() {
        super.show();
        // The timer starts only after super.show(), so the 1.5 s count runs from when the dialog
        // is shown.
        timeCount.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.toast_qa;
    }


}
