/*
 * Butter Knife binding for AddZFBListActivity. The constructor looks up the required xRecyclerView
 * in the source view by id and assigns it to the target's field, and the lookup fails if the view
 * is missing or has another type. unbind clears that field and the stored target.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class AddZFBListActivity_ViewBinding<T extends AddZFBListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AddZFBListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of the first unbind, so any later call throws here;
        // unbind may run only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.xRecyclerView = null;

        this.target = null;
    }
}
