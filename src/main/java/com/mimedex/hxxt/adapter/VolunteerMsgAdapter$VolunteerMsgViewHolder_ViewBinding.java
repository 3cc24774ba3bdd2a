/*
 * Connects the title, content and time views of a VolunteerMsgViewHolder to its item and releases
 * them again, as a ButterKnife Unbinder. Each view is looked up by id with findRequiredViewAsType,
 * which throws if the view is missing or is not a TextView. unbind nulls all three fields and then
 * the target, and throws if it is called again.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class VolunteerMsgAdapter$VolunteerMsgViewHolder_ViewBinding<T extends VolunteerMsgAdapter.VolunteerMsgViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public VolunteerMsgAdapter$VolunteerMsgViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvSysMsgTitle = Utils.findRequiredViewAsType(source, R.id.tvSysMsgTitle, "field 'tvSysMsgTitle'", TextView.class);
        target.tvSysMsgContent = Utils.findRequiredViewAsType(source, R.id.tvSysMsgContent, "field 'tvSysMsgContent'", TextView.class);
        target.tvSysMsgTime = Utils.findRequiredViewAsType(source, R.id.tvSysMsgTime, "field 'tvSysMsgTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvSysMsgTitle = null;
        target.tvSysMsgContent = null;
        target.tvSysMsgTime = null;

        this.target = null;
    }
}
