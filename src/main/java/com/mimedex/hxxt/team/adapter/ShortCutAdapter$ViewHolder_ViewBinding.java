/*
 * Attaches the eleven view fields of a ShortCutAdapter.ViewHolder to views under a source view,
 * and detaches them again. Each lookup uses Butter Knife's findRequiredViewAsType, which throws
 * when an id is missing or its view has the wrong class; the quoted field name appears in that
 * message. unbind nulls every field and then the target, so the bindings can be released only
 * once.
 */
package com.mimedex.hxxt.team.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShortCutAdapter$ViewHolder_ViewBinding<T extends ShortCutAdapter.ViewHolder> implements Unbinder {
  /**
   * The bound holder, non-null from construction until unbind.
   */
  protected T target;

  @UiThread
  public ShortCutAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Two SimpleDraweeView fields come from different ids: header from header_view and draweeView
    // from draweeView.
    target.header = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header'", SimpleDraweeView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
    target.mTextOperation = Utils.findRequiredViewAsType(source, R.id.text_operation, "field 'mTextOperation'", TextView.class);
    target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTextSubTitle = Utils.findRequiredViewAsType(source, R.id.text_sub_title, "field 'mTextSubTitle'", TextView.class);
    target.mImageStatus = Utils.findRequiredViewAsType(source, R.id.image_status, "field 'mImageStatus'", ImageView.class);
    target.mTextFav = Utils.findRequiredViewAsType(source, R.id.text_fav, "field 'mTextFav'", TextView.class);
    target.mTextCollect = Utils.findRequiredViewAsType(source, R.id.text_collect, "field 'mTextCollect'", TextView.class);
    target.mTextComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'mTextComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here rather than nulling fields on an already-released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.mTextName = null;
    target.mTextDate = null;
    target.mTextOperation = null;
    target.draweeView = null;
    target.mTextTitle = null;
    target.mTextSubTitle = null;
    target.mImageStatus = null;
    target.mTextFav = null;
    target.mTextCollect = null;
    target.mTextComment = null;

    // Nulling the target last arms the guard for any later call.
    this.target = null;
  }
}
