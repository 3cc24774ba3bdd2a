/*
 * Attaches the eight views of a comment row to the holder fields: avatar, reply button, name,
 * date, content, reply container, item picture and item title. Each lookup checks both the id and
 * the view type and fails at once on a mismatch. unbind sets all eight back to null and then drops
 * the target, so any later unbind throws.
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

public class CommentAdapter$CommentAdapterHolder_ViewBinding<T extends CommentAdapter.CommentAdapterHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public CommentAdapter$CommentAdapterHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Both pictures are looked up as SimpleDraweeView so the adapter can hand them image URIs
        // directly.
        target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
        target.mTextReply = Utils.findRequiredViewAsType(source, R.id.text_reply, "field 'mTextReply'", TextView.class);
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
        target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
        target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
        target.mLayoutReply = Utils.findRequiredViewAsType(source, R.id.layout_reply, "field 'mLayoutReply'", LinearLayout.class);
        target.mItemImage = Utils.findRequiredViewAsType(source, R.id.sdv_item_image, "field 'mItemImage'", SimpleDraweeView.class);
        target.mItemTile = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'mItemTile'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The null check turns a repeated unbind into an immediate error rather than a silent
        // no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.draweeView = null;
        target.mTextReply = null;
        target.mTextName = null;
        target.mTextDate = null;
        target.mTextContent = null;
        target.mLayoutReply = null;
        target.mItemImage = null;
        target.mItemTile = null;

        this.target = null;
    }
}
