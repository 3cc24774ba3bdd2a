/*
 * Binds NoticeInfoListActivity's three view fields from a root view by ID when the binding is
 * created, and clears them in unbind. ButterKnife's required-view lookups throw
 * IllegalStateException when a view is missing or has the wrong type. unbind also nulls target, so
 * a second call throws instead of running twice.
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

public class NoticeInfoListActivity_ViewBinding<T extends NoticeInfoListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeInfoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.recyclerEmpty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recyclerEmpty'", LinearLayout.class);
    target.mTextEmpty = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTextEmpty'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.xRecyclerView = null;
    target.recyclerEmpty = null;
    target.mTextEmpty = null;

    this.target = null;
  }
}
