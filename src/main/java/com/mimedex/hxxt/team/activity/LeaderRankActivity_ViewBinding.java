/*
 * Connects LeaderRankActivity's three view fields to views looked up by id in a source view, and
 * clears them again. The constructor fills each field through findRequiredViewAsType, which throws
 * if the id is absent or the view has another type. unbind nulls the fields and then its own
 * target, so the binding can be undone only once.
 */
package com.mimedex.hxxt.team.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class LeaderRankActivity_ViewBinding<T extends LeaderRankActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LeaderRankActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a field description that appears in the exception message when the view
    // cannot be found or cast.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
    target.mTextEmpty = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTextEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.recycler_empty = null;
    target.mTextEmpty = null;

    this.target = null;
  }
}
