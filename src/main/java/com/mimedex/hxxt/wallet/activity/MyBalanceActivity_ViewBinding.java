/*
 * Binds MyBalanceActivity's balance text, two action labels and three record rows into its fields.
 * Clicks on those five views and on the itemModifyPwd row go to onButtonClick through debouncing
 * listeners. Each clickable view is also stored in a private field so unbind can detach its
 * listener; tvAllCash gets no listener because it is only displayed. The lookup and cast helpers
 * throw when an id is absent or has another type, and the message names the field or method.
 */
package com.mimedex.hxxt.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class MyBalanceActivity_ViewBinding<T extends MyBalanceActivity> implements Unbinder {
  protected T target;

  private View viewApplyCash;

  private View viewContribute;

  private View viewItemChange;

  private View viewItemContribute;

  private View viewItemWithdraw;

  private View viewItemModifyPwd;

  @UiThread
  public MyBalanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The local view variable is reused for each clickable id: it is found, cast into the target
    // field, remembered, then given its listener.
    View view;
    target.mTextAllCash = Utils.findRequiredViewAsType(source, R.id.tvAllCash, "field 'mTextAllCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_cash, "field 'mApplyCash' and method 'onButtonClick'");
    target.mApplyCash = Utils.castView(view, R.id.tv_apply_cash, "field 'mApplyCash'", TextView.class);
    viewApplyCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contribute, "field 'mContribute' and method 'onButtonClick'");
    target.mContribute = Utils.castView(view, R.id.tv_contribute, "field 'mContribute'", TextView.class);
    viewContribute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemChange, "field 'mItemchange' and method 'onButtonClick'");
    target.mItemchange = Utils.castView(view, R.id.itemChange, "field 'mItemchange'", RelativeLayout.class);
    viewItemChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemContribute, "field 'mItemContribute' and method 'onButtonClick'");
    target.mItemContribute = Utils.castView(view, R.id.itemContribute, "field 'mItemContribute'", RelativeLayout.class);
    viewItemContribute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemWithdraw, "field 'mItemWithdraw' and method 'onButtonClick'");
    target.mItemWithdraw = Utils.castView(view, R.id.itemWithdraw, "field 'mItemWithdraw'", RelativeLayout.class);
    viewItemWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    // itemModifyPwd has no matching field in the activity, so it is looked up only for its click
    // listener and nothing is cast.
    view = Utils.findRequiredView(source, R.id.itemModifyPwd, "method 'onButtonClick'");
    viewItemModifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind is allowed once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextAllCash = null;
    target.mApplyCash = null;
    target.mContribute = null;
    target.mItemchange = null;
    target.mItemContribute = null;
    target.mItemWithdraw = null;

    // Clearing the listeners of all six views stops clicks from reaching the activity after
    // unbind; viewItemModifyPwd is cleared like the others, though it never set a target field.
    viewApplyCash.setOnClickListener(null);
    viewApplyCash = null;
    viewContribute.setOnClickListener(null);
    viewContribute = null;
    viewItemChange.setOnClickListener(null);
    viewItemChange = null;
    viewItemContribute.setOnClickListener(null);
    viewItemContribute = null;
    viewItemWithdraw.setOnClickListener(null);
    viewItemWithdraw = null;
    viewItemModifyPwd.setOnClickListener(null);
    viewItemModifyPwd = null;

    this.target = null;
  }
}
