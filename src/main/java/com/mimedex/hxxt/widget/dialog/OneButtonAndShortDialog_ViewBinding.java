/*
 * Connects the image, message and button fields of OneButtonAndShortDialog to the inflated layout,
 * and sends debounced button clicks to onButton. All binding happens in the constructor. unbind
 * clears the fields, detaches the listener and nulls the target; another unbind after that throws
 * IllegalStateException.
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
import com.facebook.drawee.view.SimpleDraweeView;

public class OneButtonAndShortDialog_ViewBinding<T extends OneButtonAndShortDialog> implements Unbinder {
    protected T target;

    private View positiveButtonView;

    @UiThread
    public OneButtonAndShortDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if its id is missing or of the wrong type, so the layout
        // must provide draweeView, message and positiveButton.
        target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
        // The layout id message is bound to the field tvMessage; the names differ between layout
        // and class.
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'tvMessage'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.positiveButton, "field 'positiveButton' and method 'onButton'");
        target.positiveButton = Utils.castView(view, R.id.positiveButton, "field 'positiveButton'", TextView.class);
        // Kept so unbind can clear the listener without going through the target field.
        positiveButtonView = view;
        // Debouncing means a fast second tap right after the first is ignored rather than calling
        // onButton again.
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
        // A null target means unbind already ran; failing loudly catches a double cleanup.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }


        target.draweeView = null;
        target.tvMessage = null;
        target.positiveButton = null;

        positiveButtonView.setOnClickListener(null);
        positiveButtonView = null;

        this.target = null;
    }
}
