/*
 * Assigns VolunteerStatisticsDetailActivity's indicator and viewPager from the inflated layout,
 * failing with an exception that names the field if either id is missing or of another class.
 * unbind nulls both fields and throws if it is called a second time.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VolunteerStatisticsDetailActivity_ViewBinding<T extends VolunteerStatisticsDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public VolunteerStatisticsDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the view references lets the activity's view tree be released after unbind.
        target.indicator = null;
        target.viewPager = null;

        this.target = null;
    }
}
