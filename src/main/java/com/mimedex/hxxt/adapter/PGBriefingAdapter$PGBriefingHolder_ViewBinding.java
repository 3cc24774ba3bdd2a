/*
 * Wires the views of one briefing row into a PGBriefingAdapter.PGBriefingHolder and releases them
 * again. The constructor finds each view under source by id, checks its type and stores it in the
 * matching field. unbind nulls every field and then the target. The constructor must run first,
 * and unbind may be called at most once.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PGBriefingAdapter$PGBriefingHolder_ViewBinding<T extends PGBriefingAdapter.PGBriefingHolder> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to reject a repeated call.
   */
  protected T target;

  @UiThread
  public PGBriefingAdapter$PGBriefingHolder_ViewBinding(T target, View source) {
    this.target = target;

    // An id missing from the inflated layout, or bound to a view of another class, makes
    // construction throw with the quoted field name in the message.
    target.header = Utils.findRequiredViewAsType(source, R.id.sdv_pg_item_header, "field 'header'", SimpleDraweeView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.tv_pg_item_header_title, "field 'mTextName'", TextView.class);
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.tv_pg_item_header_time, "field 'mTextDate'", TextView.class);
    target.recommend = Utils.findRequiredViewAsType(source, R.id.iv_pg_item_header_recommend, "field 'recommend'", ImageView.class);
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
    // Throws on a second unbind rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.mTextName = null;
    target.mTextDate = null;
    target.recommend = null;
    target.draweeView = null;
    target.mTextTitle = null;
    target.mTextSubTitle = null;
    target.mImageStatus = null;
    target.mTextFav = null;
    target.mTextCollect = null;
    target.mTextComment = null;

    this.target = null;
  }
}
