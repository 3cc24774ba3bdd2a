/*
 * Connects GrowthHistoryActivity's bound fields to views under a given root. The constructor looks
 * up each id, casts the view to the field's declared type and assigns it, so the activity must
 * construct it before it uses mPath1 to mPath4 or mLayoutTop. unbind clears those fields and the
 * stored target, and may run only once.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.GrowPathImage;

public class GrowthHistoryActivity_ViewBinding<T extends GrowthHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GrowthHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.mPath1 = Utils.findRequiredViewAsType(source, R.id.step1, "field 'mPath1'", GrowPathImage.class);
    target.mPath2 = Utils.findRequiredViewAsType(source, R.id.step2, "field 'mPath2'", GrowPathImage.class);
    target.mPath3 = Utils.findRequiredViewAsType(source, R.id.step3, "field 'mPath3'", GrowPathImage.class);
    target.mPath4 = Utils.findRequiredViewAsType(source, R.id.step4, "field 'mPath4'", GrowPathImage.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mLayoutTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPath1 = null;
    target.mPath2 = null;
    target.mPath3 = null;
    target.mPath4 = null;
    target.mLayoutTop = null;

    // Clearing target marks the bindings as cleared and drops the reference to the activity.
    this.target = null;
  }
}
