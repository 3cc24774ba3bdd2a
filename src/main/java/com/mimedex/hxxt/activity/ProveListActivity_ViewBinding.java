/*
 * Assigns ProveListActivity's recycler view field from the inflated layout and clears it again in
 * unbind.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class ProveListActivity_ViewBinding<T extends ProveListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProveListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no recyclerView of the XRecyclerView type.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;

    this.target = null;
  }
}
