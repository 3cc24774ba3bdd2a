/*
 * Connects the four text views of a station row to an AidStationsViewOtherHolder. The constructor
 * looks each one up by id in the row view and assigns it to the matching holder field, failing if
 * any id is absent from the layout. unbind nulls the same fields and then drops the holder, so a
 * binding can be released only once.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class AllAidStationsAdapter$AidStationsViewOtherHolder_ViewBinding<T extends AllAidStationsAdapter.AidStationsViewOtherHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AllAidStationsAdapter$AidStationsViewOtherHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvAidStationName = Utils.findRequiredViewAsType(source, R.id.tvAidStationName, "field 'tvAidStationName'", TextView.class);
        target.tvAidStationDistance = Utils.findRequiredViewAsType(source, R.id.tvAidStationDistance, "field 'tvAidStationDistance'", TextView.class);
        target.tvAidStationAddress = Utils.findRequiredViewAsType(source, R.id.tvAidStationAddress, "field 'tvAidStationAddress'", TextView.class);
        target.tvAidStationDetailAddress = Utils.findRequiredViewAsType(source, R.id.tvAidStationDetailAddress, "field 'tvAidStationDetailAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a repeat call, because the first unbind already nulled target at the end of
        // the method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvAidStationName = null;
        target.tvAidStationDistance = null;
        target.tvAidStationAddress = null;
        target.tvAidStationDetailAddress = null;

        this.target = null;
    }
}
