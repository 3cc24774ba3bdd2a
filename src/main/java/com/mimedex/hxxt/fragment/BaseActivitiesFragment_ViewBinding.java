/*
 * Connects a fragment's xRecyclerView field to the view with that id in a given layout, and clears
 * it again on unbind. The lookup throws if the view is missing or has another type.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class BaseActivitiesFragment_ViewBinding<T extends BaseActivitiesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseActivitiesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds no target left, so it fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;

    this.target = null;
  }
}
