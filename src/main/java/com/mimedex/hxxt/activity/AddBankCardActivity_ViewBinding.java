/*
 * Assigns AddBankCardActivity's six annotated view fields by looking up their ids in a source
 * view, and sets them back to null on unbind.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.BankCardEditText;

public class AddBankCardActivity_ViewBinding<T extends AddBankCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddBankCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout change fails at binding time instead of causing a later null.
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mEditBankName = Utils.findRequiredViewAsType(source, R.id.edit_bank_name, "field 'mEditBankName'", EditText.class);
    target.mEditCardNum = Utils.findRequiredViewAsType(source, R.id.edit_card_num, "field 'mEditCardNum'", BankCardEditText.class);
    target.mEditCardNum_ = Utils.findRequiredViewAsType(source, R.id.edit_card_num_, "field 'mEditCardNum_'", BankCardEditText.class);
    target.mEditProvince = Utils.findRequiredViewAsType(source, R.id.edit_province, "field 'mEditProvince'", EditText.class);
    target.mEditCity = Utils.findRequiredViewAsType(source, R.id.edit_city, "field 'mEditCity'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once: target is set to null at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditName = null;
    target.mEditBankName = null;
    target.mEditCardNum = null;
    target.mEditCardNum_ = null;
    target.mEditProvince = null;
    target.mEditCity = null;

    this.target = null;
  }
}
