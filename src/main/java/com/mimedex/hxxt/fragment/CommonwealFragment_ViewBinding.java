/*
 * Binds CommonwealFragment's annotated fields and click handlers to views in its inflated layout,
 * and releases them in unbind. The constructor looks up each view by id and stores it on the
 * target; findRequiredView throws if an id is absent, so the layout must contain every one of
 * them. Four clickable layouts get listeners that forward to search, create, teamRank and
 * leaderRank.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommonwealFragment_ViewBinding<T extends CommonwealFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners, since the fragment
   * holds no field for them.
   */
  private View viewLayoutSearch;

  private View viewLayoutCreate;

  private View viewLayoutTeamRank;

  private View viewLayoutLeaderRank;

  @UiThread
  public CommonwealFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'indicator'", MagicIndicator.class);
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'mImageBack'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTextRightBar = Utils.findRequiredViewAsType(source, R.id.bar_right_text, "field 'mTextRightBar'", TextView.class);
    target.mImageRight = Utils.findRequiredViewAsType(source, R.id.bar_right_image, "field 'mImageRight'", ImageView.class);
    target.mTextBack = Utils.findRequiredViewAsType(source, R.id.text_back, "field 'mTextBack'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'search'");
    viewLayoutSearch = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap opens one screen or sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_create, "method 'create'");
    viewLayoutCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.create();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_team_rank, "method 'teamRank'");
    viewLayoutTeamRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.teamRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_leader_rank, "method 'leaderRank'");
    viewLayoutLeaderRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leaderRank();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.indicator = null;
    target.mImageBack = null;
    target.mTextTitle = null;
    target.mTextRightBar = null;
    target.mImageRight = null;
    target.mTextBack = null;
    target.xRecyclerView = null;

    viewLayoutSearch.setOnClickListener(null);
    viewLayoutSearch = null;
    viewLayoutCreate.setOnClickListener(null);
    viewLayoutCreate = null;
    viewLayoutTeamRank.setOnClickListener(null);
    viewLayoutTeamRank = null;
    viewLayoutLeaderRank.setOnClickListener(null);
    viewLayoutLeaderRank = null;

    this.target = null;
  }
}
