/*
 * Generated ButterKnife binder that assigns the activity's webView field from the inflated layout
 * and clears it again on unbind.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.ProgressWebView;

public class VolunteerElegantDetailActivity_ViewBinding<T extends VolunteerElegantDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public VolunteerElegantDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id, or if that view is not a ProgressWebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webView = null;

        this.target = null;
    }
}
