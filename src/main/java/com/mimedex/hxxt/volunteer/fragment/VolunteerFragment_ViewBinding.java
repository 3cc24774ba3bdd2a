/*
 * Binds VolunteerFragment's recyclerView field from the inflated layout and clears it on unbind,
 * which may be called only once.
 */
package com.mimedex.hxxt.volunteer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class VolunteerFragment_ViewBinding<T extends VolunteerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VolunteerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.recyclerView or if that view is not an XRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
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
