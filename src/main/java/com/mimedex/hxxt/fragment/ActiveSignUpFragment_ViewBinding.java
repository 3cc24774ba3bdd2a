/*
 * Binds the xRecyclerView field of an ActiveSignUpFragment to the view with that id inside source,
 * failing if it is missing. unbind nulls the field again.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class ActiveSignUpFragment_ViewBinding<T extends ActiveSignUpFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ActiveSignUpFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field " +
                "'xRecyclerView'", XRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target was nulled by the first unbind, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.xRecyclerView = null;

        this.target = null;
    }
}
