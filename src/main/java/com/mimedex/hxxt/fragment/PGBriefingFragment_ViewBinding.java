/*
 * Assigns PGBriefingFragment's four view fields from the inflated layout by their ids and sets
 * them back to null on unbind. ButterKnife.bind in prepareContentView creates it, so the views
 * exist before the recycler and retry listener are configured.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class PGBriefingFragment_ViewBinding<T extends PGBriefingFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PGBriefingFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the message
        // names the field.
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
        target.mTextEmpty = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTextEmpty'", TextView.class);
        target.mTextRetry = Utils.findRequiredViewAsType(source, R.id.tv_data_retry, "field 'mTextRetry'", TextView.class);
        target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Only the first unbind works; a second call throws because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.xRecyclerView = null;
        target.mTextEmpty = null;
        target.mTextRetry = null;
        target.recycler_empty = null;

        // Clearing the target here is what makes a repeated unbind fail.
        this.target = null;
    }
}
