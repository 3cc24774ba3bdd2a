/*
 * Connects the two text fields of a HelpInviteViewHolder to the views in its item and releases
 * them again, as a ButterKnife Unbinder. findRequiredViewAsType throws if either id is missing or
 * is not a TextView, and unbind refuses a second call once the target has been cleared.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class VolunteerHelpInviteAdapter$HelpInviteViewHolder_ViewBinding<T extends VolunteerHelpInviteAdapter.HelpInviteViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public VolunteerHelpInviteAdapter$HelpInviteViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
        target.text_date = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'text_date'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.text_name = null;
        target.text_date = null;

        this.target = null;
    }
}
