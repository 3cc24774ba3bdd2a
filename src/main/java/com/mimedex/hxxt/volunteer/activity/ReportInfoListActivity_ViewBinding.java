/*
 * Binds ReportInfoListActivity's XRecyclerView, its empty-state layout and the message text by id
 * when constructed, using Butter Knife's findRequiredViewAsType, which fails if a view is missing
 * or of another type. unbind nulls those fields and the target; a second call throws
 * IllegalStateException because the target is already cleared.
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

public class ReportInfoListActivity_ViewBinding<T extends ReportInfoListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReportInfoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.recyclerEmpty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recyclerEmpty'", LinearLayout.class);
    target.mTextEmpty = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTextEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.recyclerEmpty = null;
    target.mTextEmpty = null;

    this.target = null;
  }
}
