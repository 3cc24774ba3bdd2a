/*
 * Attaches the nine view fields of a TeamActivitiesAdapter.ViewHolder to views under a source
 * view, and detaches them again. Each lookup goes through Butter Knife's findRequiredViewAsType,
 * which throws when an id is missing or its view has a different class, quoting the field name in
 * the message. unbind nulls every field and then the stored target, so the bindings are released
 * only once.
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

public class TeamActivitiesAdapter$ViewHolder_ViewBinding<T extends TeamActivitiesAdapter.ViewHolder>
        implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means already unbound.
   */
  protected T target;

  @UiThread
  public TeamActivitiesAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The description string is used only in the error message if this view is missing.
    target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'",
            SimpleDraweeView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mImageStatus = Utils.findRequiredViewAsType(source, R.id.image_status, "field 'mImageStatus'",
            ImageView.class);
    target.mTextCity = Utils.findRequiredViewAsType(source, R.id.text_city, "field 'mTextCity'", TextView.class);
    target.mTextTag = Utils.findRequiredViewAsType(source, R.id.text_tag, "field 'mTextTag'", TextView.class);
    target.mTextFav = Utils.findRequiredViewAsType(source, R.id.text_fav, "field 'mTextFav'", TextView.class);
    target.mTextCollect = Utils.findRequiredViewAsType(source, R.id.text_collect, "field 'mTextCollect'", TextView.class);
    target.mTextComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'mTextComment'", TextView.class);
    target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'mTextStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind fails here instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.draweeView = null;
    target.mTextTitle = null;
    target.mImageStatus = null;
    target.mTextCity = null;
    target.mTextTag = null;
    target.mTextFav = null;
    target.mTextCollect = null;
    target.mTextComment = null;
    target.mTextStatus = null;

    // Clearing the target last is what makes the guard above catch a repeat call.
    this.target = null;
  }
}
