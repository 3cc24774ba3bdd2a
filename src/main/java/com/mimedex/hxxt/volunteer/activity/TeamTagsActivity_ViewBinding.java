/*
 * Assigns TeamTagsActivity's flow layout field from the inflated layout and sets it back to null
 * in unbind. A second unbind call throws an IllegalStateException.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.FlowLayout;

public class TeamTagsActivity_ViewBinding<T extends TeamTagsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeamTagsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flowLayout = null;

    this.target = null;
  }
}
