/*
 * Looks up the two payment rows and two radio buttons of PayActivity by id, checks their types and
 * stores them on the target. unbind clears those four fields, and calling it a second time throws.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayoutWei = Utils.findRequiredViewAsType(source, R.id.layout_wei_pay, "field 'mLayoutWei'", RelativeLayout.class);
    target.mLayoutAli = Utils.findRequiredViewAsType(source, R.id.layout_ali_pay, "field 'mLayoutAli'", RelativeLayout.class);
    target.mRadioWei = Utils.findRequiredViewAsType(source, R.id.radio_weixin, "field 'mRadioWei'", RadioButton.class);
    target.mRadioAli = Utils.findRequiredViewAsType(source, R.id.radio_ali, "field 'mRadioAli'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mLayoutWei = null;
    target.mLayoutAli = null;
    target.mRadioWei = null;
    target.mRadioAli = null;

    this.target = null;
  }
}
