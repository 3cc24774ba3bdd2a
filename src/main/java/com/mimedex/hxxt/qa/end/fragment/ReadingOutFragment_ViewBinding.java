/*
 * Wires ReadingOutFragment's single mTextEndTime field to the text_end_time view of its layout,
 * and unbind clears it once.
 */
package com.mimedex.hxxt.qa.end.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class ReadingOutFragment_ViewBinding<T extends ReadingOutFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ReadingOutFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTextEndTime = Utils.findRequiredViewAsType(source, R.id.text_end_time, "field 'mTextEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null after the first unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextEndTime = null;

    this.target = null;
  }
}
