/*
 * Connects each view field of a PGTopicAdapter.PGTopicHolder to its view in the row layout, and
 * later disconnects them, through butterknife's Unbinder. The constructor looks up all ten views
 * under the given source view by id. It assigns each one straight into the holder's fields, so the
 * holder can use them as soon as construction ends. unbind sets the same fields back to null and
 * drops the target.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import razerdp.github.com.widget.PhotoContents;

public class PGTopicAdapter$PGTopicHolder_ViewBinding<T extends PGTopicAdapter.PGTopicHolder> implements Unbinder {
    /**
     * The holder being bound. It becomes null after unbind, which is how a second unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public PGTopicAdapter$PGTopicHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires the view to exist under source with the named type. The quoted
        // field name is the label used in the failure message.
        target.header = Utils.findRequiredViewAsType(source, R.id.sdv_pg_item_header, "field 'header'", SimpleDraweeView.class);
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.tv_pg_item_header_title, "field 'mTextName'", TextView.class);
        target.mTextDate = Utils.findRequiredViewAsType(source, R.id.tv_pg_item_header_time, "field 'mTextDate'", TextView.class);
        target.recommend = Utils.findRequiredViewAsType(source, R.id.iv_pg_item_header_recommend, "field 'recommend'", ImageView.class);
        target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
        target.photoContents = Utils.findRequiredViewAsType(source, R.id.photocontents, "field 'photoContents'", PhotoContents.class);
        target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mLayoutContent'", RelativeLayout.class);
        target.mTextFav = Utils.findRequiredViewAsType(source, R.id.text_fav, "field 'mTextFav'", TextView.class);
        target.mTextCollect = Utils.findRequiredViewAsType(source, R.id.text_collect, "field 'mTextCollect'", TextView.class);
        target.mTextComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'mTextComment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice fails here, since the first call ends by nulling target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.header = null;
        target.mTextName = null;
        target.mTextDate = null;
        target.recommend = null;
        target.mTextContent = null;
        target.photoContents = null;
        target.mLayoutContent = null;
        target.mTextFav = null;
        target.mTextCollect = null;
        target.mTextComment = null;

        this.target = null;
    }
}
