/*
 * Copies six views from an already inflated source view into fields of a BaseTSDetailActivity: the
 * sign-count and bottom layouts, a count text, a sign button, the comment box and the list. unbind
 * clears the same fields again. Every lookup is required, so a missing id or a view of another
 * type fails while the constructor runs.
 */
package com.mimedex.hxxt.team.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.CommentBox;

public class BaseTSDetailActivity_ViewBinding<T extends BaseTSDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseTSDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bottomSignCount = Utils.findRequiredViewAsType(source, R.id.ll_sign_count, "field 'bottomSignCount'", LinearLayout.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mLayoutBottom'", LinearLayout.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCount'", TextView.class);
    target.mBtn_sign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'mBtn_sign'", Button.class);
    target.mCommentBox = Utils.findRequiredViewAsType(source, R.id.comment_box, "field 'mCommentBox'", CommentBox.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so unbind works only once and a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomSignCount = null;
    target.mLayoutBottom = null;
    target.mTextCount = null;
    target.mBtn_sign = null;
    target.mCommentBox = null;
    target.xRecyclerView = null;

    // Subclasses that override unbind must call this version, as @CallSuper asks, or this
    // reference and the six fields stay set.
    this.target = null;
  }
}
