/*
 * Wires the eleven views of a NoticeAdapter.NoticeHolder item to the holder's fields and releases
 * them again. These are the expandable text, the photo grid, two layouts, three icon labels, the
 * avatar, and the name, info and operation texts. The constructor looks each one up by id in the
 * given source view and casts it to the field's type. unbind sets every field and then the stored
 * target back to null, so it can run only once; a second call throws IllegalStateException.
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

public class NoticeAdapter$NoticeHolder_ViewBinding<T extends NoticeAdapter.NoticeHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NoticeAdapter$NoticeHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required, and the quoted field label is what findRequiredViewAsType names
        // in its error when the id is absent or the view has another type.
        target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text, "field 'expandTextView'", ExpandTextView.class);
        target.photoContents = Utils.findRequiredViewAsType(source, R.id.photocontents, "field 'photoContents'", PhotoContents.class);
        target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mLayoutContent'", RelativeLayout.class);
        target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
        target.mIconComment = Utils.findRequiredViewAsType(source, R.id.it_comment, "field 'mIconComment'", IconTextView.class);
        target.mIconOpposition = Utils.findRequiredViewAsType(source, R.id.it_opposition, "field 'mIconOpposition'", IconTextView.class);
        target.mIconSupport = Utils.findRequiredViewAsType(source, R.id.it_support, "field 'mIconSupport'", IconTextView.class);
        // The avatar field is called header but is read from the id draweeView, so the field name
        // and the id differ here.
        target.header = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'header'", SimpleDraweeView.class);
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_news_name, "field 'mTextName'", TextView.class);
        target.mTextinfos = Utils.findRequiredViewAsType(source, R.id.text_news_info, "field 'mTextinfos'", TextView.class);
        target.mTextOperation = Utils.findRequiredViewAsType(source, R.id.text_news_operation, "field 'mTextOperation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.expandTextView = null;
        target.photoContents = null;
        target.mLayoutContent = null;
        target.mLayoutBottom = null;
        target.mIconComment = null;
        target.mIconOpposition = null;
        target.mIconSupport = null;
        target.header = null;
        target.mTextName = null;
        target.mTextinfos = null;
        target.mTextOperation = null;

        this.target = null;
    }
}
