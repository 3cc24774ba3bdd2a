/*
 * Connects SelectTagActivity's FlowLayout field to the view with id flowLayout and clears it
 * again. The constructor throws if that view is missing or has another type, and unbind nulls the
 * field and the target, so unbinding works only once.
 */
package com.mimedex.hxxt.team.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.FlowLayout;

public class SelectTagActivity_ViewBinding<T extends SelectTagActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectTagActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once the target is null the bindings are gone, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flowLayout = null;

    this.target = null;
  }
}
