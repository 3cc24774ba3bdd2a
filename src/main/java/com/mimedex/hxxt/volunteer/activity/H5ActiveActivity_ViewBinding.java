/*
 * Binds the ProgressWebView of H5ActiveActivity's layout to its mWebView field, throwing if the
 * view is missing or has another type. unbind nulls the field and the target, so a second unbind
 * throws.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.ProgressWebView;

public class H5ActiveActivity_ViewBinding<T extends H5ActiveActivity> implements Unbinder {
    protected T target;

    @UiThread
    public H5ActiveActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.browser_webview, "field 'mWebView'", ProgressWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mWebView = null;
        this.target = null;
    }
}
