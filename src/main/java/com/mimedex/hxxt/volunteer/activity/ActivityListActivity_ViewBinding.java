/*
 * Binds an ActivityListActivity's list, empty-state panel and empty message to views in a given
 * root, and clears them again through ButterKnife's Unbinder. unbind() nulls the same three fields
 * the constructor set, and a second call throws.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class ActivityListActivity_ViewBinding<T extends ActivityListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The list field is looked up under R.id.recyclerView, matching its @BindView, not under an id
    // named xRecyclerView.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
    target.mTextEmpty = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTextEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.recycler_empty = null;
    target.mTextEmpty = null;

    this.target = null;
  }
}
