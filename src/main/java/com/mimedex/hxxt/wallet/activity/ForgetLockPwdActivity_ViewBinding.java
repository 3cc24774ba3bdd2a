/*
 * Binds the four views that ForgetLockPwdActivity annotates with @BindView into its fields from
 * the source view, and clears them again on unbind. findRequiredViewAsType throws if an id is
 * missing or its view has another type, and names the field in the message.
 */
package com.mimedex.hxxt.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.ClearEditText;
import com.mimedex.hxxt.widget.CounterButton;

public class ForgetLockPwdActivity_ViewBinding<T extends ForgetLockPwdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ForgetLockPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBtnOK = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mBtnOK'", Button.class);
    target.mTextPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'mTextPhone'", TextView.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'mEditCode'", ClearEditText.class);
    target.mCouBtnCode = Utils.findRequiredViewAsType(source, R.id.regist_counter, "field 'mCouBtnCode'", CounterButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so unbind may be called once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnOK = null;
    target.mTextPhone = null;
    target.mEditCode = null;
    target.mCouBtnCode = null;

    this.target = null;
  }
}
