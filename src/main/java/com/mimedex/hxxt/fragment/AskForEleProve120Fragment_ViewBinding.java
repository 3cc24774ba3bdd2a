/*
 * Wires an AskForEleProve120Fragment to its layout: the three input fields are looked up by id,
 * and the submit view gets a click listener that calls onSubmitSuccess. unbind clears the fields,
 * detaches that listener and throws if it is called a second time.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class AskForEleProve120Fragment_ViewBinding<T extends AskForEleProve120Fragment> implements Unbinder {
    protected T target;

    private View submitView;

    @UiThread
    public AskForEleProve120Fragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
        // The description names the target method, so a missing submit view is reported against
        // onSubmitSuccess.
        submitView = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onSubmitSuccess'");
        // A debouncing listener drops a click that follows another one too closely.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitSuccess();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etPhone = null;
        target.etEmail = null;
        target.etAddress = null;

        // Detaching the listener drops its hold on target along with the view reference.
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
