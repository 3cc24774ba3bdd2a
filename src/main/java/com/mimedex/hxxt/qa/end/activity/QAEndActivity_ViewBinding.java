/*
 * Connects QAEndActivity's annotated fields to views in the source view. The constructor looks up
 * each id, checks its type through ButterKnife's Utils, and assigns it to the target, so a missing
 * or wrongly typed view fails right away with the field name in the message. text_transfer also
 * gets a debouncing click listener that forwards to target.onClick. unbind nulls every field,
 * detaches that listener, and can only be called once.
 */
package com.mimedex.hxxt.qa.end.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.NoScrollViewPager;

public class QAEndActivity_ViewBinding<T extends QAEndActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View transferView;

    @UiThread
    public QAEndActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
        target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radioButton1'", RadioButton.class);
        target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radioButton2'", RadioButton.class);
        target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radioButton3'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.mFrameInvite = Utils.findRequiredViewAsType(source, R.id.frame_invite, "field 'mFrameInvite'", FrameLayout.class);
        target.mBtnInvite = Utils.findRequiredViewAsType(source, R.id.btn_invite, "field 'mBtnInvite'", Button.class);
        target.mImageJJ = Utils.findRequiredViewAsType(source, R.id.jj_image, "field 'mImageJJ'", ImageView.class);
        View view;
        // One lookup serves both the field and the click handler, so the view is cast separately
        // just below.
        view = Utils.findRequiredView(source, R.id.text_transfer, "field 'mTextTransfer' and method 'onClick'");
        target.mTextTransfer = Utils.castView(view, R.id.text_transfer, "field 'mTextTransfer'", TextView.class);
        transferView = view;
        // ButterKnife's debouncing listener ignores a click that follows too closely on another,
        // so rapid taps open only one transfer dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTextCodeNum = Utils.findRequiredViewAsType(source, R.id.text_invite_code, "field 'mTextCodeNum'", TextView.class);
        target.mTextCardNum = Utils.findRequiredViewAsType(source, R.id.text_card_num, "field 'mTextCardNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextTitle = null;
        target.mViewPager = null;
        target.radioButton1 = null;
        target.radioButton2 = null;
        target.radioButton3 = null;
        target.radioGroup = null;
        target.mFrameInvite = null;
        target.mBtnInvite = null;
        target.mImageJJ = null;
        target.mTextTransfer = null;
        target.mTextCodeNum = null;
        target.mTextCardNum = null;

        // Detaching the listener drops its reference to the activity along with the field
        // references above.
        transferView.setOnClickListener(null);
        transferView = null;

        this.target = null;
    }
}
