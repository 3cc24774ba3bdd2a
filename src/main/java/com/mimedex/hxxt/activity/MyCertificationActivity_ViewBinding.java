/*
 * Butter Knife binding for MyCertificationActivity. It looks up the grid, the empty-state layout
 * and the introduction text by id in the source view and writes them into the activity. unbind
 * nulls all three fields and the target.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class MyCertificationActivity_ViewBinding<T extends MyCertificationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCertificationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has an unexpected type, so the layout
    // must contain all three views.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
    target.mIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_my_cert_introduce, "field 'mIntroduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.recycler_empty = null;
    target.mIntroduce = null;

    // Dropping target leaves the binding unusable afterwards.
    this.target = null;
  }
}
