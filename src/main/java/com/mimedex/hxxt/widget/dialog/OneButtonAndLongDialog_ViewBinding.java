/*
 * Wires the title, message and button fields of OneButtonAndLongDialog to its layout, and routes
 * button clicks to onButton. The constructor binds the views and attaches a debouncing click
 * listener. unbind reverses both and may run only once per binding, since a second call throws.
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

public class OneButtonAndLongDialog_ViewBinding<T extends OneButtonAndLongDialog> implements Unbinder {
    protected T target;

    /**
     * Held separately so unbind can detach the click listener even after target.button is nulled.
     */
    private View positiveButtonView;

    @UiThread
    public OneButtonAndLongDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        // One lookup serves both the field and the click method; the cast then enforces TextView.
        view = Utils.findRequiredView(source, R.id.positiveButton, "field 'button' and method 'onButton'");
        target.button = Utils.castView(view, R.id.positiveButton, "field 'button'", TextView.class);
        positiveButtonView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap does not run onButton twice.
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


        target.message = null;
        target.title = null;
        target.button = null;

        // Removing the listener breaks the button view's reference back to the target.
        positiveButtonView.setOnClickListener(null);
        positiveButtonView = null;

        this.target = null;
    }
}
