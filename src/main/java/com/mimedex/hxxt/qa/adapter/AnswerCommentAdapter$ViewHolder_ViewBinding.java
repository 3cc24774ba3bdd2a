/*
 * Connects the four annotated views of an answer-comment row holder to views found by id in the
 * row view: avatar, name, time and content. The constructor assigns the holder's fields, and
 * unbind nulls them and drops the target. Each lookup is required and type-checked, and a second
 * unbind throws IllegalStateException.
 */
package com.mimedex.hxxt.qa.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AnswerCommentAdapter$ViewHolder_ViewBinding<T extends AnswerCommentAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AnswerCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The avatar field mHeaderImage is filled from the view with id draweeView.
        target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'mHeaderImage'", SimpleDraweeView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mName'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTime'", TextView.class);
        target.mMsg = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null target marks a binding that was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeaderImage = null;
        target.mName = null;
        target.mTime = null;
        target.mMsg = null;

        this.target = null;
    }

}
