/*
 * Binds five view fields of a BrowserCommentActivity to views found under a layout root, and
 * clears them again. The constructor keeps the target and fills each field by id. unbind nulls the
 * same fields and then the stored target, and that last step is what makes a later unbind throw.
 * The fields are assigned directly from this class, so they cannot be private in the activity.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.CommentBox;

/**
 * Binds the comment list, the sign-up button, the count label, the comment box and the bottom bar.
 * Binding fails if any id is missing from the layout or has a different view type.
 */
public class BrowserCommentActivity_ViewBinding<T extends BrowserCommentActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind sets it to null; unbind reads it to tell a first call
     * from a repeat.
     */
    protected T target;

    @UiThread
    public BrowserCommentActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted text names the field in that error.
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
        target.mBtn_sign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'mBtn_sign'", Button.class);
        target.mTextCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCount'", TextView.class);
        target.mCommentBox = Utils.findRequiredViewAsType(source, R.id.comment_box, "field 'mCommentBox'", CommentBox.class);
        target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mLayoutBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding is allowed only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are cleared in the same set the constructor filled, so a field added there must
        // be nulled here too.
        target.xRecyclerView = null;
        target.mBtn_sign = null;
        target.mTextCount = null;
        target.mCommentBox = null;
        target.mLayoutBottom = null;

        // Dropping the reference releases the activity from this binding and sends any further
        // unbind to the throw above.
        this.target = null;
    }
}
