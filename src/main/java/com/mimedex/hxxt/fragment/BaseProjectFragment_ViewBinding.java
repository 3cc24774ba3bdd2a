/*
 * Binds BaseProjectFragment's list view and empty-state layout from an inflated layout, then
 * releases them again. The constructor runs on the UI thread after inflation, and unbind may be
 * called only once.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class BaseProjectFragment_ViewBinding<T extends BaseProjectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseProjectFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is a required one: if the id is missing from source or the view has another
    // type, construction throws.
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
