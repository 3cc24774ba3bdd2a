/*
 * Connects CommentActivity's five view fields to the views found by id under a source view, and
 * clears them again on unbind.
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
import com.mimedex.hxxt.widget.CommentBox;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or has another view
    // type, so the layout must contain all five ids.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.mCommentBox = Utils.findRequiredViewAsType(source, R.id.my_comment_box, "field 'mCommentBox'", CommentBox.class);
    target.mTextEmpty = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTextEmpty'", TextView.class);
    target.mTextRetry = Utils.findRequiredViewAsType(source, R.id.tv_data_retry, "field 'mTextRetry'", TextView.class);
    target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared at the end; after unbind, the activity's
    // view fields are null and must not be used.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.mCommentBox = null;
    target.mTextEmpty = null;
    target.mTextRetry = null;
    target.recycler_empty = null;

    this.target = null;
  }
}
