/*
 * Binds a CustomDialog to its inflated views: the title, message and container are looked up and
 * cast directly, while the two buttons are also remembered here and given debouncing listeners
 * that forward to onButton. unbind nulls all five dialog fields, detaches both listeners and
 * throws if it is called a second time.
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

public class CustomDialog_ViewBinding<T extends CustomDialog> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can remove the button listeners.
     */
    private View viewPositiveButton;

    private View viewNegativeButton;

    @UiThread
    public CustomDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTextTitle'", TextView.class);
        target.mTextMess = Utils.findRequiredViewAsType(source, R.id.message, "field 'mTextMess'", TextView.class);
        // findRequiredView throws with this description when the id is missing, and castView
        // throws when the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.positiveButton, "field 'mTextPositive' and method 'onButton'");
        target.mTextPositive = Utils.castView(view, R.id.positiveButton, "field 'mTextPositive'", TextView.class);
        viewPositiveButton = view;
        // The debouncing listener ignores further taps until it re-enables itself on the main
        // thread, so a rapid double tap calls onButton once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButton(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.negativeButton, "field 'mTextNegative' and method 'onButton'");
        target.mTextNegative = Utils.castView(view, R.id.negativeButton, "field 'mTextNegative'", TextView.class);
        viewNegativeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButton(p0);
            }
        });
        // Cast as LinearLayout, so the container in the layout must be that type or binding
        // throws.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.dialog_layout, "field 'mLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextTitle = null;
        target.mTextMess = null;
        target.mTextPositive = null;
        target.mTextNegative = null;
        target.mLayout = null;

        // Listeners are removed before the references are dropped, so the buttons stop calling
        // into the dialog.
        viewPositiveButton.setOnClickListener(null);
        viewPositiveButton = null;
        viewNegativeButton.setOnClickListener(null);
        viewNegativeButton = null;

        this.target = null;
    }
}
