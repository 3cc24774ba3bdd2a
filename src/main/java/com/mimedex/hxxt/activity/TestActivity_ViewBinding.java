/*
 * Connects the btn_raising view to TestActivity.onButtonClick through a debounced listener and
 * keeps the view so unbind can remove that listener. unbind clears the stored view and the target,
 * and throws IllegalStateException on a second call.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  protected T target;

  private View viewBtnRaising;

  @UiThread
  public TestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btn_raising. The quoted text names the handler in that error.
    view = Utils.findRequiredView(source, R.id.btn_raising, "method 'onButtonClick'");
    viewBtnRaising = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewBtnRaising.setOnClickListener(null);
    viewBtnRaising = null;

    this.target = null;
  }
}
