/*
 * Looks up the six views of a comment row by id and assigns them to a
 * CommentListAdapter.ViewHolder, then clears them again on unbind. Utils.findRequiredViewAsType
 * throws if a view is missing or has the wrong type, and the description string names the field in
 * that error. unbind nulls every field and the target, so a second call throws
 * IllegalStateException.
 */
package com.mimedex.hxxt.team.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommentListAdapter$ViewHolder_ViewBinding<T extends CommentListAdapter.ViewHolder> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public CommentListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
    target.mTextReply = Utils.findRequiredViewAsType(source, R.id.text_reply, "field 'mTextReply'", TextView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
    target.mLayoutReply = Utils.findRequiredViewAsType(source, R.id.layout_reply, "field 'mLayoutReply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.draweeView = null;
    target.mTextReply = null;
    target.mTextName = null;
    target.mTextDate = null;
    target.mTextContent = null;
    target.mLayoutReply = null;

    this.target = null;
  }
}
