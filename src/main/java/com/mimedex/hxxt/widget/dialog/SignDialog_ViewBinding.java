/*
 * Assigns the four views of SignDialog's layout to its fields by id, and throws an exception
 * naming the field if an id is missing or has another type. unbind nulls the fields so the dialog
 * drops its view references, and it may run only once: a second call throws IllegalStateException.
 */
package com.mimedex.hxxt.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class SignDialog_ViewBinding<T extends SignDialog> implements Unbinder {
    /**
     * Set to null by unbind; the guard reads it to detect an earlier unbind.
     */
    protected T target;

    @UiThread
    public SignDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.mTextDay = Utils.findRequiredViewAsType(source, R.id.text_day, "field 'mTextDay'", TextView.class);
        target.mBtn = Utils.findRequiredViewAsType(source, R.id.button, "field 'mBtn'", Button.class);
        target.mTextTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'mTextTips'", TextView.class);
        target.mTextExtra = Utils.findRequiredViewAsType(source, R.id.text_extra_tips, "field 'mTextExtra'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextDay = null;
        target.mBtn = null;
        target.mTextTips = null;
        target.mTextExtra = null;

        this.target = null;
    }
}
