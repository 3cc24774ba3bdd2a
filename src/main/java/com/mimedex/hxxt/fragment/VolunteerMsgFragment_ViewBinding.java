/*
 * Fills VolunteerMsgFragment's recyclerView and recycler_empty fields from the source view,
 * checking that each id exists and has the expected type. unbind clears both fields again.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class VolunteerMsgFragment_ViewBinding<T extends VolunteerMsgFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VolunteerMsgFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Both views are required because freshUi toggles both; a missing one fails here at bind time
    // rather than at the first redraw.
    target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: the first call sets target to null, so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.recycler_empty = null;

    this.target = null;
  }
}
