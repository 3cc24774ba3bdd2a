/*
 * Connects ModifyVolunteerCertificateActivity's annotated fields and click handler to the views
 * under a given root view. The constructor finds each required view by id and assigns it to the
 * target's field. The four clickable views also get a debouncing listener that forwards to
 * onSubmit. Their references are kept here so unbind can detach those listeners. unbind clears
 * every field, listener and the target, so it can succeed only once.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ModifyVolunteerCertificateActivity_ViewBinding<T extends ModifyVolunteerCertificateActivity> implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, and that is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still reach the view to remove its listener
   * after clearing that field.
   */
  private View tvAddressView;

  private View tvEducationLevelView;

  private View personCertificateView;

  private View tvModifyInfoView;

  @UiThread
  public ModifyVolunteerCertificateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with this description, naming the field, if the id is absent or the
    // view has the wrong type.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onSubmit'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double tap
    // calls onSubmit once. All four listeners call the same method, which dispatches on the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmit(clickedView);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.etDetailAddress, "field 'etDetailAddress'", EditText.class);
    target.etSpeciality = Utils.findRequiredViewAsType(source, R.id.etSpeciality, "field 'etSpeciality'", EditText.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.etJob, "field 'etJob'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvEducationLevel, "field 'tvEducationLevel' and method 'onSubmit'");
    target.tvEducationLevel = Utils.castView(view, R.id.tvEducationLevel, "field 'tvEducationLevel'", TextView.class);
    tvEducationLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmit(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.personCertificate, "field 'personCertificate' and method 'onSubmit'");
    target.personCertificate = Utils.castView(view, R.id.personCertificate, "field 'personCertificate'", SimpleDraweeView.class);
    personCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmit(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvModifyInfo, "field 'tvModifyInfo' and method 'onSubmit'");
    target.tvModifyInfo = Utils.castView(view, R.id.tvModifyInfo, "field 'tvModifyInfo'", TextView.class);
    tvModifyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmit(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etEmail = null;
    target.tvAddress = null;
    target.etDetailAddress = null;
    target.etSpeciality = null;
    target.etJob = null;
    target.tvEducationLevel = null;
    target.personCertificate = null;
    target.tvModifyInfo = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // target through the anonymous listener class.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvEducationLevelView.setOnClickListener(null);
    tvEducationLevelView = null;
    personCertificateView.setOnClickListener(null);
    personCertificateView = null;
    tvModifyInfoView.setOnClickListener(null);
    tvModifyInfoView = null;

    this.target = null;
  }
}
