/*
 * Connects QARankActivity's pager, indicator and toolbar image fields to views found by id in the
 * source view, and clears them on unbind. Each lookup is required, so a missing id or mismatched
 * view type fails at bind time. Calling unbind twice throws IllegalStateException.
 */
package com.mimedex.hxxt.qa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QARankActivity_ViewBinding<T extends QARankActivity> implements Unbinder {
    protected T target;

    @UiThread
    public QARankActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_collection, "field 'mViewPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_collection, "field 'mIndicator'", MagicIndicator.class);
        // The draweeView field is bound to the toolbar_iv_image id, which must therefore exist in
        // the activity's layout.
        target.draweeView = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_image, "field 'draweeView'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null target marks a binding that was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.mIndicator = null;
        target.draweeView = null;

        this.target = null;
    }

}
