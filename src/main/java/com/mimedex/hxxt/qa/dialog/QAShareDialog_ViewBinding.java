/*
 * Butter Knife binding for QAShareDialog: the only bound view is the invite text field. The
 * platform buttons are looked up separately in the dialog's initView.
 */
package com.mimedex.hxxt.qa.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class QAShareDialog_ViewBinding<T extends QAShareDialog> implements Unbinder {
  protected T target;

  @UiThread
  public QAShareDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if text_invite is missing from source or is not a TextView.
    target.mTextCode = Utils.findRequiredViewAsType(source, R.id.text_invite, "field 'mTextCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents unbinding twice; target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextCode = null;

    this.target = null;
  }
}
