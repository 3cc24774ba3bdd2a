/*
 * Ties the nine view fields of a MyFollowAdapter.MyHolder, covering cover image, name, status,
 * time, reward, percentage, progress bar, follower count and follow button, to the views with
 * matching ids in a followed-event row. The constructor looks up each one as a required view of
 * the stated type and throws when an id is missing or its view has another type. unbind sets every
 * field back to null and drops the target, so the holder no longer keeps those views.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyFollowAdapter$MyHolder_ViewBinding<T extends MyFollowAdapter.MyHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public MyFollowAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_scene_img, "field 'mImage'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_scene_name, "field 'mName'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.item_scene_status, "field 'mStatus'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.item_scene_time, "field 'mTime'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.item_scene_money, "field 'mMoney'", TextView.class);
    target.mPercent = Utils.findRequiredViewAsType(source, R.id.item_scene_percent, "field 'mPercent'", TextView.class);
    target.mProgress =
        Utils.findRequiredViewAsType(source, R.id.item_scene_progress, "field 'mProgress'", ProgressBar.class);
    target.mPeopleGet =
        Utils.findRequiredViewAsType(source, R.id.item_scene_people_get, "field 'mPeopleGet'", TextView.class);
    target.mFollow = Utils.findRequiredViewAsType(source, R.id.item_scene_follow, "field 'mFollow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mName = null;
    target.mStatus = null;
    target.mTime = null;
    target.mMoney = null;
    target.mPercent = null;
    target.mProgress = null;
    target.mPeopleGet = null;
    target.mFollow = null;

    this.target = null;
  }
}
