/*
 * Connects the six view fields of an ActiveCommentAdapter.ViewHolder to views in an inflated item,
 * finding each one by id, and releases them again. The constructor looks up every view with
 * Utils.findRequiredViewAsType, which throws when an id is missing or the view has another class.
 * unbind nulls the fields and then the stored target, and it throws if it is called a second time.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ActiveCommentAdapter$ViewHolder_ViewBinding<T extends ActiveCommentAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ActiveCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message that is raised when the view is
        // absent or of the wrong type.
        target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
        target.mTextReply = Utils.findRequiredViewAsType(source, R.id.text_reply, "field 'mTextReply'", TextView.class);
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
        target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
        target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
        target.mLayoutReply = Utils.findRequiredViewAsType(source, R.id.layout_reply, "field 'mLayoutReply'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks bindings that were already cleared, so a repeated unbind fails
        // loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.draweeView = null;
        target.mTextReply = null;
        target.mTextName = null;
        target.mTextDate = null;
        target.mTextContent = null;
        target.mLayoutReply = null;

        this.target = null;
    }
}
