/*
 * ButterKnife binding for BaseRecordFragment: the constructor assigns xRecyclerView and
 * recycler_empty from the inflated layout and fails if either view is missing or has another type.
 * unbind nulls both fields and the target, and throws IllegalStateException if it is called a
 * second time.
 */
package com.mimedex.hxxt.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class BaseRecordFragment_ViewBinding<T extends BaseRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.recycler_empty = null;

    this.target = null;
  }
}
