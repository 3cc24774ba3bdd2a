/*
 * Finds the seven views of a footprint row inside its inflated item view, stores them in the
 * holder, and nulls them again on unbind. The constructor fills the fields. unbind may be called
 * once and throws on a second call.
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

public class VolunteerBottomAdapter$BottomViewHolder_ViewBinding<T extends VolunteerBottomAdapter.BottomViewHolder>
        implements Unbinder {
    /**
     * Null once unbound, which the check in unbind relies on.
     */
    protected T target;

    @UiThread public VolunteerBottomAdapter$BottomViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'tvTitle'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
        // The divider is looked up as a plain View, so no type check is made for it.
        target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
        target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
        target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
    }

    /**
     * Clears the fields so the holder no longer references its row's views.
     */
    @Override @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvDay = null;
        target.tvMonth = null;
        target.tvTitle = null;
        target.tvYear = null;
        target.viewDivider = null;
        target.tvSummary = null;
        target.draweeView = null;

        this.target = null;
    }
}
