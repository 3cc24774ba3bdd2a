/*
 * Binds DetailFragment1's remark text and image grid from the given root view. On unbind it nulls
 * them and drops its target, so a second unbind throws IllegalStateException instead of clearing
 * anything twice.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.MoreTextView;
import com.mimedex.hxxt.widget.MyGridView;

public class DetailFragment1_ViewBinding<T extends DetailFragment1> implements Unbinder {
  protected T target;

  @UiThread
  public DetailFragment1_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups: a missing id or a wrong view type throws during construction.
    target.moreTextView = Utils.findRequiredViewAsType(source, R.id.moreTextView, "field 'moreTextView'", MoreTextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moreTextView = null;
    target.gridView = null;

    this.target = null;
  }
}
