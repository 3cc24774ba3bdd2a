/*
 * Binds ElseVolunteerCertificateActivity's certificate image field to its view in a given view
 * tree, and clears it again. The constructor does the lookup, and unbind nulls the field and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ElseVolunteerCertificateActivity_ViewBinding<T extends ElseVolunteerCertificateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ElseVolunteerCertificateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view is not a SimpleDraweeView.
    target.ivCertificateH = Utils.findRequiredViewAsType(source, R.id.iv_certificate_h, "field 'ivCertificateH'", SimpleDraweeView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.ivCertificateH = null;

    this.target = null;
  }
}
