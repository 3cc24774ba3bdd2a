/*
 * Extends the base medal binding with this fragment's RecyclerView: the base constructor binds its
 * own views first, then the grid is looked up by id.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class PositiveEnergyMedalFragment_ViewBinding<T extends PositiveEnergyMedalFragment> extends BaseMedalFragment_ViewBinding<T> {
    @UiThread
    public PositiveEnergyMedalFragment_ViewBinding(T target, View source) {
        super(target, source);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // target is copied before super.unbind clears this.target, so the grid field can still be
        // set to null afterwards.
        T target = this.target;
        super.unbind();

        target.recyclerView = null;
    }
}
