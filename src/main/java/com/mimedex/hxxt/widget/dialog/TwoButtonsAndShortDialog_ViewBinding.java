/*
 * Binds the views of a TwoButtonsAndShortDialog from a source view and wires both buttons' clicks
 * to its onButton, then undoes all of it in unbind. Each view is looked up by id and the lookup
 * fails if the view is missing or of the wrong type. The two button views are kept in fields so
 * unbind can remove their listeners after the target's fields are nulled.
 */
package com.mimedex.hxxt.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class TwoButtonsAndShortDialog_ViewBinding<T extends TwoButtonsAndShortDialog> implements Unbinder {
  protected T target;

  private View negativeView;

  private View positiveView;

  @UiThread
  public TwoButtonsAndShortDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTextTitle'", TextView.class);
    target.mTextMess = Utils.findRequiredViewAsType(source, R.id.message, "field 'mTextMess'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.negativeButton, "field 'mTextNegative' and method 'onButton'");
    target.mTextNegative = Utils.castView(view, R.id.negativeButton, "field 'mTextNegative'", TextView.class);
    negativeView = view;
    // The debouncing listener ignores a click that follows another before the main thread has
    // moved on, so a fast double tap calls onButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButton(v);
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.dialog_layout, "field 'mLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.positiveButton, "field 'mTextPositive' and method 'onButton'");
    target.mTextPositive = Utils.castView(view, R.id.positiveButton, "field 'mTextPositive'", TextView.class);
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButton(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextTitle = null;
    target.mTextMess = null;
    target.mTextNegative = null;
    target.mLayout = null;
    target.mTextPositive = null;

    // Removing the listeners stops the button views from holding the anonymous listeners, which
    // refer to target.
    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;

    this.target = null;
  }
}
