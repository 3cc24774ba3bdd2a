/*
 * Connects a SystemMsgFragment to its inflated layout. The constructor assigns the list and empty
 * views to the fragment's fields and routes clicks on the retry view to onRetry. unbind clears the
 * fields and detaches that click listener.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class SystemMsgFragment_ViewBinding<T extends SystemMsgFragment> implements Unbinder {
  protected T target;

  private View viewRetry;

  @UiThread
  public SystemMsgFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
    // The retry view is kept in a field only so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.tv_data_retry, "method 'onRetry'");
    viewRetry = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one burst of taps starts a single
    // retry request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRetry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.recycler_empty = null;

    // Clearing the listener drops the reference to target that the anonymous handler holds.
    viewRetry.setOnClickListener(null);
    viewRetry = null;

    this.target = null;
  }
}
