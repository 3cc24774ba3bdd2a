/*
 * Copies the four views of a sign-up row into the fields of a SignUpManAdapter.ViewHolder when
 * constructed, and sets those fields back to null in unbind. Each lookup goes through
 * ButterKnife's required-view check, so a layout without one of these ids fails here with an
 * exception that names the field.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SignUpManAdapter$ViewHolder_ViewBinding<T extends SignUpManAdapter.ViewHolder> implements Unbinder {
  /**
   * Kept so unbind clears the same holder that was filled. Setting it to null afterwards marks
   * this binding as used up.
   */
  protected T target;

  @UiThread
  public SignUpManAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mTextTel = Utils.findRequiredViewAsType(source, R.id.text_tel, "field 'mTextTel'", TextView.class);
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any later call stops here and does not reach the field
    // assignments below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.draweeView = null;
    target.mTextName = null;
    target.mTextTel = null;
    target.mTextDate = null;

    this.target = null;
  }
}
