/*
 * Connects the four view fields of BaseStatisticsDetailFragment to views found by id in the
 * inflated layout. It clears them again on unbind, so the fragment stops holding views from a
 * discarded layout.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class BaseStatisticsDetailFragment_ViewBinding<T extends BaseStatisticsDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseStatisticsDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // These are required lookups: if the layout lacks any of these ids, or holds a different view
    // type, construction throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.mTextEmpty = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTextEmpty'", TextView.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mTextEmpty = null;
    target.iv_top = null;
    target.recycler_empty = null;

    // Clearing target is what makes a second unbind reach the IllegalStateException above.
    this.target = null;
  }
}
