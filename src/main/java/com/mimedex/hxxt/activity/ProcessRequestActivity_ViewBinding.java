/*
 * Binds ProcessRequestActivity's annotated fields to views in the given layout and routes clicks
 * on the avatar, Agree and Refuse views to its onButtonClick. The constructor does every lookup
 * and listener setup at once. unbind reverses this by nulling the target's fields and detaching
 * listeners, and it can succeed only once.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProcessRequestActivity_ViewBinding<T extends ProcessRequestActivity> implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View ivApplyIconView;

  private View tvAgreeView;

  private View tvRefuseView;

  @UiThread
  public ProcessRequestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is absent, and castView
    // throws if the view is not a SimpleDraweeView. The found view is reused through the view
    // variable for the listener.
    target.ivApplyIcon = Utils.castView(view = Utils.findRequiredView(source, R.id.ivApplyIcon, "field 'ivApplyIcon' and method 'onButtonClick'"), R.id.ivApplyIcon, "field 'ivApplyIcon'", SimpleDraweeView.class);
    ivApplyIconView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its reset runs on the main
    // thread, so a quick double tap on Agree does not reach onButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // These text views take no listener, so only their fields are bound.
    target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tvApplyName, "field 'tvApplyName'", TextView.class);
    target.tvApplyRemark = Utils.findRequiredViewAsType(source, R.id.tvApplyRemark, "field 'tvApplyRemark'", TextView.class);
    target.tvApplyTel = Utils.findRequiredViewAsType(source, R.id.tvApplyTel, "field 'tvApplyTel'", TextView.class);
    target.tvApplyTeamName = Utils.findRequiredViewAsType(source, R.id.tvApplyTeamName, "field 'tvApplyTeamName'", TextView.class);
    target.tvAgree = Utils.castView(view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onButtonClick'"), R.id.tvAgree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.tvRefuse = Utils.castView(view = Utils.findRequiredView(source, R.id.tvRefuse, "field 'tvRefuse' and method 'onButtonClick'"), R.id.tvRefuse, "field 'tvRefuse'", TextView.class);
    tvRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivApplyIcon = null;
    target.tvApplyName = null;
    target.tvApplyRemark = null;
    target.tvApplyTel = null;
    target.tvApplyTeamName = null;
    target.tvAgree = null;
    target.tvRefuse = null;

    ivApplyIconView.setOnClickListener(null);
    ivApplyIconView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvRefuseView.setOnClickListener(null);
    tvRefuseView = null;

    this.target = null;
  }
}
