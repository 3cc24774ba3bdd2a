/*
 * Binds MoreTeamActivity's list, empty-state container and empty-message text to their views by
 * resource id. unbind clears those fields and the target, so it may succeed only once. The
 * constructor fills all three fields before anything else uses them.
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

public class MoreTeamActivity_ViewBinding<T extends MoreTeamActivity> implements Unbinder {
  protected T target;
  
  @UiThread
  public MoreTeamActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
    target.mTextEmpty = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTextEmpty'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, because the first one cleared the target.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    target.xRecyclerView = null;
    target.recycler_empty = null;
    target.mTextEmpty = null;
    this.target = null;
  }
}
