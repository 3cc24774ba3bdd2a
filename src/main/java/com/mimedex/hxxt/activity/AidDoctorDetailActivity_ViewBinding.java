/*
 * Butter Knife view binder for AidDoctorDetailActivity. The constructor finds each annotated view
 * in the source view by id, casts it to the field's type, and stores it on the target activity;
 * unbind nulls every one of those fields and drops the target. A binder can unbind only once, and
 * the activity's views may be used only between the two calls.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.WeekTableView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The target stays held until unbind, which ties this binder to the activity's lifetime.
 */
public class AidDoctorDetailActivity_ViewBinding<T extends AidDoctorDetailActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails when an id is absent from the layout or the view has another
   * type, and the quoted field name is used in that error message.
   */
  @UiThread
  public AidDoctorDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.weekTableView = Utils.findRequiredViewAsType(source, R.id.weekTableView, "field 'weekTableView'", WeekTableView.class);
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.ivShow, "field 'ivShow'", SimpleDraweeView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorDept = Utils.findRequiredViewAsType(source, R.id.tvDoctorDept, "field 'tvDoctorDept'", TextView.class);
    target.tvDoctorJobTitle = Utils.findRequiredViewAsType(source, R.id.tvDoctorJobTitle, "field 'tvDoctorJobTitle'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tvHospitalName, "field 'tvHospitalName'", TextView.class);
    target.tvHospitalClass = Utils.findRequiredViewAsType(source, R.id.tvHospitalClass, "field 'tvHospitalClass'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.mTextGoodAt = Utils.findRequiredViewAsType(source, R.id.mTextGoodAt, "field 'mTextGoodAt'", TextView.class);
    target.mTextIntroduce = Utils.findRequiredViewAsType(source, R.id.mTextIntroduce, "field 'mTextIntroduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.weekTableView = null;
    target.ivShow = null;
    target.tvDoctorName = null;
    target.tvDoctorDept = null;
    target.tvDoctorJobTitle = null;
    target.tvHospitalName = null;
    target.tvHospitalClass = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.mTextGoodAt = null;
    target.mTextIntroduce = null;

    this.target = null;
  }
}
