/*
 * Connects ProveActivity's annotated fields and click handler to views in the inflated layout, and
 * undoes that in unbind. Taps on the relation field and on the select-relative label both go to
 * onSelectRelative. Those two views are kept so unbind can detach their listeners.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class ProveActivity_ViewBinding<T extends ProveActivity> implements Unbinder {
  protected T target;

  private View viewEditRelative;

  private View viewSelectRelative;

  @UiThread
  public ProveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEditReason = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'mEditReason'", EditText.class);
    // The relation EditText is both a bound field and a click target, so it is looked up once and
    // then cast, with a message naming both uses if it is missing.
    view = Utils.findRequiredView(source, R.id.editRelative, "field 'mEditRelative' and method 'onSelectRelative'");
    target.mEditRelative = Utils.castView(view, R.id.editRelative, "field 'mEditRelative'", EditText.class);
    viewEditRelative = view;
    // Debounced listener: taps that arrive in quick succession are collapsed into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectRelative();
      }
    });
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mTextLength = Utils.findRequiredViewAsType(source, R.id.text_length, "field 'mTextLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSelectRelative, "method 'onSelectRelative'");
    viewSelectRelative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectRelative();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditReason = null;
    target.mEditRelative = null;
    target.mEditName = null;
    target.mTextLength = null;

    viewEditRelative.setOnClickListener(null);
    viewEditRelative = null;
    viewSelectRelative.setOnClickListener(null);
    viewSelectRelative = null;

    this.target = null;
  }
}
