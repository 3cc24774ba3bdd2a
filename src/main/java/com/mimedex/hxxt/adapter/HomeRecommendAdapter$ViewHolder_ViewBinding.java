/*
 * Connects a HomeRecommendAdapter.ViewHolder to the views of one inflated row. The constructor
 * looks up five views by id and stores them in the holder's fields, and unbind clears them again,
 * so the constructor must run first and unbind only once.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeRecommendAdapter$ViewHolder_ViewBinding<T extends HomeRecommendAdapter.ViewHolder> implements Unbinder {
    /**
     * Kept only so unbind can reach the holder; it is null once the bindings are cleared.
     */
    protected T target;

    @UiThread
    public HomeRecommendAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent from the row or the view has another type, and the
        // quoted text names the field in that error.
        target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
        target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'mTextAddress'", TextView.class);
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
        target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_team_num, "field 'mTextNum'", TextView.class);
        target.mTextGrowIndex = Utils.findRequiredViewAsType(source, R.id.text_grow_index, "field 'mTextGrowIndex'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.draweeView = null;
        target.mTextAddress = null;
        target.mTextName = null;
        target.mTextNum = null;
        target.mTextGrowIndex = null;

        this.target = null;
    }
}
