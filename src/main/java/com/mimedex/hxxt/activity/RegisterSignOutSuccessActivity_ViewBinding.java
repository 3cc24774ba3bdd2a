/*
 * Connects the four view fields of RegisterSignOutSuccessActivity to views found by id under the
 * given root. It fails right away if a view is missing or has the wrong type. unbind clears the
 * fields and then target, so a second call throws.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class RegisterSignOutSuccessActivity_ViewBinding<T extends RegisterSignOutSuccessActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RegisterSignOutSuccessActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup checks both that the id exists and the view's type, and the quoted field
        // name goes into the error message.
        target.ivRegisterSignOutIcon = Utils.findRequiredViewAsType(source, R.id.ivRegisterSignOutIcon, "field 'ivRegisterSignOutIcon'", ImageView.class);
        target.tvRegisterSignOutTip = Utils.findRequiredViewAsType(source, R.id.tvRegisterSignOutTip, "field 'tvRegisterSignOutTip'", TextView.class);
        target.tvRegisterSignOutTime = Utils.findRequiredViewAsType(source, R.id.tvRegisterSignOutTime, "field 'tvRegisterSignOutTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind, so this catches double unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivRegisterSignOutIcon = null;
        target.tvRegisterSignOutTip = null;
        target.tvRegisterSignOutTime = null;
        target.tvName = null;

        this.target = null;
    }
}
