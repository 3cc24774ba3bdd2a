/*
 * Shows a centered, undimmed dialog with a microphone icon and a text with the elapsed recording
 * time. The icon's drawable level follows input loudness. The constructor inflates the layout and
 * finds both views. Callers then feed setLevel and setTimer repeatedly while the dialog is shown.
 */
package com.mimedex.hxxt.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.util.TimeUtils;

public class MicStatusDialog extends Dialog {


    private final ImageView mImageView;
    private Context context;
    private final TextView mTextView;

    public MicStatusDialog(Context context) {
        super(context,R.style.cardDialog);
        this.context = context;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_microphone, null);
        setContentView(dialogView);
        mImageView = (ImageView) findViewById(R.id.iv_recording_icon);
        mTextView = (TextView) findViewById(R.id.tv_recording_time);

        Window window = this.getWindow();
        // Zero dim leaves the screen behind the dialog fully visible.
        window.setDimAmount(0);
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void show() {
        // The context must be an Activity or the cast throws; showing is skipped when that
        // Activity is finishing or the dialog is already up.
        if (!((Activity) context).isFinishing()&&!isShowing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Only dismisses while showing, so repeated dismiss calls do nothing.
        if (this!=null&&isShowing()) {
            super.dismiss();
        }
    }

    public void setLevel(double level){
        // Maps level 0..100 onto drawable level 3000..9000: 0 gives 3000, 50 gives 6000 and 100
        // gives 9000; values outside 0..100 land outside that band.
        mImageView.getDrawable().setLevel((int) (3000 + 6000 * level / 100));
    }

    public void setTimer(long time){
        // The raw time value is formatted by TimeUtils.formatTime before display.
        mTextView.setText(TimeUtils.formatTime(time));
    }
}
