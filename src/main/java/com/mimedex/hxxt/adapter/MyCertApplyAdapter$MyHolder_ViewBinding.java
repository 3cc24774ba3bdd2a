/*
 * Links the name, state, number and image views of a MyCertApplyAdapter.MyHolder to views with
 * matching ids in an application row and clears them on unbind. Each lookup in the constructor
 * requires the view to exist with the given type, otherwise it throws. After unbind the binding
 * holds no target, and calling unbind again throws IllegalStateException.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class MyCertApplyAdapter$MyHolder_ViewBinding<T extends MyCertApplyAdapter.MyHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public MyCertApplyAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCertName = Utils.findRequiredViewAsType(source, R.id.cert_apply_contribute_name, "field 'mCertName'", TextView.class);
    target.mCertState = Utils.findRequiredViewAsType(source, R.id.cert_apply_contribute_state, "field 'mCertState'", TextView.class);
    target.mCertNum = Utils.findRequiredViewAsType(source, R.id.cert_apply_contribute_num, "field 'mCertNum'", TextView.class);
    target.mSdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_item_apply_img, "field 'mSdvImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCertName = null;
    target.mCertState = null;
    target.mCertNum = null;
    target.mSdvImg = null;

    this.target = null;
  }
}
