/*
 * Connects ForgetPwdActivity's nine fields to views found by id in a source view. Clicks on the
 * submit button, the show-password icon and the back view are routed to BindClickListener. The
 * three clickable views are kept in fields so unbind can remove their listeners. Unbind also nulls
 * every bound field and the target, so calling it twice throws IllegalStateException.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.ClearEditText;
import com.mimedex.hxxt.widget.CounterButton;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach its click listener. The two fields below serve the same
   * purpose.
   */
  private View loginView;

  private View showPwdView;

  private View backView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and castView then checks the view is a Button
    // before it is stored in mBtnLogin.
    view = Utils.findRequiredView(source, R.id.login, "field 'mBtnLogin' and method 'BindClickListener'");
    target.mBtnLogin = Utils.castView(view, R.id.login, "field 'mBtnLogin'", Button.class);
    loginView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap reaches BindClickListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is a final parameter so the anonymous listener can capture it and call the
        // activity method directly.
        target.BindClickListener(v);
      }
    });
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'mEditCode'", ClearEditText.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'mEditPhone'", ClearEditText.class);
    target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.regist_psw, "field 'mEditPwd'", ClearEditText.class);
    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.login_image, "field 'mImageLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_show_psw, "field 'mImagePwdSee' and method 'BindClickListener'");
    target.mImagePwdSee = Utils.castView(view, R.id.image_show_psw, "field 'mImagePwdSee'", ImageView.class);
    showPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BindClickListener(v);
      }
    });
    target.mCouBtnCode = Utils.findRequiredViewAsType(source, R.id.regist_counter, "field 'mCouBtnCode'", CounterButton.class);
    target.layoutBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    // The back view has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.login_back, "method 'BindClickListener'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BindClickListener(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Nulling the fields stops the activity from holding views after unbinding.
    target.mBtnLogin = null;
    target.mEditCode = null;
    target.mEditPhone = null;
    target.mEditPwd = null;
    target.mImageLogo = null;
    target.mImagePwdSee = null;
    target.mCouBtnCode = null;
    target.layoutBottom = null;
    target.layoutContent = null;

    // Each listener is removed before its view reference is dropped.
    loginView.setOnClickListener(null);
    loginView = null;
    showPwdView.setOnClickListener(null);
    showPwdView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
