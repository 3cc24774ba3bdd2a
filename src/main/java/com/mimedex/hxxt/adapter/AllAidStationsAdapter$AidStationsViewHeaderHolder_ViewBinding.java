/*
 * Wires the header row's single text view into an AidStationsViewHeaderHolder and clears it again:
 * the constructor finds the view by id in the inflated row and stores it in the holder, and unbind
 * sets the field back to null.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class AllAidStationsAdapter$AidStationsViewHeaderHolder_ViewBinding<T extends AllAidStationsAdapter.AidStationsViewHeaderHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AllAidStationsAdapter$AidStationsViewHeaderHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.showAidDoctors = Utils.findRequiredViewAsType(source, R.id.showAidDoctors, "field 'showAidDoctors'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.showAidDoctors = null;

        this.target = null;
    }
}
