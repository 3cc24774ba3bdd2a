/*
 * Generated ButterKnife binder that fills the activity's list and empty-view fields from the
 * inflated layout and nulls them again on unbind.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class VolunteerMsgActivity_ViewBinding<T extends VolunteerMsgActivity> implements Unbinder {
    protected T target;

    @UiThread
    public VolunteerMsgActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or if the view has a different
        // type; the quoted string names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.recycler_empty = null;

        // Dropping target releases the activity and makes any later unbind call fail the check
        // above.
        this.target = null;
    }
}
