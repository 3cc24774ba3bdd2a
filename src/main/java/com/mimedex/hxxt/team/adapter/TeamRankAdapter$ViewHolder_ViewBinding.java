/*
 * Looks up a ranked team row's seven child views by id under the given root view, including the
 * rank image, the rank text and the tag strip, and assigns them to the holder's fields. unbind
 * nulls the same seven fields and then its own target. It throws if called when the target is
 * already cleared, so each binding can be unbound only once. A missing view or a view of the wrong
 * type makes the constructor throw, with a message naming the field.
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
import com.mimedex.hxxt.widget.TeamTagView;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeamRankAdapter$ViewHolder_ViewBinding<T extends TeamRankAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeamRankAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mTextIndex = Utils.findRequiredViewAsType(source, R.id.text_index, "field 'mTextIndex'", TextView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'mTextAddress'", TextView.class);
    target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
    // Both the rank image and the rank text are required, because the holder shows one or the
    // other depending on the position.
    target.mImageRank = Utils.findRequiredViewAsType(source, R.id.image_rank, "field 'mImageRank'", ImageView.class);
    target.mTextRank = Utils.findRequiredViewAsType(source, R.id.text_rank, "field 'mTextRank'", TextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tagView'", TeamTagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard against a repeated unbind, which would otherwise null fields on an already released
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextName = null;
    target.mTextIndex = null;
    target.mTextAddress = null;
    target.draweeView = null;
    target.mImageRank = null;
    target.mTextRank = null;
    target.tagView = null;

    // Clearing the target last makes the guard above reject any later call.
    this.target = null;
  }
}
