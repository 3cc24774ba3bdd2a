/*
 * Fills the image, price and name fields of a MyCertAdapter.MyHolder from views found by id in the
 * row, then releases them in unbind.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyCertAdapter$MyHolder_ViewBinding<T extends MyCertAdapter.MyHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public MyCertAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // row or the view has another type.
    target.mCertImg = Utils.findRequiredViewAsType(source, R.id.sdv_pg_answer_img, "field 'mCertImg'",
        SimpleDraweeView.class);
    target.mCertPrice = Utils.findRequiredViewAsType(source, R.id.tv_pg_answer_money, "field 'mCertPrice'",
        TextView.class);
    target.mCertName = Utils.findRequiredViewAsType(source, R.id.tv_pg_answer_name, "field 'mCertName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCertImg = null;
    target.mCertPrice = null;
    target.mCertName = null;

    this.target = null;
  }
}
