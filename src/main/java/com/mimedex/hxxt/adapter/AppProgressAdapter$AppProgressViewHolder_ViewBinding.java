/*
 * Attaches the four views of an application-progress row, the name, status and time texts plus the
 * image view, to an AppProgressViewHolder by looking each one up by id in the row, and detaches
 * them in unbind.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AppProgressAdapter$AppProgressViewHolder_ViewBinding<T extends AppProgressAdapter.AppProgressViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AppProgressAdapter$AppProgressViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
        target.text_status = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'text_status'", TextView.class);
        target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise null fields on a holder already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.text_name = null;
        target.text_status = null;
        target.text_time = null;
        target.image = null;

        // Dropping the holder reference is what makes the guard above fire on any later call.
        this.target = null;
    }
}
