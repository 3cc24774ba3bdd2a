/*
 * Binds TaskActivity's list, empty panel and empty-text fields to views found by id in the source
 * layout, and clears them again on unbind. Butter Knife's findRequiredViewAsType fails when a view
 * is missing or of the wrong type, and its message uses the quoted field name.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class TaskActivity_ViewBinding<T extends TaskActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TaskActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'xRecyclerView'", XRecyclerView.class);
        target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
        target.mTextEmpty = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTextEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding may be unbound
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.xRecyclerView = null;
        target.recycler_empty = null;
        target.mTextEmpty = null;

        // Dropping the target ensures the binding no longer refers to the activity after unbind.
        this.target = null;
    }
}
