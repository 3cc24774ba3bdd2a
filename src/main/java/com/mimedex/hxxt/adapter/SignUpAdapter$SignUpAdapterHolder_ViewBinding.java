/*
 * Binds SignUpAdapter.SignUpAdapterHolder's single image field to the sdv_signup_header view in a
 * row, and releases it on unbind. The lookup fails if that view is missing or is not a
 * SimpleDraweeView. Calling unbind a second time throws IllegalStateException.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SignUpAdapter$SignUpAdapterHolder_ViewBinding<T extends SignUpAdapter.SignUpAdapterHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SignUpAdapter$SignUpAdapterHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mSignupHeader = Utils.findRequiredViewAsType(source, R.id.sdv_signup_header, "field 'mSignupHeader'", SimpleDraweeView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSignupHeader = null;

    this.target = null;
  }
}
