/*
 * Butter Knife binding for QARecordActivity. The constructor finds the XRecyclerView in the source
 * view and assigns it to the activity's field. unbind nulls that field and then the target, so
 * later calls throw.
 */
package com.mimedex.hxxt.qa.end.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class QARecordActivity_ViewBinding<T extends QARecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QARecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the target is nulled below, a repeated unbind throws this exception rather than
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;

    this.target = null;
  }
}
