/*
 * A bottom-anchored sheet with take-photo, select-photo, cancel and save entries. The base class
 * binds the views and routes their clicks to onButtonClick, which first dismisses the dialog and
 * then calls the one callback registered for the tapped entry, if any. The constructor pins the
 * window to the bottom edge at full width with a slide animation. setTips replaces the three
 * visible labels with string resources.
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

public class BottomDialog extends BaseDialog {
    @BindView(R.id.take_photo)
    TextView take_photo;
    @BindView(R.id.select_photo)
    TextView select_photo;
    @BindView(R.id.cancel_photo)
    TextView cancel_photo;

    /**
     * Set after super() returns and holds the same context as the base mContext; setTips resolves
     * its labels through it.
     */
    private Context context;

    public BottomDialog(Context context) {
        super(context);
        this.context = context;
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bottom;
    }

    /**
     * One callback per entry; each setter replaces the previous one, and a null callback leaves
     * that entry only dismissing the dialog.
     */
    private DialogCallbacks.ViewTapCallback onFirstClickListener;
    private DialogCallbacks.ViewActionCallback onSecondClickListener;
    private DialogCallbacks.CancelClickCallback onCancelClickListener;
    private DialogCallbacks.ViewClickCallback onSaveClickListener;

    /**
     * 初始化data
     */
    private void initData() {
        // 屏幕定位到底部
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 窗体添加到底部的动画
        window.setWindowAnimations(R.style.dialogAnimationEffect);
        // 窗体滑到底全屏
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Each label is set only if its view was bound; all three arguments are string resource ids.
     */
    public void setTips(int first, int second, int cancel) {
        // 拍照
        if (take_photo != null) {
            take_photo.setText(context.getString(first));

        }
        // 从相册中选择
        if (select_photo != null) {
            select_photo.setText(context.getString(second));
        }
        // 取消键
        if (cancel_photo != null) {
            cancel_photo.setText(context.getString(cancel));
        }
    }

    @OnClick({R.id.take_photo, R.id.select_photo, R.id.cancel_photo,R.id.savephoto})
    public void onButtonClick(View v) {
        // Dismissal comes before dispatch, so a callback that reopens or reconfigures this dialog
        // runs after it has closed, and a tap with no callback still closes it.
        DialogUtils.dismissDialog(this);
        switch (v.getId()) {
            case R.id.take_photo:
                if (onFirstClickListener != null) {
                    onFirstClickListener.onViewTap(v);
                }
                break;
            case R.id.select_photo:
                if (onSecondClickListener != null) {
                    onSecondClickListener.onViewAction(v);
                }
                break;
            case R.id.cancel_photo:
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancelClick(v);
                }
                break;
            // The save entry has no bound field; it reaches this method only through its click
            // binding.
            case R.id.savephoto:
                if (onSaveClickListener != null) {
                    onSaveClickListener.onViewClick(v);
                }
                break;
        }
    }

    public void setOnFirstClickListener(DialogCallbacks.ViewTapCallback listener) {
        onFirstClickListener = listener;
    }

    public void setOnSecondClickListener(DialogCallbacks.ViewActionCallback listener) {
        onSecondClickListener = listener;
    }

    public void setOnCancelClickListener(DialogCallbacks.CancelClickCallback listener) {
        onCancelClickListener = listener;
    }

    public void setonSaveClickListener(DialogCallbacks.ViewClickCallback listener) {
        onSaveClickListener = listener;
    }
}
