/*
 * Fills the activity's indicator and viewPager fields by looking up their ids in the given root
 * view; each lookup fails if the view is missing or has another type. unbind sets both fields back
 * to null.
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

public class HallHonorActivity_ViewBinding<T extends HallHonorActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HallHonorActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding works only once: target is set to null at the end, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.indicator = null;
        target.viewPager = null;

        this.target = null;
    }
}
