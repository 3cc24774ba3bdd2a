/*
 * Butter Knife binding for TransferDialog: the constructor finds its five view fields in a source
 * view by id, and unbind() sets them to null again.
 */
package com.mimedex.hxxt.qa.end.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TransferDialog_ViewBinding<T extends TransferDialog> implements Unbinder {
  protected T target;

  @UiThread
  public TransferDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type; the quoted field name
    // is used in that error message.
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mEditNum = Utils.findRequiredViewAsType(source, R.id.edit_card_num, "field 'mEditNum'", EditText.class);
    target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind() can run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnOk = null;
    target.mEditPhone = null;
    target.mEditNum = null;
    target.draweeView = null;
    target.mTextName = null;

    this.target = null;
  }
}
