/*
 * Binds the list, title and back-button views into the fragment when its view is inflated, and
 * clears them on unbind. Each lookup is required, so a layout missing any of the three ids fails
 * at bind time. unbind nulls the fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class AssistanceFragment_ViewBinding<T extends AssistanceFragment> implements Unbinder {
    protected T target;


    @UiThread
    public AssistanceFragment_ViewBinding(T target, View view) {
        this.target = target;

        target.xRecyclerView = Utils.findRequiredViewAsType(view, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
        target.mTextTitle = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mImageBack = Utils.findRequiredViewAsType(view, R.id.bar_back, "field 'mImageBack'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.xRecyclerView = null;
        target.mTextTitle = null;
        target.mImageBack = null;

        this.target = null;
    }
}
