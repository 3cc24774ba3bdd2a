/*
 * Connects a team news screen to its layout: the constructor looks up sixteen views by resource id
 * in the given root view and stores each in the matching field of the target activity, and unbind
 * clears those fields again. The binding holds the target between the two calls, so unbind has to
 * come after construction and can run only once. Each string passed with an id names the field and
 * is used when a lookup fails.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeamNewsActivity_ViewBinding<T extends TeamNewsActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread. Each lookup throws if the id is absent from the source view or the
   * view there is not of the requested class, so the layout must contain every one of these views.
   */
  @UiThread
  public TeamNewsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'indicator'", MagicIndicator.class);
    target.mLayoutSend = Utils.findRequiredViewAsType(source, R.id.layout_send, "field 'mLayoutSend'", LinearLayout.class);
    target.mImageSend = Utils.findRequiredViewAsType(source, R.id.image_send, "field 'mImageSend'", ImageView.class);
    target.mTextSend = Utils.findRequiredViewAsType(source, R.id.text_send, "field 'mTextSend'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.mPanel = Utils.findRequiredViewAsType(source, R.id.panel, "field 'mPanel'", LinearLayout.class);
    target.mViewNotice = Utils.findRequiredViewAsType(source, R.id.view_notice, "field 'mViewNotice'", LinearLayout.class);
    target.mViewBrief = Utils.findRequiredViewAsType(source, R.id.view_brief, "field 'mViewBrief'", LinearLayout.class);
    target.mViewActivity = Utils.findRequiredViewAsType(source, R.id.view_activity, "field 'mViewActivity'", LinearLayout.class);
    target.mViewTopic = Utils.findRequiredViewAsType(source, R.id.view_topic, "field 'mViewTopic'", LinearLayout.class);
    target.mImageClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mImageClose'", ImageView.class);
    target.guide3 = Utils.findRequiredViewAsType(source, R.id.iv_guide3, "field 'guide3'", ImageView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
  }

  /**
   * Nulls every bound field, so the activity no longer holds the views. The target is read into a
   * local first, and a second call finds it null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.indicator = null;
    target.mLayoutSend = null;
    target.mImageSend = null;
    target.mTextSend = null;
    target.mAppBarLayout = null;
    target.coordinatorLayout = null;
    target.toolbarLayout = null;
    target.mPanel = null;
    target.mViewNotice = null;
    target.mViewBrief = null;
    target.mViewActivity = null;
    target.mViewTopic = null;
    target.mImageClose = null;
    target.guide3 = null;
    target.xRecyclerView = null;

    // Dropping the target here is what makes a repeated unbind fail instead of silently clearing
    // fields twice.
    this.target = null;
  }
}
