/*
 * Binds the activity's five view fields to views found under the given root, and nulls them again
 * on unbind. Each lookup is a required-view lookup, so a missing view or a wrong type fails
 * binding.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class ProcessTeamMemberActivity_ViewBinding<T extends ProcessTeamMemberActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProcessTeamMemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    // The field is typed as a plain View, so the lookup needs no type check.
    target.mViewCover = Utils.findRequiredView(source, R.id.cover_view, "field 'mViewCover'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_search, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Each binding unbinds once: target is nulled at the end, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.recycler_empty = null;
    target.mEditSearch = null;
    target.mViewCover = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
