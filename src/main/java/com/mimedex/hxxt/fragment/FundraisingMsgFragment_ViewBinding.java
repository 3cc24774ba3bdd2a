/*
 * Looks up the list and empty-state views of FundraisingMsgFragment by id and writes them into its
 * fields. unbind() nulls them again and can run only once per binding.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class FundraisingMsgFragment_ViewBinding<T extends FundraisingMsgFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FundraisingMsgFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ExpandableListView.class);
    target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() on the same binding throws, because this.target is nulled at the end of
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mList = null;
    target.recycler_empty = null;

    // Clearing the target here marks the binding as used up for the check above.
    this.target = null;
  }
}
