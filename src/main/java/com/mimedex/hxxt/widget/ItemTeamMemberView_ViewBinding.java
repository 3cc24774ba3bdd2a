/*
 * Assigns ItemTeamMemberView's picture, name and job fields from a source tree and clears them
 * later. The constructor looks up each id and stores the view into the target. unbind nulls those
 * three fields and forgets the target, so a second call throws.
 */
package com.mimedex.hxxt.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ItemTeamMemberView_ViewBinding<T extends ItemTeamMemberView> implements Unbinder {
  protected T target;

  @UiThread
  public ItemTeamMemberView_ViewBinding(T target, View source) {
    this.target = target;

    // The picture must be a SimpleDraweeView and the labels must be TextViews. A missing id or a
    // view of another type makes findRequiredViewAsType throw.
    target.imageViewTop = Utils.findRequiredViewAsType(source, R.id.imageViewTop, "field 'imageViewTop'", SimpleDraweeView.class);
    target.tvTeamMemberName = Utils.findRequiredViewAsType(source, R.id.tvTeamMemberName, "field 'tvTeamMemberName'", TextView.class);
    target.tvTeamMemberJob = Utils.findRequiredViewAsType(source, R.id.tvTeamMemberJob, "field 'tvTeamMemberJob'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reaching here with a null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewTop = null;
    target.tvTeamMemberName = null;
    target.tvTeamMemberJob = null;

    this.target = null;
  }
}
