/*
 * Connects a PGTopicFragment to its layout. The constructor looks up the list, the empty-message
 * text, the retry text and the empty-view container by id and stores them in the fragment's
 * fields. unbind clears those fields and its own target reference. Each lookup is required, so a
 * layout lacking any of these ids fails at bind time.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class PGTopicFragment_ViewBinding<T extends PGTopicFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PGTopicFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
        target.mTextEmpty = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTextEmpty'", TextView.class);
        target.mTextRetry = Utils.findRequiredViewAsType(source, R.id.tv_data_retry, "field 'mTextRetry'", TextView.class);
        target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.xRecyclerView = null;
        target.mTextEmpty = null;
        target.mTextRetry = null;
        target.recycler_empty = null;

        this.target = null;
    }
}
