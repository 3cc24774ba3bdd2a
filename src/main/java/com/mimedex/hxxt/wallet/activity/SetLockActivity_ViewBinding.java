/*
 * Looks up the lock screen's password field, prompt text and forgot link by id in source and
 * stores them in the target SetLockActivity's fields. Utils throws if an id is missing or has the
 * wrong view type. unbind nulls those fields and throws if called a second time.
 */
package com.mimedex.hxxt.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class SetLockActivity_ViewBinding<T extends SetLockActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetLockActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEditPsw = Utils.findRequiredViewAsType(source, R.id.edit_psw, "field 'mEditPsw'", EditText.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
    target.mTextForget = Utils.findRequiredViewAsType(source, R.id.text_forget, "field 'mTextForget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditPsw = null;
    target.mTextView = null;
    target.mTextForget = null;

    this.target = null;
  }
}
