/*
 * Finds the logo, title and time views of each VolunteerElegantAdapter row and stores them in the
 * holder, then nulls them on unbind. unbind throws if the binding is already cleared.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class VolunteerElegantAdapter$NormalViewHolder_ViewBinding<T extends VolunteerElegantAdapter.NormalViewHolder>
        implements Unbinder {
    /**
     * Null after unbind, so a second unbind call sees this and throws.
     */
    protected T target;

    @UiThread public VolunteerElegantAdapter$NormalViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails and names the quoted field if the id is missing or the view has
        // another type.
        target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
        target.tvVolEleTitle = Utils.findRequiredViewAsType(source, R.id.tvVolEleTitle, "field 'tvVolEleTitle'", TextView.class);
        target.tvVolEleTime = Utils.findRequiredViewAsType(source, R.id.tvVolEleTime, "field 'tvVolEleTime'", TextView.class);
    }

    @Override @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.draweeView = null;
        target.tvVolEleTitle = null;
        target.tvVolEleTime = null;

        this.target = null;
    }
}
