/*
 * Binds the two views ActiveDetailActivity uses by looking up text_count and btn_sign in the
 * source view and assigning them to the target's fields; unbind clears both fields and the target.
 * Binding fails if either view is missing or has another type, and a second unbind throws
 * IllegalStateException.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class ActiveDetailActivity_ViewBinding<T extends ActiveDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ActiveDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTextCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCount'", TextView.class);
        target.mBtn_sign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'mBtn_sign'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextCount = null;
        target.mBtn_sign = null;

        this.target = null;
    }
}
