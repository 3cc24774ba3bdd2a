/*
 * Attaches the single text_name view to a SelectActiveTypeAdapter.ViewHolder's mTextName and
 * detaches it on unbind. A missing view or wrong view class throws during construction. Because
 * the target is cleared, a second unbind throws IllegalStateException.
 */
package com.mimedex.hxxt.team.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class SelectActiveTypeAdapter$ViewHolder_ViewBinding<T extends SelectActiveTypeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectActiveTypeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextName = null;

    // Clearing the target here makes any repeat unbind fail at the guard above.
    this.target = null;
  }
}
