/*
 * Generated ButterKnife binder that assigns the list screen's RecyclerView and empty-state layout
 * from source by id, throwing if either id is missing or of another type. unbind nulls both fields
 * and the target, and a second unbind throws.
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

public class TeamMemberJoinTeamListsActivity_ViewBinding<T extends TeamMemberJoinTeamListsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TeamMemberJoinTeamListsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Both views must exist before prepareContentView and isShowEmpty use them.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.recycler_empty = null;

        this.target = null;
    }
}
