/*
 * Connects the four row views of a logistics timeline holder to its fields and later clears them.
 * The constructor looks up each view by id inside the row and fails at once when a required one is
 * absent; unbind nulls the same fields and may run only once.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class CertLogisticAdapter$ViewHolder_ViewBinding<T extends CertLogisticAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public CertLogisticAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The bottom line is kept as a plain View, so no type check is made for it.
        target.icon_bottom_line = Utils.findRequiredView(source, R.id.icon_bottom_line, "field 'icon_bottom_line'");
        target.info = Utils.findRequiredViewAsType(source, R.id.text_title,
                "field 'info'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.text_date,
                "field 'time'", TextView.class);
        target.time2 = Utils.findRequiredViewAsType(source, R.id.text_date2,
                "field 'time2'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.icon_bottom_line = null;
        target.info = null;
        target.time = null;
        target.time2 = null;

        this.target = null;
    }
}
