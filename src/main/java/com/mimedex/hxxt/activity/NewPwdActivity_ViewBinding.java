/*
 * Connects NewPwdActivity's bound fields and its onClick method to views found under a given root
 * view, and undoes this in unbind. The back, submit and show-password views are each stored in a
 * field and given a debouncing listener that forwards to target.onClick, so all three taps reach
 * the same switch. The description strings passed to the lookup helpers name the field or method
 * used in the error if a view id is missing.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class NewPwdActivity_ViewBinding<T extends NewPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the same holds for the two fields below.
   */
  private View backClickView;

  private View submitClickView;

  private View showPwdClickView;

  @UiThread
  public NewPwdActivity_ViewBinding(final T target, View view) {
    this.target = target;

    View backView;
    // One lookup serves both the field assignment and the listener, which is why the view is also
    // held in a local.
    target.mImageViewBack = Utils.castView(backView = Utils.findRequiredView(view, R.id.login_back, "field 'mImageViewBack' and method 'onClick'"), R.id.login_back, "field 'mImageViewBack'", ImageView.class);
    backClickView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mImageLogo = Utils.findRequiredViewAsType(view, R.id.login_image, "field 'mImageLogo'", ImageView.class);
    target.mEditPwd = Utils.findRequiredViewAsType(view, R.id.et_password, "field 'mEditPwd'", EditText.class);

    View submitView;
    target.mBtnSubmit = Utils.castView(submitView = Utils.findRequiredView(view, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'"), R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitClickView = submitView;
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    View showPwdView;
    target.mImagePwdSee = Utils.castView(showPwdView = Utils.findRequiredView(view, R.id.image_show_psw, "field 'mImagePwdSee' and method 'onClick'"), R.id.image_show_psw, "field 'mImagePwdSee'", ImageView.class);
    showPwdClickView = showPwdView;
    showPwdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageViewBack = null;
    target.mImageLogo = null;
    target.mEditPwd = null;
    target.mBtnSubmit = null;
    target.mImagePwdSee = null;

    backClickView.setOnClickListener(null);
    backClickView = null;

    submitClickView.setOnClickListener(null);
    submitClickView = null;

    showPwdClickView.setOnClickListener(null);
    showPwdClickView = null;

    this.target = null;
  }
}
