/*
 * Connects fourteen view fields of RelativeRaisingMoney to views found by id under the given root,
 * failing at once if any is missing or of the wrong type. The fields cover the applicant's name,
 * ID card and phone inputs, several SimpleDraweeView image slots, the patient's matching inputs, a
 * button, a RecyclerView and an add-bank container. unbind nulls every one of them and then
 * target, so calling it twice throws.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RelativeRaisingMoney_ViewBinding<T extends RelativeRaisingMoney> implements Unbinder {
    protected T target;

    @UiThread
    public RelativeRaisingMoney_ViewBinding(T target, View source) {
        this.target = target;

        // Field names and ids are taken from the activity's annotations exactly as spelled, so
        // renaming one side without the other breaks the lookup.
        target.mRadioGroupType = Utils.findRequiredViewAsType(source, R.id.rg_tpye, "field 'mRadioGroupType'", RadioGroup.class);
        target.mEditName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEditName'", EditText.class);
        target.mEidtIDCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'mEidtIDCard'", EditText.class);
        target.mEidtTelephone = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEidtTelephone'", EditText.class);
        // These image fields must be SimpleDraweeView in the layout, or the typed lookup fails.
        target.mImageIDCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'mImageIDCard'", SimpleDraweeView.class);
        target.mImageResidenceMe = Utils.findRequiredViewAsType(source, R.id.iv_residence_me, "field 'mImageResidenceMe'", SimpleDraweeView.class);
        target.mImageResidencePatient = Utils.findRequiredViewAsType(source, R.id.iv_residence_other, "field 'mImageResidencePatient'", SimpleDraweeView.class);
        // Patient-side inputs, bound in the same way as the applicant fields above.
        target.mEidtPatientName = Utils.findRequiredViewAsType(source, R.id.etPatientName, "field 'mEidtPatientName'", EditText.class);
        target.mEidtPatientIDCard = Utils.findRequiredViewAsType(source, R.id.et_patient_card, "field 'mEidtPatientIDCard'", EditText.class);
        target.mEidtPatientTel = Utils.findRequiredViewAsType(source, R.id.et_patient_tel, "field 'mEidtPatientTel'", EditText.class);
        target.mImagePatientIDCard = Utils.findRequiredViewAsType(source, R.id.iv_patient_card, "field 'mImagePatientIDCard'", SimpleDraweeView.class);
        // The field mBtnSubmit is bound to the view with id btnNext.
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnSubmit'", Button.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLinearAddBank = Utils.findRequiredViewAsType(source, R.id.addBank, "field 'mLinearAddBank'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so this catches double unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRadioGroupType = null;
        target.mEditName = null;
        target.mEidtIDCard = null;
        target.mEidtTelephone = null;
        target.mImageIDCard = null;
        target.mImageResidenceMe = null;
        target.mImageResidencePatient = null;
        target.mEidtPatientName = null;
        target.mEidtPatientIDCard = null;
        target.mEidtPatientTel = null;
        target.mImagePatientIDCard = null;
        target.mBtnSubmit = null;
        target.mRecyclerView = null;
        target.mLinearAddBank = null;

        // Clearing target last lets the guard above detect a repeated call.
        this.target = null;
    }
}
