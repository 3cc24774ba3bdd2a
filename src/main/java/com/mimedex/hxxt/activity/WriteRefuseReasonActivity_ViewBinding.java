/*
 * Connects the reason input and the refuse button of WriteRefuseReasonActivity to their views and
 * routes taps on the button to onRefuseClick. The button view is kept so unbind can remove its
 * click listener along with clearing the fields. Like other ButterKnife bindings it supports a
 * single unbind.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class WriteRefuseReasonActivity_ViewBinding<T extends WriteRefuseReasonActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener; the activity's tvRefuse field is cleared
     * separately.
     */
    private View refuseClickView;

    @UiThread
    public WriteRefuseReasonActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.etRefuseReason = Utils.findRequiredViewAsType(source, R.id.etRefuseReason, "field 'etRefuseReason'", EditText.class);
        // The button is looked up once as a plain view so the same reference serves both the field
        // cast and the click listener.
        View view = Utils.findRequiredView(source, R.id.tvRefuse, "field 'tvRefuse' and method 'onRefuseClick'");
        target.tvRefuse = Utils.castView(view, R.id.tvRefuse, "field 'tvRefuse'", TextView.class);
        refuseClickView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, which keeps a fast
        // double tap from calling onRefuseClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRefuseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etRefuseReason = null;
        target.tvRefuse = null;

        // Removing the listener breaks the link from the view back to the activity through the
        // anonymous listener.
        refuseClickView.setOnClickListener(null);
        refuseClickView = null;

        this.target = null;
    }
}
