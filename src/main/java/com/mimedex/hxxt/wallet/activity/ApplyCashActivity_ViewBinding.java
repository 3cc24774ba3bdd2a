/*
 * Connects ApplyCashActivity's annotated fields to views in its layout and routes clicks on the
 * header, confirm and apply-all views to onButtonClick. The constructor looks up each required id
 * in source and writes the view into the target's field. unbind clears those fields and listeners
 * and drops the target, so bindings can be cleared only once.
 */
package com.mimedex.hxxt.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class ApplyCashActivity_ViewBinding<T extends ApplyCashActivity> implements Unbinder {
  /**
   * Null after unbind; a second unbind call then throws.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View zfbHeaderView;
  private View confirmView;
  private View applyAllView;

  @UiThread
  public ApplyCashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEditApplyCash = Utils.findRequiredViewAsType(source, R.id.etApplyCash, "field 'mEditApplyCash'", EditText.class);
    target.mTextMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'mTextMoney'", TextView.class);
    target.mZfbTob = Utils.findRequiredViewAsType(source, R.id.rl_zfb_top, "field 'mZfbTob'", RelativeLayout.class);
    // The header is both a bound field and a click source, so it is found once and then cast to
    // LinearLayout.
    View view = Utils.findRequiredView(source, R.id.ll_zfb_header, "field 'mZfbHeader' and method 'onButtonClick'");
    target.mZfbHeader = Utils.castView(view, R.id.ll_zfb_header, "field 'mZfbHeader'", LinearLayout.class);
    this.zfbHeaderView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap does not
    // open two pickers or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.mZfbName = Utils.findRequiredViewAsType(source, R.id.tv_zfb_name, "field 'mZfbName'", TextView.class);
    target.mZfbAccount = Utils.findRequiredViewAsType(source, R.id.tv_zfb_account, "field 'mZfbAccount'", TextView.class);
    // Confirm and apply-all have no field, only the click route.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onButtonClick'");
    this.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvApplyAll, "method 'onButtonClick'");
    this.applyAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditApplyCash = null;
    target.mTextMoney = null;
    target.mZfbTob = null;
    target.mZfbHeader = null;
    target.mZfbName = null;
    target.mZfbAccount = null;

    // Listeners are removed so the views no longer reference target.
    zfbHeaderView.setOnClickListener(null);
    zfbHeaderView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    applyAllView.setOnClickListener(null);
    applyAllView = null;

    this.target = null;
  }
}
