/*
 * Binds ActiveListActivity's pager and tab indicator by looking up viewPager and
 * id_stickynavlayout_indicator in the source view and assigning them to the target's fields;
 * unbind nulls both fields and drops the target. A missing or wrongly typed view makes binding
 * fail, and unbinding twice throws IllegalStateException.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActiveListActivity_ViewBinding<T extends ActiveListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ActiveListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'indicator'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.indicator = null;

        this.target = null;
    }
}
