/*
 * Connects the four view fields of a CollectionTopicFragment to views looked up by id in the
 * inflated root, and nulls them on unbind. All lookups happen in the constructor, and unbind is
 * valid once per binding.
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

public class CollectionTopicFragment_ViewBinding<T extends CollectionTopicFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionTopicFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the id is absent or the view has another type, so binding fails fast on a
    // mismatched layout.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.mTextEmpty = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTextEmpty'", TextView.class);
    target.mTextRetry = Utils.findRequiredViewAsType(source, R.id.tv_data_retry, "field 'mTextRetry'", TextView.class);
    target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.mTextEmpty = null;
    target.mTextRetry = null;
    target.recycler_empty = null;

    // Clearing the target makes any later unbind fail.
    this.target = null;
  }
}
