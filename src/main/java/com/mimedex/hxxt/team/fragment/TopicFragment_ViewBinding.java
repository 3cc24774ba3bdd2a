/*
 * Connects TopicFragment's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor looks up each view as a required view of the
 * expected type. unbind sets the three fields and the stored target back to null.
 */
package com.mimedex.hxxt.team.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class TopicFragment_ViewBinding<T extends TopicFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TopicFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
        target.recyclerEmpty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recyclerEmpty'", LinearLayout.class);
        target.mTextEmpty = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTextEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws rather than clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.xRecyclerView = null;
        target.recyclerEmpty = null;
        target.mTextEmpty = null;

        this.target = null;
    }
}
