/*
 * Binds the single custom energy view of a card row holder to its field, and nulls it on unbind.
 */
package com.mimedex.hxxt.bean;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.VolunteerView;

public class VolunteerAdapter$VolunteerCardViewHolder_ViewBinding<T extends VolunteerAdapter.VolunteerCardViewHolder> implements Unbinder {
  protected T target;
  /**
   * The view is looked up by the id volunteerEnergyView, which differs from the field name
   * volunteerView.
   */
  @UiThread
  public VolunteerAdapter$VolunteerCardViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    target.volunteerView = Utils.findRequiredViewAsType(source, R.id.volunteerEnergyView, "field 'volunteerView'", VolunteerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.volunteerView = null;

    this.target = null;
  }
}
