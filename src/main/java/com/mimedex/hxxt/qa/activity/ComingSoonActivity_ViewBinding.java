/*
 * Binds the toolbar's right-hand TextView (R.id.bar_right_text) from the given source view into
 * the target activity's mTextBarRight field, and lets unbind clear that field again.
 */
package com.mimedex.hxxt.qa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class ComingSoonActivity_ViewBinding<T extends ComingSoonActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ComingSoonActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mTextBarRight = Utils.findRequiredViewAsType(source, R.id.bar_right_text, "field 'mTextBarRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        T target = this.target;

        // A second unbind finds the target already cleared and throws, so each binding instance
        // can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextBarRight = null;

        this.target = null;

    }

}
