/*
 * Connects TeamActivitiesFragment's three @BindView fields to views in an inflated layout and
 * releases them afterwards. The constructor looks up each id in the source view and assigns the
 * typed result to the target; a missing view or one of the wrong type throws. unbind nulls the
 * fields and then the target reference, so a second call throws IllegalStateException instead of
 * running again.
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

public class TeamActivitiesFragment_ViewBinding<T extends TeamActivitiesFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TeamActivitiesFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
        target.recyclerEmpty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recyclerEmpty'", LinearLayout.class);
        target.mTextEmpty = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTextEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.xRecyclerView = null;
        target.recyclerEmpty = null;
        target.mTextEmpty = null;

        this.target = null;
    }
}
