/*
 * Connects a JoinAdapter.ViewHolder to the image view inside its item layout and later disconnects
 * it. The constructor looks the view up by id and stores it in the holder's field; unbind clears
 * that field and then the stored target, so a second unbind throws.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class JoinAdapter$ViewHolder_ViewBinding<T extends JoinAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public JoinAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.draweeView = null;

        this.target = null;
    }
}
