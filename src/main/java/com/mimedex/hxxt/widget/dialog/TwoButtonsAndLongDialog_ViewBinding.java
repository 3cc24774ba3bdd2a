/*
 * Binds TwoButtonsAndLongDialog's title, message, container and two buttons by id, and gives each
 * button a debounced listener that passes the tapped view to onButton. The two button views are
 * also kept in fields so unbind can detach their listeners. unbind nulls every bound field and may
 * be called once; a second call throws IllegalStateException.
 */
package com.mimedex.hxxt.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class TwoButtonsAndLongDialog_ViewBinding<T extends TwoButtonsAndLongDialog> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can clear this button's listener; positiveView serves the same purpose.
     */
    private View negativeView;
    private View positiveView;

    @UiThread
    public TwoButtonsAndLongDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTextTitle'", TextView.class);
        View view;
        // Found as a plain View first so the same reference can receive the listener, then cast to
        // TextView for the field; a missing id raises an exception naming the field and the
        // handler.
        view = Utils.findRequiredView(source, R.id.negativeButton, "field 'mBtnNegative' and method 'onButton'");
        target.mBtnNegative = Utils.castView(view, R.id.negativeButton, "field 'mBtnNegative'", TextView.class);
        negativeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButton(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.positiveButton, "field 'mBtnPositive' and method 'onButton'");
        target.mBtnPositive = Utils.castView(view, R.id.positiveButton, "field 'mBtnPositive'", TextView.class);
        positiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButton(clicked);
            }
        });
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'mLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.message = null;
        target.mTextTitle = null;
        target.mBtnNegative = null;
        target.mBtnPositive = null;
        target.mLayout = null;

        // Listeners are removed before the references are dropped, so the buttons stop calling
        // into the dialog.
        negativeView.setOnClickListener(null);
        negativeView = null;
        positiveView.setOnClickListener(null);
        positiveView = null;

        // Cleared last; the guard above reads it to reject a second unbind.
        this.target = null;
    }
}
