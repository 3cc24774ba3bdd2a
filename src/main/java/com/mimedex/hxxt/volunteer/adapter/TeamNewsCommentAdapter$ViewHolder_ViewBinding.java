package com.mimedex.hxxt.volunteer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fills the photo, name, time and content views of a comment row into a
 * TeamNewsCommentAdapter.ViewHolder when constructed, and clears them in unbind. Each lookup is
 * required, so a layout lacking any of these ids throws during construction with the field name in
 * the message.
 */
public class TeamNewsCommentAdapter$ViewHolder_ViewBinding<T extends TeamNewsCommentAdapter.ViewHolder> implements Unbinder {
    /**
     * Held so unbind clears the holder it filled, then set to null to mark the binding as
     * released.
     */
    protected T target;

    @UiThread
    public TeamNewsCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_news_name, "field 'mTextName'", TextView.class);
        target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_news_time, "field 'mTextTime'", TextView.class);
        target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_news_content, "field 'mTextContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is already null after the first unbind, so calling it again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.draweeView = null;
        target.mTextName = null;
        target.mTextTime = null;
        target.mTextContent = null;

        this.target = null;
    }
}
