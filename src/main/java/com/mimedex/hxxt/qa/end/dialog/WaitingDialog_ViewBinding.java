/*
 * Butter Knife binding for WaitingDialog: it finds the image, title, message and button views by
 * id in a source view, and unbind() releases them.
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
import com.facebook.drawee.view.SimpleDraweeView;

public class WaitingDialog_ViewBinding<T extends WaitingDialog> implements Unbinder {
  protected T target;

  @UiThread
  public WaitingDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
    // The view with id btn_ok is bound to the field mBtn, and the quoted name "mBtn" appears in
    // the lookup error.
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() again after the first call throws IllegalStateException, because target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.draweeView = null;
    target.mTextTitle = null;
    target.mTextContent = null;
    target.mBtn = null;

    this.target = null;
  }
}
