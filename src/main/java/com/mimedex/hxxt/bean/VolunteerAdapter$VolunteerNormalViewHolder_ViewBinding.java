/*
 * Fills the title, type-label and badge text fields of a project list row holder from the row's
 * view, and nulls them on unbind.
 */
package com.mimedex.hxxt.bean;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class VolunteerAdapter$VolunteerNormalViewHolder_ViewBinding<T extends VolunteerAdapter.VolunteerNormalViewHolder> implements Unbinder {
  protected T target;
  /**
   * All three ids must be present as TextViews in the row layout, otherwise the lookup throws.
   */
  @UiThread
  public VolunteerAdapter$VolunteerNormalViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    target.tvHdRw = Utils.findRequiredViewAsType(source, R.id.tvHdRw, "field 'tvHdRw'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tvNew, "field 'tvNew'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvHdRw = null;
    target.tv_title = null;
    target.tvNew = null;

    this.target = null;
  }
}
