/*
 * Binds CalculateFragment's image and button by id into its fields, and clears them on unbind. The
 * target is nulled last, so a second unbind throws IllegalStateException instead of running again.
 */
package com.mimedex.hxxt.qa.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class CalculateFragment_ViewBinding<T extends CalculateFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CalculateFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has a different type.
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImage = null;
        target.mBtn = null;

        this.target = null;
    }
}
