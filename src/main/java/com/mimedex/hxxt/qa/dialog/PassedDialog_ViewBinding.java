/*
 * Butter Knife binding for PassedDialog: it looks up the content text and the go-on button in
 * source by id and stores them in the dialog's fields. unbind clears them and can run only once.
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

public class PassedDialog_ViewBinding<T extends PassedDialog> implements Unbinder {
  protected T target;

  @UiThread
  public PassedDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent or the view
    // has another class.
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
    target.mBtnGoOn = Utils.findRequiredViewAsType(source, R.id.btn_go_on, "field 'mBtnGoOn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind after a previous unbind fails here because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextContent = null;
    target.mBtnGoOn = null;

    this.target = null;
  }
}
