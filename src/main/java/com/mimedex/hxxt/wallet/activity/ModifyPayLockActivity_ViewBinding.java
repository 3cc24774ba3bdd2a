/*
 * Connects ModifyPayLockActivity's three bound TextViews and routes clicks on the negative and
 * positive views to its onClick. The two clickable views are kept in their own fields so unbind
 * can remove their listeners and drop the reference back to the activity.
 */
package com.mimedex.hxxt.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class ModifyPayLockActivity_ViewBinding<T extends ModifyPayLockActivity> implements Unbinder {
  protected T target;

  private View viewNegative;

  private View viewPositive;

  @UiThread
  public ModifyPayLockActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.negative, "field 'mNegative' and method 'onClick'");
    target.mNegative = Utils.castView(view, R.id.negative, "field 'mNegative'", TextView.class);
    viewNegative = view;
    // DebouncingOnClickListener drops a second click delivered before its posted reset runs, so a
    // quick double tap starts SetPayLockActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.positive, "field 'mPositive' and method 'onClick'");
    target.mPositive = Utils.castView(view, R.id.positive, "field 'mPositive'", TextView.class);
    viewPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind may run once; afterwards target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mNegative = null;
    target.mPositive = null;

    // Listeners are cleared before the references are dropped, so later taps can no longer reach
    // the unbound activity.
    viewNegative.setOnClickListener(null);
    viewNegative = null;
    viewPositive.setOnClickListener(null);
    viewPositive = null;

    this.target = null;
  }
}
