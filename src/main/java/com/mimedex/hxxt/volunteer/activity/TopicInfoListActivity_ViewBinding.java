/*
 * Connects TopicInfoListActivity's list, empty panel and empty-message text to the views under a
 * given root view, and clears those fields again on unbind.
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

public class TopicInfoListActivity_ViewBinding<T extends TopicInfoListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TopicInfoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.recyclerEmpty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recyclerEmpty'", LinearLayout.class);
    target.mTextEmpty = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTextEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.recyclerEmpty = null;
    target.mTextEmpty = null;

    this.target = null;
  }
}
