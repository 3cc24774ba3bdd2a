/*
 * Butter Knife binding for QAToast: it sets the text_num TextView field from source, and unbind
 * clears that field and the target.
 */
package com.mimedex.hxxt.qa.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class QAToast_ViewBinding<T extends QAToast> implements Unbinder {
  protected T target;

  @UiThread
  public QAToast_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if text_num is missing from source or is not a TextView.
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextNum = null;

    this.target = null;
  }
}
