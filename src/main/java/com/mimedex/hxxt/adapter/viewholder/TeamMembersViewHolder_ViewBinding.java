/*
 * Sets and clears the five view fields of a TeamMembersViewHolder. The constructor assigns each
 * field from a lookup under the source view, and unbind nulls them and drops the holder so the
 * views are no longer referenced; a second unbind fails.
 */
package com.mimedex.hxxt.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeamMembersViewHolder_ViewBinding<T extends TeamMembersViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TeamMembersViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view is not of the expected class,
        // naming the field in the message.
        target.cbSetMainMem = Utils.findRequiredViewAsType(source, R.id.cbSetMainMem, "field 'cbSetMainMem'", CheckBox.class);
        target.tvIsMainMember = Utils.findRequiredViewAsType(source, R.id.tvIsMainMember, "field 'tvIsMainMember'", TextView.class);
        target.tvTeamMemberName = Utils.findRequiredViewAsType(source, R.id.tvTeamMemberName, "field 'tvTeamMemberName'", TextView.class);
        target.ivMemIcon = Utils.findRequiredViewAsType(source, R.id.ivMemIcon, "field 'ivMemIcon'", SimpleDraweeView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Only reached after an earlier unbind has cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cbSetMainMem = null;
        target.tvIsMainMember = null;
        target.tvTeamMemberName = null;
        target.ivMemIcon = null;
        target.headerView = null;
        // Cleared last so the check above catches a repeated unbind.
        this.target = null;
    }
}
