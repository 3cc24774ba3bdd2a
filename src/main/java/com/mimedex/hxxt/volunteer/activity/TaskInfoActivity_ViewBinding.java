/*
 * Binds TaskInfoActivity's web view, bottom bar and two bottom labels by id, and sends clicks on
 * the llNext view to onButtonClick. The clicked view is kept in llNextView so that unbind can
 * detach its listener. unbind clears every bound field and the target, and calling it a second
 * time throws.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.ProgressWebView;

public class TaskInfoActivity_ViewBinding<T extends TaskInfoActivity> implements Unbinder {
  protected T target;

  private View llNextView;

  @UiThread
  public TaskInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.tvDetailShowTip = Utils.findRequiredViewAsType(source, R.id.tvDetailShowTip, "field 'tvDetailShowTip'", TextView.class);
    target.tvDetailShowNum = Utils.findRequiredViewAsType(source, R.id.tvDetailShowNum, "field 'tvDetailShowNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llNext, "method 'onButtonClick'");
    llNextView = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that follows another almost at
    // once, so a quick double tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.llBottom = null;
    target.tvDetailShowTip = null;
    target.tvDetailShowNum = null;

    // Removing the listener stops later clicks from calling into an activity that has been
    // unbound.
    llNextView.setOnClickListener(null);
    llNextView = null;

    this.target = null;
  }
}
