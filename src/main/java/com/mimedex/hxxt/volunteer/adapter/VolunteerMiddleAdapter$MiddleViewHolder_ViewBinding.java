/*
 * Binds the five TextViews of a MiddleViewHolder from its item view by resource id, and clears
 * them again later. The constructor finds each view with findRequiredViewAsType, which fails if an
 * id is absent or has another view type. unbind nulls the same fields and then the target, so a
 * second unbind throws IllegalStateException.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class VolunteerMiddleAdapter$MiddleViewHolder_ViewBinding<T extends VolunteerMiddleAdapter.MiddleViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public VolunteerMiddleAdapter$MiddleViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
        // The field tvNum is looked up under the id text_num, not under an id matching its own
        // name.
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'tvNum'", TextView.class);
        target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tvTaskName, "field 'tvTaskName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvYear = null;
        target.tvDay = null;
        target.tvMonth = null;
        target.tvNum = null;
        target.tvTaskName = null;

        this.target = null;
    }
}
