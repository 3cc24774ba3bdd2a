/*
 * Connects PrepareFragment to its layout for ButterKnife. The constructor finds the required tip
 * TextView and go button and routes debounced clicks to PrepareFragment.onClick. unbind clears the
 * same references and the listener. It may run only once: a second call finds target null and
 * throws IllegalStateException.
 */
package com.mimedex.hxxt.qa.end.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class PrepareFragment_ViewBinding<T extends PrepareFragment> implements Unbinder {
  protected T target;

  private View goButton;

  @UiThread
  public PrepareFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
    goButton = Utils.findRequiredView(source, R.id.btn_go, "method 'onClick'");
    goButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextNum = null;

    goButton.setOnClickListener(null);
    goButton = null;

    this.target = null;
  }
}
