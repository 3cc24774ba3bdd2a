/*
 * Connects MyCertificationDetailActivity's layout views to its three fields. Apply-button clicks
 * go to the activity's onClick through Butterknife's DebouncingOnClickListener, which ignores
 * rapid repeat clicks. unbind undoes both and can run only once per binding.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.RectDraweeView;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyCertificationDetailActivity_ViewBinding<T extends MyCertificationDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener after the activity's field has been cleared.
   */
  private View goApplyView;

  @UiThread
  public MyCertificationDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_go_apply, "field 'mBtnGoApply' and method 'onClick'");
    target.mBtnGoApply = Utils.castView(view, R.id.btn_go_apply, "field 'mBtnGoApply'", Button.class);
    goApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCertImg = Utils.findRequiredViewAsType(source, R.id.sdv_certification_detail_img, "field 'mCertImg'", SimpleDraweeView.class);
    target.mCertImg2 = Utils.findRequiredViewAsType(source, R.id.img_cert_detail, "field 'mCertImg2'", RectDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mBtnGoApply = null;
    target.mCertImg = null;
    target.mCertImg2 = null;

    goApplyView.setOnClickListener(null);
    goApplyView = null;

    this.target = null;
  }
}
