/*
 * Fills and clears MyCommentReplyWidget's three TextView fields: the constructor finds each id
 * under source with a type check, and unbind nulls them and drops the target.
 */
package com.mimedex.hxxt.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class MyCommentReplyWidget_ViewBinding<T extends MyCommentReplyWidget> implements Unbinder {
    protected T target;

    @UiThread
    public MyCommentReplyWidget_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is absent from source or the view there is not a TextView, and the
        // quoted field name appears in the error message.
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
        target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
        target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Because target is cleared at the end of unbind, a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextName = null;
        target.mTextDate = null;
        target.mTextContent = null;

        this.target = null;
    }
}
