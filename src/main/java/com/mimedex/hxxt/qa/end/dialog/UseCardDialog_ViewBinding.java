/*
 * Butter Knife binding for UseCardDialog: it looks up the message view and the OK and cancel
 * buttons by id, and unbind() sets them to null again.
 */
package com.mimedex.hxxt.qa.end.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class UseCardDialog_ViewBinding<T extends UseCardDialog> implements Unbinder {
  protected T target;

  @UiThread
  public UseCardDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the source view or has another type.
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
    target.mBtnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOK'", Button.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextContent = null;
    target.mBtnOK = null;
    target.mBtnCancel = null;

    this.target = null;
  }
}
