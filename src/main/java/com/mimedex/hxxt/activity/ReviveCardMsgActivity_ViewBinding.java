/*
 * Binds the recycler and empty-state views of ReviveCardMsgActivity into its fields from the given
 * root view. On unbind it nulls those fields and drops its target, so a second unbind throws.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class ReviveCardMsgActivity_ViewBinding<T extends ReviveCardMsgActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReviveCardMsgActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required: a missing or wrongly typed view makes ButterKnife throw here
    // rather than leave a null field.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'xRecyclerView'", XRecyclerView.class);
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
