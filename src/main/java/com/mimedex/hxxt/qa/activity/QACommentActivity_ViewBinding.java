/*
 * Connects QACommentActivity's three annotated view fields to views looked up by id in the source
 * view, and releases them on unbind. The constructor fills the fields in order; unbind nulls them
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package com.mimedex.hxxt.qa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class QACommentActivity_ViewBinding <T extends QACommentActivity> implements Unbinder {
    protected T target;

    @UiThread
    public QACommentActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view is of another type, and
        // the quoted field name appears in that error.
        target.mEditComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'mEditComment'", EditText.class);
        target.mBtnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'mBtnComment'", Button.class);
        target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once for this binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mEditComment = null;
        target.mBtnComment = null;
        target.mTextNum = null;

        this.target = null;
    }
}
