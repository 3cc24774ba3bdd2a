/*
 * Links QualificationCheckingFragment's three annotated view fields to required views in the
 * inflated layout by id and type, and unbind nulls them and the target reference.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class QualificationCheckingFragment_ViewBinding<T extends QualificationCheckingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QualificationCheckingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'mTextStatus'", TextView.class);
    target.mTextTips = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'mTextTips'", TextView.class);
    target.mImageStatus = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'mImageStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextStatus = null;
    target.mTextTips = null;
    target.mImageStatus = null;

    this.target = null;
  }
}
