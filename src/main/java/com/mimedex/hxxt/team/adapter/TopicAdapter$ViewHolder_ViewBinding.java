/*
 * Looks up a topic row's ten child views by id under the given root view and stores them in the
 * holder's fields. These are the author avatar, name, date, operation label, text content, photo
 * grid, the layout around the photo grid, and the favour, collect and comment counters. unbind
 * nulls all ten fields and then its own target. A second unbind call hits the null check and
 * throws. A missing view or a view of the wrong type makes the constructor throw, with a message
 * naming the field.
 */
package com.mimedex.hxxt.team.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import razerdp.github.com.widget.PhotoContents;

public class TopicAdapter$ViewHolder_ViewBinding<T extends TopicAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopicAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The avatar is looked up under the header_view id but stored in the field named header.
    target.header = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header'", SimpleDraweeView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
    target.mTextOperation = Utils.findRequiredViewAsType(source, R.id.text_operation, "field 'mTextOperation'", TextView.class);
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
    target.photoContents = Utils.findRequiredViewAsType(source, R.id.photocontents, "field 'photoContents'", PhotoContents.class);
    // The layout under the id content is stored as mLayoutContent. The holder hides it when a
    // topic has no images.
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mLayoutContent'", RelativeLayout.class);
    target.mTextFav = Utils.findRequiredViewAsType(source, R.id.text_fav, "field 'mTextFav'", TextView.class);
    target.mTextCollect = Utils.findRequiredViewAsType(source, R.id.text_collect, "field 'mTextCollect'", TextView.class);
    target.mTextComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'mTextComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a repeated unbind once the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.mTextName = null;
    target.mTextDate = null;
    target.mTextOperation = null;
    target.mTextContent = null;
    target.photoContents = null;
    target.mLayoutContent = null;
    target.mTextFav = null;
    target.mTextCollect = null;
    target.mTextComment = null;

    // Clearing the target last makes any later unbind fail at the check above.
    this.target = null;
  }
}
