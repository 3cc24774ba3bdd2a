/*
 * Attaches and releases the three views that ApplicationProgressActivity uses. The constructor
 * finds each id under the given root view and assigns it into the activity's package-visible
 * fields; unbind clears those fields and the target reference.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class ApplicationProgressActivity_ViewBinding<T extends ApplicationProgressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ApplicationProgressActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
    target.tvMsgTip = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsgTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the target is cleared at the end, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.recycler_empty = null;
    target.tvMsgTip = null;

    this.target = null;
  }
}
