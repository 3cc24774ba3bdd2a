/*
 * Binds the views of a TwoButtonsTitleCrossDialog by id, checking each one's type, and sends
 * clicks on both buttons to the dialog's onButton; unbind clears every bound field and listener.
 * The button views are kept in fields only so unbind can detach their listeners once the target's
 * fields are nulled.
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

public class TwoButtonsTitleCrossDialog_ViewBinding<T extends TwoButtonsTitleCrossDialog> implements Unbinder {
  protected T target;

  private View negativeView;

  private View positiveView;

  @UiThread
  public TwoButtonsTitleCrossDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTextTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.negativeButton, "field 'mBtnNegative' and method 'onButton'");
    target.mBtnNegative = Utils.castView(view, R.id.negativeButton, "field 'mBtnNegative'", TextView.class);
    negativeView = view;
    // The debouncing listener swallows a click that comes before the previous one has been
    // dispatched, keeping a double tap from firing onButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.positiveButton, "field 'mBtnPositive' and method 'onButton'");
    target.mBtnPositive = Utils.castView(view, R.id.positiveButton, "field 'mBtnPositive'", TextView.class);
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButton(v);
      }
    });
    // The container is bound after both buttons; the lookup order changes only which missing view
    // is reported first, since each required lookup throws on failure.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.message = null;
    target.mTextTitle = null;
    target.mBtnNegative = null;
    target.mBtnPositive = null;
    target.mLayout = null;

    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;

    this.target = null;
  }
}
