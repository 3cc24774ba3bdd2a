/*
 * Fills NewActivitiesFragment's tab layout, pager and indicator fields from the inflated view, and
 * unbind clears them. Each lookup fails with an exception naming its field if the id is missing or
 * the view has the wrong type.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewActivitiesFragment_ViewBinding<T extends NewActivitiesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewActivitiesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled after the first unbind, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.indicator = null;

    this.target = null;
  }
}
