/*
 * Fills the three view fields of a TeamMembersUnNormalViewHolder by looking up their ids in the
 * row view, and nulls them again on unbind.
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

public class TeamMembersUnNormalViewHolder_ViewBinding<T extends TeamMembersUnNormalViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TeamMembersUnNormalViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent from the inflated layout or the view is
        // not of the given class, so the layout must contain all three ids.
        target.tvTeamMemberName = Utils.findRequiredViewAsType(source, R.id.tvTeamMemberName, "field 'tvTeamMemberName'", TextView.class);
        target.tvIsMainMember = Utils.findRequiredViewAsType(source, R.id.tvIsMainMember, "field 'tvIsMainMember'", TextView.class);
        target.ivMemIcon = Utils.findRequiredViewAsType(source, R.id.ivMemIcon, "field 'ivMemIcon'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call throws here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTeamMemberName = null;
        target.tvIsMainMember = null;
        target.ivMemIcon = null;

        this.target = null;
    }
}
