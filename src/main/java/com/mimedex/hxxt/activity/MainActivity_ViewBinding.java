/*
 * Wires the main screen's layout views into fields of the activity and later clears them. The
 * constructor finds each view by id under the given root view, checks that it is there and of the
 * expected class, and stores it on the target. unbind nulls those same fields and drops the
 * target, so it belongs after construction and may run only once.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only to describe the failure when the id is missing or the
    // view has another class.
    target.mPanel = Utils.findRequiredViewAsType(source, R.id.panel, "field 'mPanel'", LinearLayout.class);
    target.mViewNotice = Utils.findRequiredViewAsType(source, R.id.view_notice, "field 'mViewNotice'", LinearLayout.class);
    target.mViewBrief = Utils.findRequiredViewAsType(source, R.id.view_brief, "field 'mViewBrief'", LinearLayout.class);
    target.mViewActivity = Utils.findRequiredViewAsType(source, R.id.view_activity, "field 'mViewActivity'", LinearLayout.class);
    target.mViewTopic = Utils.findRequiredViewAsType(source, R.id.view_topic, "field 'mViewTopic'", LinearLayout.class);
    target.mImageClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mImageClose'", ImageView.class);
    target.guide1 = Utils.findRequiredViewAsType(source, R.id.iv_guide1, "field 'guide1'", ImageView.class);
    target.guide4 = Utils.findRequiredViewAsType(source, R.id.iv_guide4, "field 'guide4'", ImageView.class);
    target.guide5 = Utils.findRequiredViewAsType(source, R.id.iv_guide5, "field 'guide5'", ImageView.class);
    target.guide6 = Utils.findRequiredViewAsType(source, R.id.iv_guide6, "field 'guide6'", ImageView.class);
    target.mImagePublish = Utils.findRequiredViewAsType(source, R.id.image_publish, "field 'mImagePublish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPanel = null;
    target.mViewNotice = null;
    target.mViewBrief = null;
    target.mViewActivity = null;
    target.mViewTopic = null;
    target.mImageClose = null;
    target.guide1 = null;
    target.guide4 = null;
    target.guide5 = null;
    target.guide6 = null;
    target.mImagePublish = null;

    // Clearing the reference is what makes the guard above trip on any later call.
    this.target = null;
  }
}
