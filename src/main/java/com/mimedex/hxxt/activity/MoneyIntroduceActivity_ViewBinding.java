/*
 * Binds MoneyIntroduceActivity's single image view field from a root view and clears it again in
 * unbind, which throws if called a second time.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MoneyIntroduceActivity_ViewBinding<T extends MoneyIntroduceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MoneyIntroduceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with a message naming mSdvImg if the id is missing or the view is not a
    // SimpleDraweeView.
    target.mSdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_introduce_img, "field 'mSdvImg'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSdvImg = null;

    this.target = null;
  }
}
