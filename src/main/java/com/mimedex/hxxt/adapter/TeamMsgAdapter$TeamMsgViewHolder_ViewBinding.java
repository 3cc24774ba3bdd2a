/*
 * Fills the title, content, time and pending-label fields of TeamMsgAdapter's row holder by
 * looking up their ids in the row view. unbind nulls the fields again.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class TeamMsgAdapter$TeamMsgViewHolder_ViewBinding<T extends TeamMsgAdapter.TeamMsgViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TeamMsgAdapter$TeamMsgViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from voluteer_msg_item or the view is not a
        // TextView, so all four must be present.
        target.tvSysMsgTitle = Utils.findRequiredViewAsType(source, R.id.tvSysMsgTitle, "field 'tvSysMsgTitle'", TextView.class);
        target.tvSysMsgContent = Utils.findRequiredViewAsType(source, R.id.tvSysMsgContent, "field 'tvSysMsgContent'", TextView.class);
        target.tvSysMsgTime = Utils.findRequiredViewAsType(source, R.id.tvSysMsgTime, "field 'tvSysMsgTime'", TextView.class);
        target.tvNoProcess = Utils.findRequiredViewAsType(source, R.id.tvNoProcess, "field 'tvNoProcess'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because target is set to null at the end of unbind, a repeated unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvSysMsgTitle = null;
        target.tvSysMsgContent = null;
        target.tvSysMsgTime = null;
        target.tvNoProcess = null;

        this.target = null;
    }
}
