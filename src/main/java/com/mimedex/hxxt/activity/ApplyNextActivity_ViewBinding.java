/*
 * Fills six fields of ApplyNextActivity from its layout: four Fresco SimpleDraweeView image views
 * for the front and back images, a text field and a grid. unbind sets every one of them to null
 * and can run only once.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ApplyNextActivity_ViewBinding<T extends ApplyNextActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyNextActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description when the id is missing from the layout
    // or has a different view type.
    target.lowFront = Utils.findRequiredViewAsType(source, R.id.lowFront, "field 'lowFront'", SimpleDraweeView.class);
    target.lowBack = Utils.findRequiredViewAsType(source, R.id.lowBack, "field 'lowBack'", SimpleDraweeView.class);
    target.otherFront = Utils.findRequiredViewAsType(source, R.id.otherFront, "field 'otherFront'", SimpleDraweeView.class);
    target.otherBack = Utils.findRequiredViewAsType(source, R.id.otherBack, "field 'otherBack'", SimpleDraweeView.class);
    target.mEditType = Utils.findRequiredViewAsType(source, R.id.edit_type, "field 'mEditType'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lowFront = null;
    target.lowBack = null;
    target.otherFront = null;
    target.otherBack = null;
    target.mEditType = null;
    target.gridView = null;

    this.target = null;
  }
}
