/*
 * Binds the title view of SaveTipDialog and sends debounced clicks from both the OK and cancel
 * views to onButton. Neither button is stored on the dialog, so the views are held here to detach
 * their listeners in unbind. unbind runs once and throws if repeated.
 */
package com.mimedex.hxxt.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class SaveTipDialog_ViewBinding<T extends SaveTipDialog> implements Unbinder {
    protected T target;

    private View okView;
    private View cancelView;

    @UiThread
    public SaveTipDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the layout lacks a TextView with id title.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        // tvOk and tvCancel are looked up only as click sources; onButton tells them apart by id.
        view = Utils.findRequiredView(source, R.id.tvOk, "method 'onButton'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButton(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onButton'");
        cancelView = view;
        // Each view gets its own debouncing listener, which drops a tap that comes right after
        // another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButton(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }


        target.title = null;

        // Both listeners are removed, so neither view keeps the target reachable.
        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        this.target = null;
    }
}
