/*
 * Attaches the single name view of a province row to its holder field and clears it again on
 * unbind. The lookup fails at once if the id is missing or is not a TextView, and a second unbind
 * throws because the target is already null.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class CityXListAdapter$CityListHolder_ViewBinding<T extends CityXListAdapter.CityListHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public CityXListAdapter$CityListHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTv_city_list = Utils.findRequiredViewAsType(source, R.id.tv_city_list, "field 'mTv_city_list'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTv_city_list = null;

        this.target = null;
    }
}
