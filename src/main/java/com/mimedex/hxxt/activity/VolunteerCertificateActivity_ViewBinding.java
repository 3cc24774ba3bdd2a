/*
 * Connects each view field of VolunteerCertificateActivity to its view under a given root by id,
 * and clears those fields on unbind.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class VolunteerCertificateActivity_ViewBinding<T extends VolunteerCertificateActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null after unbind, which is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * Looks up each id under source and casts it to the field's type. ButterKnife fails with an
   * error naming the field when an id is missing or the view has the wrong type, so the layout
   * must contain every bound id. The fields are set in declaration order, and the activity must
   * not read them before this constructor runs.
   */
  @UiThread
  public VolunteerCertificateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mImagePhote = Utils.findRequiredViewAsType(source, R.id.iv_certificate, "field 'mImagePhote'", SimpleDraweeView.class);
    target.mImagePhote_h = Utils.findRequiredViewAsType(source, R.id.iv_certificate_h, "field 'mImagePhote_h'", SimpleDraweeView.class);
    target.mTextVolunteerNumber = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_number, "field 'mTextVolunteerNumber'", TextView.class);
    target.mTextVolunteerName = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_name, "field 'mTextVolunteerName'", TextView.class);
    target.mTextVolunteerCountry = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_country, "field 'mTextVolunteerCountry'", TextView.class);
    target.mTextVolunteerSex = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_sex, "field 'mTextVolunteerSex'", TextView.class);
    target.mTextVolunteerBirthday = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_birthday, "field 'mTextVolunteerBirthday'", TextView.class);
    target.mTextVolunteerMobile = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_mobile, "field 'mTextVolunteerMobile'", TextView.class);
    target.mTextVolunteerPhone = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_phone, "field 'mTextVolunteerPhone'", TextView.class);
    target.mTextVolunteerNation = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_nation, "field 'mTextVolunteerNation'", TextView.class);
    target.mTextVolunteerCardType = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_card_type, "field 'mTextVolunteerCardType'", TextView.class);
    target.mTextVolunteerCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_card_number, "field 'mTextVolunteerCardNumber'", TextView.class);
    target.mTextVolunteerZipCode = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_zip_code, "field 'mTextVolunteerZipCode'", TextView.class);
    target.mTextVolunteerEmail = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_email, "field 'mTextVolunteerEmail'", TextView.class);
    target.mTextVolunteerArea = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_area, "field 'mTextVolunteerArea'", TextView.class);
    target.mTextVolunteerAreaDetail = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_area_detail, "field 'mTextVolunteerAreaDetail'", TextView.class);
    target.mTextVolunteerGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_good_at, "field 'mTextVolunteerGoodAt'", TextView.class);
    target.mTextVolunteerJob = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_job, "field 'mTextVolunteerJob'", TextView.class);
    target.mTextVolunteerEducation = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_education, "field 'mTextVolunteerEducation'", TextView.class);
  }

  /**
   * Sets every bound field back to null so the activity stops holding its views, then drops
   * target. After that, the activity's view fields must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails with IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImagePhote = null;
    target.mImagePhote_h = null;
    target.mTextVolunteerNumber = null;
    target.mTextVolunteerName = null;
    target.mTextVolunteerCountry = null;
    target.mTextVolunteerSex = null;
    target.mTextVolunteerBirthday = null;
    target.mTextVolunteerMobile = null;
    target.mTextVolunteerPhone = null;
    target.mTextVolunteerNation = null;
    target.mTextVolunteerCardType = null;
    target.mTextVolunteerCardNumber = null;
    target.mTextVolunteerZipCode = null;
    target.mTextVolunteerEmail = null;
    target.mTextVolunteerArea = null;
    target.mTextVolunteerAreaDetail = null;
    target.mTextVolunteerGoodAt = null;
    target.mTextVolunteerJob = null;
    target.mTextVolunteerEducation = null;

    // Clearing target last means a call that fails partway has not yet marked the bindings as
    // cleared.
    this.target = null;
  }
}
