package com.mimedex.hxxt.qa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

/**
 * Binds the activity's XRecyclerView (R.id.recyclerView) from the source view into its
 * recyclerView field; unbind clears that field and the target reference.
 */
public class HourItemActivity_ViewBinding<T extends HourItemActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HourItemActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        T target = this.target;

        // A second unbind finds the target already cleared and throws, so each binding instance
        // can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;

    }

}
