/*
 * A bottom sheet with four action entries whose clicks reach onButtonClick, which dismisses the
 * dialog and then calls one method of a single shared lifecycle-callback object, chosen by the
 * tapped entry. The constructor places the window at the bottom edge at full width with a slide
 * animation after the base class has bound the views. setEnableByPosition lets a caller enable or
 * disable entries by a numeric index.
 */
package com.mimedex.hxxt.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.util.DialogUtils;

public class BottomListDialog extends BaseDialog {
    @BindView(R.id.resubmit_doctor_prove)
    TextView resubmitDoctorProve;
    @BindView(R.id.upload_voice)
    TextView uploadVoice;
    @BindView(R.id.update_illness_progress)
    TextView updateIllnessProgress;

    @BindView(R.id.apply_cash)
    TextView applyCash;

    public BottomListDialog(Context context) {
        super(context);
        //屏幕定位到底部
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 窗体添加到底部的动画
        window.setWindowAnimations(R.style.dialogAnimationEffect);
        // 窗体滑到底全屏
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_list_bottom;
    }

    /**
     * Public and also settable through its setter; while it is null, taps only dismiss the dialog.
     */
    public DialogCallbacks.DialogLifecycleCallbacks onProjectDetailMeOnLineListener;

    @OnClick({R.id.resubmit_doctor_prove, R.id.upload_voice, R.id.update_illness_progress,R.id.apply_cash})
    public void onButtonClick(View v) {
        // The dialog is dismissed before dispatch, so the callback runs with the sheet already
        // closed.
        DialogUtils.dismissDialog(this);
        // Each entry maps to a fixed callback method: resubmit calls onShow, upload voice calls
        // onDismiss, update progress calls onCancel and apply cash calls onDestroy. These calls
        // come from taps, not from the dialog's own show or dismiss.
        switch (v.getId()) {
            case R.id.resubmit_doctor_prove:
                if (onProjectDetailMeOnLineListener != null) {
                    onProjectDetailMeOnLineListener.onShow();
                }
                break;
            case R.id.upload_voice:
                if (onProjectDetailMeOnLineListener != null) {
                    onProjectDetailMeOnLineListener.onDismiss();
                }
                break;
            case R.id.update_illness_progress:
                if (onProjectDetailMeOnLineListener != null) {
                    onProjectDetailMeOnLineListener.onCancel();
                }
                break;
            case R.id.apply_cash:
                if (onProjectDetailMeOnLineListener != null) {
                    onProjectDetailMeOnLineListener.onDestroy();
                }
                break;
        }
    }

    public void setOnProjectDetailMeOnLineListener(DialogCallbacks.DialogLifecycleCallbacks listener) {
        onProjectDetailMeOnLineListener = listener;
    }

    /**
     * Index 0 is the resubmit entry, 1 is upload voice and 3 is apply cash; an index that matches
     * no case changes nothing.
     */
    public void setEnableByPosition(int position,boolean enable){
        switch (position){
            case 0:
                resubmitDoctorProve.setEnabled(enable);
                break;
            case 1:
                uploadVoice.setEnabled(enable);
                break;
            case 3:
                applyCash.setEnabled(enable);
                break;
        }
    }
}
