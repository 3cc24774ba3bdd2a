/*
 * Binds the image and five TextViews of a footprint row into a FootPrintAdapter.PrintViewHolder.
 * unbind sets all six fields, and the target, back to null.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class FootPrintAdapter$PrintViewHolder_ViewBinding<T extends FootPrintAdapter.PrintViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public FootPrintAdapter$PrintViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each id must exist in item_foot_print with the listed type, or building the holder fails
        // there. draweeView must be a Fresco SimpleDraweeView, because bindItem loads the trace
        // logo into it by URI.
        target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
        target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
        target.tvTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTextTitle, "field 'tvTextTitle'", TextView.class);
        target.tvServiceHour = Utils.findRequiredViewAsType(source, R.id.tvServiceHour, "field 'tvServiceHour'", TextView.class);
        target.tvPositiveEnergy = Utils.findRequiredViewAsType(source, R.id.tvPositiveEnergy, "field 'tvPositiveEnergy'", TextView.class);
        target.tvActivityTask = Utils.findRequiredViewAsType(source, R.id.tvActivityTask, "field 'tvActivityTask'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Clearing an already-cleared binding throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.draweeView = null;
        target.tvApplyTime = null;
        target.tvTextTitle = null;
        target.tvServiceHour = null;
        target.tvPositiveEnergy = null;
        target.tvActivityTask = null;

        this.target = null;
    }
}
