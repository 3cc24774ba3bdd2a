/*
 * Butter Knife binding for InputDialog: it fills the code field and the OK button from source, and
 * unbind later sets both back to null.
 */
package com.mimedex.hxxt.qa.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class InputDialog_ViewBinding<T extends InputDialog> implements Unbinder {
  protected T target;

  @UiThread
  public InputDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or has the wrong view class.
    target.mTextCode = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'mTextCode'", EditText.class);
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextCode = null;
    target.mBtnOk = null;

    // Clearing target makes unbind a one-shot operation.
    this.target = null;
  }
}
