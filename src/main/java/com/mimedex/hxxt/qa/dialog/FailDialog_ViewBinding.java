/*
 * Butter Knife binding for FailDialog: the constructor looks up four views in source by id and
 * stores them in the dialog's package-private fields. unbind clears those fields and the target,
 * so it is meant to be called once.
 */
package com.mimedex.hxxt.qa.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class FailDialog_ViewBinding<T extends FailDialog> implements Unbinder {
  protected T target;

  @UiThread
  public FailDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // from source or the view is not of the given class, so a layout without any of these ids
    // fails here.
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
    target.mTextQuestion = Utils.findRequiredViewAsType(source, R.id.text_question, "field 'mTextQuestion'", TextView.class);
    target.mTextRightNum = Utils.findRequiredViewAsType(source,R.id.text_answer,"field 'mTextRightNum'",TextView.class);
    target.mBtnGoOn = Utils.findRequiredViewAsType(source, R.id.btn_go_on, "field 'mBtnGoOn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextNum = null;
    target.mTextQuestion = null;
    target.mBtnGoOn = null;
    target.mTextRightNum=null;

    // Clearing target is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
