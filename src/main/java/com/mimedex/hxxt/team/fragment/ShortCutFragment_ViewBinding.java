/*
 * Connects ShortCutFragment's three @BindView fields to views in an inflated layout and clears
 * them again. The constructor finds each id in the source view and casts it to the field's type; a
 * missing or mismatched view throws. unbind sets the three fields to null and then drops the
 * target, so a second unbind throws IllegalStateException.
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

public class ShortCutFragment_ViewBinding<T extends ShortCutFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ShortCutFragment_ViewBinding(T target, View source) {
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
