/*
 * Attaches the views of the topic and notification card layout to a ViewHolder's fields, and
 * detaches them again. The constructor looks up each view by id in the inflated item and casts it
 * to the field's type. unbind sets every field to null and then clears target, which is how a
 * repeat call is detected. For the ids both layouts share, the fields match ActiveHolder's
 * binding; this binding adds the expandable text, image grid, content area and bottom bar.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.ExpandTextView;
import com.mimedex.hxxt.widget.IconTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import razerdp.github.com.widget.PhotoContents;

public class TeamNewsAdapter$ViewHolder_ViewBinding<T extends TeamNewsAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TeamNewsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A view absent from the layout, or of another type, makes this throw, with the field
        // named in the message.
        target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text, "field 'expandTextView'", ExpandTextView.class);
        target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mLayoutContent'", RelativeLayout.class);
        target.photoContents = Utils.findRequiredViewAsType(source, R.id.photocontents, "field 'photoContents'", PhotoContents.class);
        target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
        target.mIconComment = Utils.findRequiredViewAsType(source, R.id.it_comment, "field 'mIconComment'", IconTextView.class);
        target.mIconOpposition = Utils.findRequiredViewAsType(source, R.id.it_opposition, "field 'mIconOpposition'", IconTextView.class);
        target.mIconSupport = Utils.findRequiredViewAsType(source, R.id.it_support, "field 'mIconSupport'", IconTextView.class);
        target.mTextFavCount = Utils.findRequiredViewAsType(source, R.id.text_fav, "field 'mTextFavCount'", TextView.class);
        // header is bound to the view whose id is draweeView, not to a view with a header id.
        target.header = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'header'", SimpleDraweeView.class);
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_news_name, "field 'mTextName'", TextView.class);
        target.mTextinfos = Utils.findRequiredViewAsType(source, R.id.text_news_info, "field 'mTextinfos'", TextView.class);
        target.mTextOperation = Utils.findRequiredViewAsType(source, R.id.text_news_operation, "field 'mTextOperation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.expandTextView = null;
        target.mLayoutContent = null;
        target.photoContents = null;
        target.mLayoutBottom = null;
        target.mIconComment = null;
        target.mIconOpposition = null;
        target.mIconSupport = null;
        target.mTextFavCount = null;
        target.header = null;
        target.mTextName = null;
        target.mTextinfos = null;
        target.mTextOperation = null;

        // Clearing target last means a failure while nulling fields leaves the binding still
        // marked as bound.
        this.target = null;
    }
}
