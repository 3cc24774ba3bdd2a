/*
 * Connects SelectTeamActivity's RecyclerView field to the view with id xRecyclerView and clears it
 * again. The constructor throws if that view is missing or is not a RecyclerView, and unbind nulls
 * the field and the target, so it may be called just once.
 */
package com.mimedex.hxxt.team.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class SelectTeamActivity_ViewBinding<T extends SelectTeamActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectTeamActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind the target is null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;

    this.target = null;
  }
}
