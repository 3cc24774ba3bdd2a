/*
 * Fills the reply and delete fields of a CommentDialog from the source view, throwing if either id
 * is missing or its view is not a TextView. It attaches no listeners, since the dialog wires its
 * own clicks. unbind nulls both fields and throws if it is called again.
 */
package com.mimedex.hxxt.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class CommentDialog_ViewBinding<T extends CommentDialog> implements Unbinder {
    protected T target;

    @UiThread
    public CommentDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.mTextReply = Utils.findRequiredViewAsType(source, R.id.text_reply, "field 'mTextReply'", TextView.class);
        target.mTextDelete = Utils.findRequiredViewAsType(source, R.id.text_delete, "field 'mTextDelete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextReply = null;
        target.mTextDelete = null;

        this.target = null;
    }
}
