/*
 * Fills SexActivity's four view fields from the given root and sets them back to null in unbind.
 * Each lookup throws if the id is missing or the view is of another type. No listeners are
 * attached here, since SexActivity sets its own in prepareContentView.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class SexActivity_ViewBinding<T extends SexActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SexActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mImageMan = Utils.findRequiredViewAsType(source, R.id.rbman, "field 'mImageMan'", ImageView.class);
    target.mImageWoman = Utils.findRequiredViewAsType(source, R.id.rbwoman, "field 'mImageWoman'", ImageView.class);
    target.mRelativeMan = Utils.findRequiredViewAsType(source, R.id.relativeman, "field 'mRelativeMan'", RelativeLayout.class);
    target.mRelativeWoMan = Utils.findRequiredViewAsType(source, R.id.relativeWoman, "field 'mRelativeWoMan'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageMan = null;
    target.mImageWoman = null;
    target.mRelativeMan = null;
    target.mRelativeWoMan = null;

    this.target = null;
  }
}
