/*
 * Binds the single VolunteerEnergyView of a VolunteerCardViewHolder by resource id, and clears it
 * on unbind. The lookup fails if the id is missing or holds another view type. unbind nulls the
 * target, so calling it a second time throws IllegalStateException.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.VolunteerEnergyView;

public class VolunteerTopAdapter$VolunteerCardViewHolder_ViewBinding<T extends VolunteerTopAdapter.VolunteerCardViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public VolunteerTopAdapter$VolunteerCardViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.volunteerEnergyView = Utils.findRequiredViewAsType(source, R.id.volunteerEnergyView, "field 'volunteerEnergyView'", VolunteerEnergyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.volunteerEnergyView = null;

        this.target = null;
    }
}
