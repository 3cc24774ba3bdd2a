/*
 * Binds the view with id gridView in a DoctorProveActivity to its mGridView field and clears it
 * again on unbind. The constructor fails if that view is missing or is not a MyGridView.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.MyGridView;

public class DoctorProveActivity_ViewBinding<T extends DoctorProveActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DoctorProveActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", MyGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mGridView = null;
        this.target = null;
    }
}
