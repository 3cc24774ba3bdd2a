/*
 * Attaches BaseTeamFragment's RecyclerView and SwipeRefreshLayout to views found by id in the
 * inflated layout, and detaches them on unbind.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class BaseTeamFragment_ViewBinding<T extends BaseTeamFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseTeamFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required: the ids must exist with these types, or the constructor throws.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.swipeRefreshLayout = null;

    // Once the target is cleared, a second unbind throws instead of doing nothing.
    this.target = null;
  }
}
