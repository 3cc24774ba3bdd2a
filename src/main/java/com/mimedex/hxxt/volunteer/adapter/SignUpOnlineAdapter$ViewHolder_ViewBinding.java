/*
 * Copies the five views of an online sign-up row into a SignUpOnlineAdapter.ViewHolder when
 * constructed: avatar, name, date, finish button and checkbox. unbind sets those fields back to
 * null. Every lookup is a required one, so a layout missing any of these ids throws here, naming
 * the field.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SignUpOnlineAdapter$ViewHolder_ViewBinding<T extends SignUpOnlineAdapter.ViewHolder> implements Unbinder {
  /**
   * Kept so unbind clears the holder it filled. It is nulled afterwards to mark the binding as
   * spent.
   */
  protected T target;

  @UiThread
  public SignUpOnlineAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
    target.mTvFinish = Utils.findRequiredViewAsType(source, R.id.tv_item_select, "field 'mTvFinish'", TextView.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.cb_select_item, "field 'mSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a repeated call throws here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.draweeView = null;
    target.mTextName = null;
    target.mTextDate = null;
    target.mTvFinish = null;
    target.mSelect = null;

    this.target = null;
  }
}
