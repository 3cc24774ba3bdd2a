/*
 * Connects ApplyActivity's annotated fields to views in its layout and routes taps on the two
 * ID-card photo views to onFrontImageClick and onBackImageClick. The constructor looks up each
 * required view by id, assigns it into the target and attaches the click listeners. unbind clears
 * those fields and listeners and may run only once per binding.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ApplyActivity_ViewBinding<T extends ApplyActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View viewIdCardFront;

  private View viewIdCardBack;

  @UiThread
  public ApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws an exception naming the field when a required view is missing or has the
    // wrong type.
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mEditName'", EditText.class);
    target.mEditTel = Utils.findRequiredViewAsType(source, R.id.text_tel, "field 'mEditTel'", EditText.class);
    target.mEditBirth = Utils.findRequiredViewAsType(source, R.id.text_birth, "field 'mEditBirth'", EditText.class);
    target.mEditSex = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'mEditSex'", EditText.class);
    target.mEditCity = Utils.findRequiredViewAsType(source, R.id.text_city, "field 'mEditCity'", EditText.class);
    target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'mEditAddress'", EditText.class);
    target.mEditSosName = Utils.findRequiredViewAsType(source, R.id.text_sos_name, "field 'mEditSosName'", EditText.class);
    target.mEditSosTel = Utils.findRequiredViewAsType(source, R.id.text_sos_tel, "field 'mEditSosTel'", EditText.class);
    target.mEditId = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'mEditId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivIdCardFront, "field 'draweeViewFront' and method 'onFrontImageClick'");
    target.draweeViewFront = Utils.castView(view, R.id.ivIdCardFront, "field 'draweeViewFront'", SimpleDraweeView.class);
    viewIdCardFront = view;
    // The debouncing listener drops a click that follows another too closely, before the
    // activity's own fast-double-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFrontImageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIdCardBack, "field 'draweeViewBack' and method 'onBackImageClick'");
    target.draweeViewBack = Utils.castView(view, R.id.ivIdCardBack, "field 'draweeViewBack'", SimpleDraweeView.class);
    viewIdCardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackImageClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditName = null;
    target.mEditTel = null;
    target.mEditBirth = null;
    target.mEditSex = null;
    target.mEditCity = null;
    target.mEditAddress = null;
    target.mEditSosName = null;
    target.mEditSosTel = null;
    target.mEditId = null;
    target.draweeViewFront = null;
    target.draweeViewBack = null;

    viewIdCardFront.setOnClickListener(null);
    viewIdCardFront = null;
    viewIdCardBack.setOnClickListener(null);
    viewIdCardBack = null;

    this.target = null;
  }
}
