/*
 * Attaches the four category tiles of the category row to the holder's fields by id and releases
 * them on unbind; the adapter sets counts and click handlers on these tiles once this binding has
 * filled them.
 */
package com.mimedex.hxxt.bean;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.ItemCategoryView;

public class VolunteerAdapter$VolunteerCategoryViewHolder_ViewBinding<T extends VolunteerAdapter.VolunteerCategoryViewHolder> implements Unbinder {
  protected T target;
  /**
   * Every tile must exist in the inflated layout as an ItemCategoryView, or the lookup throws.
   */
  @UiThread
  public VolunteerAdapter$VolunteerCategoryViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    target.llHd = Utils.findRequiredViewAsType(source, R.id.llHd, "field 'llHd'", ItemCategoryView.class);
    target.llRw = Utils.findRequiredViewAsType(source, R.id.llRw, "field 'llRw'", ItemCategoryView.class);
    target.llCzzl = Utils.findRequiredViewAsType(source, R.id.llCzzl, "field 'llCzzl'", ItemCategoryView.class);
    target.llGyzj = Utils.findRequiredViewAsType(source, R.id.llGyzj, "field 'llGyzj'", ItemCategoryView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.llHd = null;
    target.llRw = null;
    target.llCzzl = null;
    target.llGyzj = null;

    this.target = null;
  }
}
