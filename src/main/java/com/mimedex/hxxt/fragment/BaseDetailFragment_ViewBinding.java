/*
 * Fills the root layout, list and no-data text fields of a detail fragment from a given layout by
 * id, and clears all three on unbind. A missing or wrongly typed view makes the lookup throw, and
 * a second unbind throws because the target has already been dropped.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class BaseDetailFragment_ViewBinding<T extends BaseDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.frgRoot = Utils.findRequiredViewAsType(source, R.id.frg_root, "field 'frgRoot'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvHasNoData = Utils.findRequiredViewAsType(source, R.id.hasNoData, "field 'tvHasNoData'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frgRoot = null;
    target.recyclerView = null;
    target.tvHasNoData = null;

    // Dropping the target lets the check above catch a repeated unbind.
    this.target = null;
  }
}
