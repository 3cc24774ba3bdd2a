/*
 * Binds the fragment's email field and submit view when its view is created, and undoes that
 * binding on unbind. Both lookups are required. Debounced clicks on the submit view go to
 * onSubmitSuccess, and unbind detaches that listener and drops the target.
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

public class AskForEleProve60Fragment_ViewBinding<T extends AskForEleProve60Fragment> implements Unbinder {
    protected T target;
    private View submitView;

    @UiThread
    public AskForEleProve60Fragment_ViewBinding(final T target, View view) {
        this.target = target;

        target.etEmail = Utils.findRequiredViewAsType(view, R.id.etEmail, "field 'etEmail'", EditText.class);
        submitView = Utils.findRequiredView(view, R.id.tvSubmit, "method 'onSubmitSuccess'");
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
        // A null target means unbind has already run, so calling it a second time fails loudly
        // instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etEmail = null;

        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
