/*
 * Ties a PagerFragment to its layout: the constructor finds the required WebView by id and stores
 * it in the fragment, and unbind clears that field and the target.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class PagerFragment_ViewBinding<T extends PagerFragment> implements Unbinder {
    protected T target;
    @UiThread
    public PagerFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.webView = null;
        this.target = null;
    }
}
