/*
 * Attaches the text and image views of a city list row to its holder fields and later releases
 * them. Each lookup fails at once when the row lacks the id or holds a view of another type;
 * unbind clears both fields and refuses a second call.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class CityListDetailAdapter$CityListDetailHolder_ViewBinding<T extends CityListDetailAdapter.CityListDetailHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public CityListDetailAdapter$CityListDetailHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTv_city_list = Utils.findRequiredViewAsType(source, R.id.tv_city_list, "field 'mTv_city_list'", TextView.class);
        target.mIv_city_list = Utils.findRequiredViewAsType(source, R.id.iv_city_list, "field 'mIv_city_list'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTv_city_list = null;
        target.mIv_city_list = null;

        this.target = null;
    }
}
