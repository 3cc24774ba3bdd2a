/*
 * Binds the detail screen's comment list and comment box to the activity fields by resource id,
 * and clears them again in unbind. A missing or wrongly typed view makes the constructor throw,
 * and a second unbind throws because the target is already null.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.CommentBox;

public class TeamNewsDetailActivity_ViewBinding<T extends TeamNewsDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeamNewsDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.mCommentBox = Utils.findRequiredViewAsType(source, R.id.comment_box, "field 'mCommentBox'", CommentBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.mCommentBox = null;

    this.target = null;
  }
}
