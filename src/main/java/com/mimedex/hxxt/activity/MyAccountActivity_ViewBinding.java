/*
 * Butter Knife binding for MyAccountActivity. The constructor looks up the list, the apply view
 * and the money view by id in the source view and assigns them into the activity's fields. unbind
 * clears those fields and the target so the views are no longer referenced.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class MyAccountActivity_ViewBinding<T extends MyAccountActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyAccountActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.myaccountview, "field 'mRecycleView'", RecyclerView.class);
    target.mTextApplyMoney = Utils.findRequiredViewAsType(source, R.id.applymoney, "field 'mTextApplyMoney'", TextView.class);
    target.mTextMoney = Utils.findRequiredViewAsType(source, R.id.myaccount_money, "field 'mTextMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;
    target.mTextApplyMoney = null;
    target.mTextMoney = null;

    // Clearing target is what marks this binding as spent.
    this.target = null;
  }
}
