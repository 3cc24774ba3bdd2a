/*
 * Connects the activity's three @BindView fields to views found by id under the given root,
 * failing at once if a view is missing or of the wrong type. unbind clears those fields so the
 * activity no longer holds the views. A second unbind throws, because target is nulled after the
 * first.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class PublicFootprintDetailNextActivity_ViewBinding<T extends PublicFootprintDetailNextActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PublicFootprintDetailNextActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
        target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
        target.mTextEmpty = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTextEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.xRecyclerView = null;
        target.recycler_empty = null;
        target.mTextEmpty = null;

        this.target = null;
    }
}
