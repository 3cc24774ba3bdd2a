/*
 * ButterKnife binding for the order page. The constructor looks up each required view, casts it,
 * and stores it in the activity's fields. It routes clicks on the address view through a
 * debouncing listener to the activity's onClick. unbind clears every field and that listener.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

/**
 * Keeps the target until unbind, which sets it to null.
 */
public class EditOrderInfoActivity_ViewBinding<T extends EditOrderInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the click listener it installed.
   */
  private View locationView;

  @UiThread
  public EditOrderInfoActivity_ViewBinding(final T target, View view) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(view, R.id.edit_info_name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(view, R.id.edit_info_phone, "field 'mPhone'", EditText.class);
    // A single lookup serves both the mLocation field and the click listener.
    View view1 = Utils.findRequiredView(view, R.id.info_location, "field 'mLocation' and method 'onClick'");
    target.mLocation = Utils.castView(view1, R.id.info_location, "field 'mLocation'", TextView.class);
    locationView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mSelectZfb = Utils.findRequiredViewAsType(view, R.id.cb_select_zfb, "field 'mSelectZfb'", CheckBox.class);
    target.mSelectWallet = Utils.findRequiredViewAsType(view, R.id.cb_select_wallet, "field 'mSelectWallet'", CheckBox.class);
    target.mLLSelectZfb = Utils.findRequiredViewAsType(view, R.id.ll_select_zfb, "field 'mLLSelectZfb'", LinearLayout.class);
    target.mLLSelectWallet = Utils.findRequiredViewAsType(view, R.id.ll_select_wallet, "field 'mLLSelectWallet'", LinearLayout.class);
    target.mMoney = Utils.findRequiredViewAsType(view, R.id.tv_edit_info_wallet, "field 'mMoney'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(view, R.id.tv_edit_info_price, "field 'mTvPrice'", TextView.class);
    target.mBtnEnsure = Utils.findRequiredViewAsType(view, R.id.btn_edit_info_ensure, "field 'mBtnEnsure'", Button.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(view, R.id.btn_edit_info_cancel, "field 'mBtnCancel'", Button.class);
    target.mTvWalletPayed = Utils.findRequiredViewAsType(view, R.id.tv_wallet_payed, "field 'mTvWalletPayed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mPhone = null;
    target.mLocation = null;
    target.mSelectZfb = null;
    target.mSelectWallet = null;
    target.mLLSelectZfb = null;
    target.mLLSelectWallet = null;
    target.mMoney = null;
    target.mTvPrice = null;
    target.mBtnEnsure = null;
    target.mBtnCancel = null;
    target.mTvWalletPayed = null;

    // Detaching the listener drops its reference to the target, which the anonymous listener
    // captured.
    locationView.setOnClickListener(null);
    locationView = null;

    this.target = null;
  }
}
