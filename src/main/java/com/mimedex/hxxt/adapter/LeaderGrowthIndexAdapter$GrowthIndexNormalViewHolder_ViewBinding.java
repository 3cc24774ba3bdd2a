/*
 * Connects a LeaderGrowthIndexAdapter.GrowthIndexNormalViewHolder to one growth-detail row by
 * looking up its six views by id, and clears those fields again in unbind.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class LeaderGrowthIndexAdapter$GrowthIndexNormalViewHolder_ViewBinding<T extends LeaderGrowthIndexAdapter.GrowthIndexNormalViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LeaderGrowthIndexAdapter$GrowthIndexNormalViewHolder_ViewBinding(T target, View source) {
        // Stored only so that unbind can reach the holder later.
        this.target = target;

        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
        // The tvNum field is filled from the view with id text_num.
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'tvNum'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
        // viewDivider is held as a plain View, so it is looked up without a type cast.
        target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDay = null;
        target.tvMonth = null;
        target.tvNum = null;
        target.tvYear = null;
        target.viewDivider = null;
        target.tvDetails = null;

        this.target = null;
    }
}
