/*
 * Connects VolunteerTopDetailActivity's recyclerView field to the view with that ID in a given
 * root view, and clears it again on unbind, which may be called only once.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class VolunteerTopDetailActivity_ViewBinding<T extends VolunteerTopDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VolunteerTopDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming the field when the ID is absent or the view is not an
    // XRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
