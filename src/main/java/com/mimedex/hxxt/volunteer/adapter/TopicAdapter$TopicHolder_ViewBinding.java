/*
 * Looks up the twelve views that a topic row holder needs inside its inflated row, stores them in
 * the holder's fields, and clears those fields again on unbind. The constructor must run on the
 * inflated item view before any field is used. unbind may run only once per binding.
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

public class TopicAdapter$TopicHolder_ViewBinding<T extends TopicAdapter.TopicHolder>
        implements Unbinder {
    /**
     * Holder whose fields are filled. It becomes null after unbind, which is how a second unbind
     * call is detected.
     */
    protected T target;

    /**
     * Each lookup is required: if an id is missing from source or the view has another type, the
     * library call fails and names the quoted field in its message.
     */
    @UiThread public TopicAdapter$TopicHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text, "field 'expandTextView'", ExpandTextView.class);
        target.photoContents = Utils.findRequiredViewAsType(source, R.id.photocontents, "field 'photoContents'", PhotoContents.class);
        target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mLayoutContent'", RelativeLayout.class);
        target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
        target.mIconComment = Utils.findRequiredViewAsType(source, R.id.it_comment, "field 'mIconComment'", IconTextView.class);
        target.mIconOpposition = Utils.findRequiredViewAsType(source, R.id.it_opposition, "field 'mIconOpposition'", IconTextView.class);
        target.mIconSupport = Utils.findRequiredViewAsType(source, R.id.it_support, "field 'mIconSupport'", IconTextView.class);
        target.mTextFavCount = Utils.findRequiredViewAsType(source, R.id.text_fav, "field 'mTextFavCount'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'header'", SimpleDraweeView.class);
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_news_name, "field 'mTextName'", TextView.class);
        target.mTextinfos = Utils.findRequiredViewAsType(source, R.id.text_news_info, "field 'mTextinfos'", TextView.class);
        target.mTextOperation = Utils.findRequiredViewAsType(source, R.id.text_news_operation, "field 'mTextOperation'", TextView.class);
    }

    /**
     * Nulls every view field so the holder no longer keeps the row's views once the binding is
     * released.
     */
    @Override @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.expandTextView = null;
        target.photoContents = null;
        target.mLayoutContent = null;
        target.mLayoutBottom = null;
        target.mIconComment = null;
        target.mIconOpposition = null;
        target.mIconSupport = null;
        target.mTextFavCount = null;
        target.header = null;
        target.mTextName = null;
        target.mTextinfos = null;
        target.mTextOperation = null;

        // Dropping the reference marks this binding as cleared for the check above.
        this.target = null;
    }
}
