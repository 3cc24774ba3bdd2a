/*
 * Butter Knife binding for MineRasingMoneyActivity. The constructor finds each annotated view in
 * source by id, casts it to the field's type and assigns it, and unbind sets those fields back to
 * null. findRequiredViewAsType fails when an id is absent or has another type, and its message
 * names the field. The constructor must run before the activity uses its views.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MineRasingMoneyActivity_ViewBinding<T extends MineRasingMoneyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineRasingMoneyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEidtPatientName = Utils.findRequiredViewAsType(source, R.id.etPatientName, "field 'mEidtPatientName'", EditText.class);
    target.mEidtPatientIDCard = Utils.findRequiredViewAsType(source, R.id.et_patient_card, "field 'mEidtPatientIDCard'", EditText.class);
    target.mEidtPatientTel = Utils.findRequiredViewAsType(source, R.id.et_patient_tel, "field 'mEidtPatientTel'", EditText.class);
    target.mImagePatientIDCard = Utils.findRequiredViewAsType(source, R.id.iv_patient_card, "field 'mImagePatientIDCard'", SimpleDraweeView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnSubmit'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLinearAddBank = Utils.findRequiredViewAsType(source, R.id.addBank, "field 'mLinearAddBank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEidtPatientName = null;
    target.mEidtPatientIDCard = null;
    target.mEidtPatientTel = null;
    target.mImagePatientIDCard = null;
    target.mBtnSubmit = null;
    target.mRecyclerView = null;
    target.mLinearAddBank = null;

    this.target = null;
  }
}
