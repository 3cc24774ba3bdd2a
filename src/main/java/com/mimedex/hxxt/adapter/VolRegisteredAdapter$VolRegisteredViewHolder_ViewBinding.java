/*
 * Connects the six view fields of a VolRegisteredViewHolder to the views of its item and releases
 * them again, as a ButterKnife Unbinder. The constructor looks up each view by id through
 * Utils.findRequiredViewAsType, which throws when a view is missing or has the wrong type, and
 * stores the holder as target. unbind sets every field back to null and then drops the target, so
 * a binding can be released only once.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class VolRegisteredAdapter$VolRegisteredViewHolder_ViewBinding<T extends VolRegisteredAdapter.VolRegisteredViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public VolRegisteredAdapter$VolRegisteredViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
        target.tvVolunteerName = Utils.findRequiredViewAsType(source, R.id.tvVolunteerName, "field 'tvVolunteerName'", TextView.class);
        target.tvSignOut = Utils.findRequiredViewAsType(source, R.id.tvSignOut, "field 'tvSignOut'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        target.tvSignOutCancel = Utils.findRequiredViewAsType(source, R.id.tvSignOutCancel, "field 'tvSignOutCancel'", TextView.class);
        target.llRegisterSignOut = Utils.findRequiredViewAsType(source, R.id.llRegisterSignOut, "field 'llRegisterSignOut'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call fails loudly instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.draweeView = null;
        target.tvVolunteerName = null;
        target.tvSignOut = null;
        target.tvCancel = null;
        target.tvSignOutCancel = null;
        target.llRegisterSignOut = null;

        // Clearing the target last is what makes the guard above trip on any later call.
        this.target = null;
    }
}
