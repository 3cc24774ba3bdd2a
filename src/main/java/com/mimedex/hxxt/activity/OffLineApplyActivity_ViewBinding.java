/*
 * Assigns OffLineApplyActivity's xRecyclerView field from the view with that id under the given
 * root, and nulls it in unbind. Unlike the other binding, it attaches no click listeners.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class OffLineApplyActivity_ViewBinding<T extends OffLineApplyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OffLineApplyActivity_ViewBinding(T target, View view) {
    this.target = target;

    // The description string names the field in the error if the view id is missing.
    target.xRecyclerView = Utils.findRequiredViewAsType(view, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared below, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;

    this.target = null;
  }
}
