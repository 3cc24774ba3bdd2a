/*
 * Connects the image and name views of a horizontal certificate row to the fields of a
 * MyCertAdapter.MyHolderHorizontal and disconnects them again. The constructor looks each view up
 * by id and type, and unbind clears the fields; unbind works once per binding, and a second call
 * throws IllegalStateException.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class MyCertAdapter$MyHolderHorizontal_ViewBinding<T extends MyCertAdapter.MyHolderHorizontal>
    implements Unbinder {
  protected T target;

  @UiThread
  public MyCertAdapter$MyHolderHorizontal_ViewBinding(T target, View source) {
    this.target = target;

    target.mCertImg = Utils.findRequiredViewAsType(source, R.id.sdv_pg_answer_img, "field 'mCertImg'", ImageView.class);
    target.mCertName = Utils.findRequiredViewAsType(source, R.id.tv_pg_answer_name, "field 'mCertName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCertImg = null;
    target.mCertName = null;

    this.target = null;
  }
}
