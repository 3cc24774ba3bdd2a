/*
 * Looks up MyCollectionBankCardActivity's RecyclerView and add-bank LinearLayout by id and stores
 * them in its fields. unbind nulls both fields and throws if called a second time. No click
 * listeners are attached here.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class MyCollectionBankCardActivity_ViewBinding<T extends MyCollectionBankCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectionBankCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.bankcardview, "field 'mRecycleView'", RecyclerView.class);
    target.mLinearAddBank = Utils.findRequiredViewAsType(source, R.id.linear_addbank, "field 'mLinearAddBank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRecycleView = null;
    target.mLinearAddBank = null;

    this.target = null;
  }
}
