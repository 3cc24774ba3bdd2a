/*
 * Binds the day, month, count and year TextViews and the divider View of a
 * VolunteerNormalViewHolder by resource id, and nulls them again in unbind. Each lookup is
 * required, so a layout without one of these ids fails in the constructor. unbind clears the
 * target and throws IllegalStateException if called again.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class VolunteerTopAdapter$VolunteerNormalViewHolder_ViewBinding<T extends VolunteerTopAdapter.VolunteerNormalViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public VolunteerTopAdapter$VolunteerNormalViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
        // tvNum is found under text_num. viewDivider below uses findRequiredView without a type
        // because it is a plain View.
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'tvNum'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
        target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvDay = null;
        target.tvMonth = null;
        target.tvNum = null;
        target.tvYear = null;
        target.viewDivider = null;

        this.target = null;
    }
}
