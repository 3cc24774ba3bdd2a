/*
 * Fills SelectActiveTypeActivity's two layout fields and two image fields by view id from a source
 * view, and fails if any view is missing or has the wrong type; unbind sets all four back to null
 * and releases the target.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class SelectActiveTypeActivity_ViewBinding<T extends SelectActiveTypeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectActiveTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutOnline = Utils.findRequiredViewAsType(source, R.id.layout_online, "field 'layoutOnline'", RelativeLayout.class);
    target.layoutOffline = Utils.findRequiredViewAsType(source, R.id.layout_offline, "field 'layoutOffline'", RelativeLayout.class);
    target.mImageOnline = Utils.findRequiredViewAsType(source, R.id.image_online, "field 'mImageOnline'", ImageView.class);
    target.mImageOffline = Utils.findRequiredViewAsType(source, R.id.image_off, "field 'mImageOffline'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutOnline = null;
    target.layoutOffline = null;
    target.mImageOnline = null;
    target.mImageOffline = null;

    this.target = null;
  }
}
