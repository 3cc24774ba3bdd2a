/*
 * Binds the image, message and button fields of OneButtonBigDialog, and makes both the message and
 * the button clickable. Each sends debounced clicks to the same onButton. The constructor attaches
 * both listeners. unbind nulls the three fields, removes both listeners and drops the target, and
 * it throws if called again.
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

public class OneButtonBigDialog_ViewBinding<T extends OneButtonBigDialog> implements Unbinder {
    protected T target;

    /**
     * The message and button views are stored apart from the target fields, so their listeners can
     * still be removed in unbind.
     */
    private View messageView;
    private View positiveButtonView;

    @UiThread
    public OneButtonBigDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
        View view;
        // The message lookup doubles as a click source, so the layout's message view must exist
        // and be a TextView.
        view = Utils.findRequiredView(source, R.id.message, "field 'tvMessage' and method 'onButton'");
        target.tvMessage = Utils.castView(view, R.id.message, "field 'tvMessage'", TextView.class);
        messageView = view;
        // onButton tells the two sources apart by v.getId(), so both can share one method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButton(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.positiveButton, "field 'positiveButton' and method 'onButton'");
        target.positiveButton = Utils.castView(view, R.id.positiveButton, "field 'positiveButton'", TextView.class);
        positiveButtonView = view;
        // Separate debouncing listener for the button, dropping a tap that follows right after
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


        target.draweeView = null;
        target.tvMessage = null;
        target.positiveButton = null;

        // Listeners are removed through the stored views, so nulling the target fields first does
        // not get in the way.
        messageView.setOnClickListener(null);
        messageView = null;
        positiveButtonView.setOnClickListener(null);
        positiveButtonView = null;

        this.target = null;
    }
}
