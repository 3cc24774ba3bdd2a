/*
 * Binds TeamInfoListActivity's one list field by id and clears it on unbind. The layout must
 * contain an XRecyclerView with that id, or binding fails with a message naming the field.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class TeamInfoListActivity_ViewBinding<T extends TeamInfoListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TeamInfoListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.xRecyclerView = null;

        this.target = null;
    }
}
