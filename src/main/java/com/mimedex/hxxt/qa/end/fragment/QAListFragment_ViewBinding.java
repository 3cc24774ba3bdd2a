/*
 * Binds the recycler view, the empty-state views and the top image of a QAListFragment layout into
 * its fields, and clears them in unbind. A second unbind throws. No click listeners are set here,
 * so nothing has to be detached.
 */
package com.mimedex.hxxt.qa.end.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class QAListFragment_ViewBinding<T extends QAListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QAListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // hold all five views.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.mTextEmpty = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTextEmpty'", TextView.class);
    target.mTextRetry = Utils.findRequiredViewAsType(source, R.id.tv_data_retry, "field 'mTextRetry'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mImage'", ImageView.class);
    target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.mTextEmpty = null;
    target.mTextRetry = null;
    target.mImage = null;
    target.recycler_empty = null;

    this.target = null;
  }
}
