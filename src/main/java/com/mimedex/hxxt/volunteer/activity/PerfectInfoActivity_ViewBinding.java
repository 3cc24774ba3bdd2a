/*
 * Fills PerfectInfoActivity's view fields from a root view by ID and attaches debounced click
 * listeners to eleven of those views, each of which calls the activity's single onSelectClick. A
 * private field keeps a reference to every clickable view so that unbind can later detach its
 * listener. Views that are only read, such as the text inputs and the hint text views, are bound
 * without listeners. Each lookup uses ButterKnife's required-view helpers, which throw
 * IllegalStateException when a view is missing or has the wrong type. unbind first nulls the
 * activity fields, then removes the listeners and drops the stored views, and finally clears
 * target so that any later unbind call throws.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PerfectInfoActivity_ViewBinding<T extends PerfectInfoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; becomes null in unbind, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Each private View field holds a view that was given a click listener, kept only so unbind can
   * detach it. Names follow the IDs loosely, for example viewTiaoli holds tvTiaoli and
   * viewCardType holds the view behind tvIdCardType.
   */
  private View viewCountry;

  private View viewBirth;

  private View viewNation;

  private View viewCertificateFront;

  private View viewCertificateOpposite;

  private View viewPersonCertificate;

  private View viewTiaoli;

  private View viewAddress;

  private View viewCardType;

  private View viewEducationLevel;

  private View viewPerfectInfo;

  @UiThread
  public PerfectInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused: each assignment inside a findRequiredView call feeds the castView cast,
    // the stored field and the listener that follow, so these three steps must stay together and
    // in this order.
    View view;
    // Looking up the view and casting it are separate steps so the raw View stays available for
    // the listener. The quoted descriptions only appear in exception messages.
    target.tvAddress = Utils.castView(view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onSelectClick'"), R.id.tvAddress, "field 'tvAddress'", TextView.class);
    viewAddress = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap runs onSelectClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view goes to this same method with the tapped view, so onSelectClick has
        // to tell the views apart by their IDs.
        target.onSelectClick(p0);
      }
    });
    target.tvNation = Utils.castView(view = Utils.findRequiredView(source, R.id.tvNation, "field 'tvNation' and method 'onSelectClick'"), R.id.tvNation, "field 'tvNation'", TextView.class);
    viewNation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClick(p0);
      }
    });
    target.tvCountry = Utils.castView(view = Utils.findRequiredView(source, R.id.tvCountry, "field 'tvCountry' and method 'onSelectClick'"), R.id.tvCountry, "field 'tvCountry'", TextView.class);
    viewCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClick(p0);
      }
    });
    target.tvEducationLevel = Utils.castView(view = Utils.findRequiredView(source, R.id.tvEducationLevel, "field 'tvEducationLevel' and method 'onSelectClick'"), R.id.tvEducationLevel, "field 'tvEducationLevel'", TextView.class);
    viewEducationLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClick(p0);
      }
    });
    // The three certificate images are SimpleDraweeView instances that respond to taps in the same
    // way as the text selectors.
    target.certificateFront = Utils.castView(view = Utils.findRequiredView(source, R.id.certificateFront, "field 'certificateFront' and method 'onSelectClick'"), R.id.certificateFront, "field 'certificateFront'", SimpleDraweeView.class);
    viewCertificateFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClick(p0);
      }
    });
    target.certificateOpposite = Utils.castView(view = Utils.findRequiredView(source, R.id.certificateOpposite, "field 'certificateOpposite' and method 'onSelectClick'"), R.id.certificateOpposite, "field 'certificateOpposite'", SimpleDraweeView.class);
    viewCertificateOpposite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClick(p0);
      }
    });
    target.personCertificate = Utils.castView(view = Utils.findRequiredView(source, R.id.personCertificate, "field 'personCertificate' and method 'onSelectClick'"), R.id.personCertificate, "field 'personCertificate'", SimpleDraweeView.class);
    viewPersonCertificate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClick(p0);
      }
    });
    target.tvBirth = Utils.castView(view = Utils.findRequiredView(source, R.id.tvBirth, "field 'tvBirth' and method 'onSelectClick'"), R.id.tvBirth, "field 'tvBirth'", TextView.class);
    viewBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClick(p0);
      }
    });
    // These inputs, the agree checkbox and the sex radio buttons are only bound to fields and get
    // no listeners.
    target.etPatientName = Utils.findRequiredViewAsType(source, R.id.etPatientName, "field 'etPatientName'", EditText.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.etCardNo, "field 'etCardNo'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.etDetailAddress, "field 'etDetailAddress'", EditText.class);
    target.etSpeciality = Utils.findRequiredViewAsType(source, R.id.etSpeciality, "field 'etSpeciality'", EditText.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.etJob, "field 'etJob'", EditText.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    target.rbTypeMale = Utils.findRequiredViewAsType(source, R.id.rbTypeMale, "field 'rbTypeMale'", RadioButton.class);
    target.rbTypeFemale = Utils.findRequiredViewAsType(source, R.id.rbTypeFemale, "field 'rbTypeFemale'", RadioButton.class);
    target.tvTipName = Utils.findRequiredViewAsType(source, R.id.tvTipName, "field 'tvTipName'", TextView.class);
    // The field tvIdCardType is bound to the ID tvCardType. Renaming either the field or the ID
    // must keep them matched.
    target.tvIdCardType = Utils.castView(view = Utils.findRequiredView(source, R.id.tvCardType, "field 'tvIdCardType' and method 'onSelectClick'"), R.id.tvCardType, "field 'tvIdCardType'", TextView.class);
    viewCardType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClick(p0);
      }
    });
    target.tvTipCardType = Utils.findRequiredViewAsType(source, R.id.tvTipCardType, "field 'tvTipCardType'", TextView.class);
    target.tvTipCardNo = Utils.findRequiredViewAsType(source, R.id.tvTipCardNo, "field 'tvTipCardNo'", TextView.class);
    target.tvTipBirth = Utils.findRequiredViewAsType(source, R.id.tvTipBirth, "field 'tvTipBirth'", TextView.class);
    target.tvTipSex = Utils.findRequiredViewAsType(source, R.id.tvTipSex, "field 'tvTipSex'", TextView.class);
    target.tvTipEmail = Utils.findRequiredViewAsType(source, R.id.tvTipEmail, "field 'tvTipEmail'", TextView.class);
    target.tvTipCountry = Utils.findRequiredViewAsType(source, R.id.tvTipCountry, "field 'tvTipCountry'", TextView.class);
    target.tvTipNation = Utils.findRequiredViewAsType(source, R.id.tvTipNation, "field 'tvTipNation'", TextView.class);
    target.tvTipAddress = Utils.findRequiredViewAsType(source, R.id.tvTipAddress, "field 'tvTipAddress'", TextView.class);
    target.tvTipIdCardFront = Utils.findRequiredViewAsType(source, R.id.tvTipIdCardFront, "field 'tvTipIdCardFront'", TextView.class);
    target.tvTipIdCardBack = Utils.findRequiredViewAsType(source, R.id.tvTipIdCardBack, "field 'tvTipIdCardBack'", TextView.class);
    target.tvTipPersonCertificate = Utils.findRequiredViewAsType(source, R.id.tvTipPersonCertificate, "field 'tvTipPersonCertificate'", TextView.class);
    // tvPerfectInfo and tvTiaoli are bound only for clicks and have no matching field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.tvPerfectInfo, "method 'onSelectClick'");
    viewPerfectInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTiaoli, "method 'onSelectClick'");
    viewTiaoli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Activity fields are nulled first, so that views from the released layout are no longer held
    // through the activity.
    target.tvAddress = null;
    target.tvNation = null;
    target.tvCountry = null;
    target.tvEducationLevel = null;
    target.certificateFront = null;
    target.certificateOpposite = null;
    target.personCertificate = null;
    target.tvBirth = null;
    target.etPatientName = null;
    target.etCardNo = null;
    target.etEmail = null;
    target.etDetailAddress = null;
    target.etSpeciality = null;
    target.etJob = null;
    target.cbAgree = null;
    target.rbTypeMale = null;
    target.rbTypeFemale = null;
    target.tvTipName = null;
    target.tvIdCardType = null;
    target.tvTipCardType = null;
    target.tvTipCardNo = null;
    target.tvTipBirth = null;
    target.tvTipSex = null;
    target.tvTipEmail = null;
    target.tvTipCountry = null;
    target.tvTipNation = null;
    target.tvTipAddress = null;
    target.tvTipIdCardFront = null;
    target.tvTipIdCardBack = null;
    target.tvTipPersonCertificate = null;

    // Removing each listener drops its anonymous object, which holds a reference to target. Every
    // stored view is non-null here, because the constructor either sets all of them or throws.
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewNation.setOnClickListener(null);
    viewNation = null;
    viewCountry.setOnClickListener(null);
    viewCountry = null;
    viewEducationLevel.setOnClickListener(null);
    viewEducationLevel = null;
    viewCertificateFront.setOnClickListener(null);
    viewCertificateFront = null;
    viewCertificateOpposite.setOnClickListener(null);
    viewCertificateOpposite = null;
    viewPersonCertificate.setOnClickListener(null);
    viewPersonCertificate = null;
    viewBirth.setOnClickListener(null);
    viewBirth = null;
    viewCardType.setOnClickListener(null);
    viewCardType = null;
    viewPerfectInfo.setOnClickListener(null);
    viewPerfectInfo = null;
    viewTiaoli.setOnClickListener(null);
    viewTiaoli = null;

    // Clearing target last makes a repeated unbind fail at the guard instead of calling
    // setOnClickListener on the nulled view fields.
    this.target = null;
  }
}
