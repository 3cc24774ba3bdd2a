/*
 * Links PublicGoodFragment's annotated view fields to views found by id in the inflated layout,
 * and clears them again. The constructor looks up each required view, checking its type where a
 * class is given; the string names the field in the error raised if the view is missing. unbind
 * nulls the same fields and then the target reference.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.ClearEditText;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PublicGoodFragment_ViewBinding<T extends PublicGoodFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PublicGoodFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", ClearEditText.class);
    target.mViewCover = Utils.findRequiredView(source, R.id.cover_view, "field 'mViewCover'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_pg, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_pg, "field 'mIndicator'", MagicIndicator.class);
    target.tvActiveSelect = Utils.findRequiredViewAsType(source, R.id.tv_pg_active_select, "field 'tvActiveSelect'", TextView.class);
    target.custom_indicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator_pg, "field 'custom_indicator'", PagerIndicator.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider_pg, "field 'slider'", SliderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, a second call fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditSearch = null;
    target.mViewCover = null;
    target.mViewPager = null;
    target.mIndicator = null;
    target.tvActiveSelect = null;
    target.custom_indicator = null;
    target.slider = null;

    this.target = null;
  }
}
