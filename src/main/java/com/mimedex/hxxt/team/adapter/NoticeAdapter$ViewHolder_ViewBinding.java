/*
 * Attaches the eight view fields of a NoticeAdapter.ViewHolder to views found under a source view,
 * and detaches them again. The constructor looks up each id with Butter Knife's
 * findRequiredViewAsType, which throws if a view is missing or has the wrong class; the quoted
 * field name goes into that error message. unbind nulls every field and then the stored target, so
 * each binding can be undone only once.
 */
package com.mimedex.hxxt.team.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import razerdp.github.com.widget.PhotoContents;

public class NoticeAdapter$ViewHolder_ViewBinding<T extends NoticeAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder from the constructor until unbind; null means the bindings were already
   * cleared.
   */
  protected T target;

  @UiThread
  public NoticeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header'", SimpleDraweeView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
    target.mTextOperation = Utils.findRequiredViewAsType(source, R.id.text_operation, "field 'mTextOperation'", TextView.class);
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
    target.photoContents = Utils.findRequiredViewAsType(source, R.id.photocontents, "field 'photoContents'", PhotoContents.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mLayoutContent'", RelativeLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this check and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.mTextName = null;
    target.mTextDate = null;
    target.mTextOperation = null;
    target.mTextContent = null;
    target.photoContents = null;
    target.mLayoutContent = null;
    target.mLayout = null;

    // Clearing the target last is what makes any later unbind hit the guard above.
    this.target = null;
  }
}
