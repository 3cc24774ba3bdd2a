/*
 * Fills and later clears the three text-view fields of an always-shown row holder, looking each
 * view up by id in the given root view.
 */
package com.mimedex.hxxt.bean;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class VolunteerAdapter$VolunteerAlwaysNormalViewHolder_ViewBinding<T extends VolunteerAdapter.VolunteerAlwaysNormalViewHolder> implements Unbinder {
  protected T target;
  /**
   * A lookup throws if the id is missing or names a view of another type.
   */
  @UiThread
  public VolunteerAdapter$VolunteerAlwaysNormalViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    target.tvHdRw = Utils.findRequiredViewAsType(source, R.id.tvHdRw, "field 'tvHdRw'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tvNew, "field 'tvNew'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvHdRw = null;
    target.tv_title = null;
    target.tvNew = null;

    this.target = null;
  }
}
