/*
 * Attaches the views of the project and report card layout to an ActiveHolder's fields, and
 * detaches them again. The constructor looks up each view by id in the inflated item view and
 * assigns it to the matching holder field. unbind sets every field to null and then clears its own
 * target, so the holder keeps no views and a second call throws.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.ClickAllLayout;
import com.mimedex.hxxt.widget.IconTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeamNewsAdapter$ActiveHolder_ViewBinding<T extends TeamNewsAdapter.ActiveHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TeamNewsAdapter$ActiveHolder_ViewBinding(T target, View source) {
        // Kept so unbind can clear the same holder; a null target also marks the binding as
        // already cleared.
        this.target = target;

        // Each lookup searches source for the id and casts the view to the given class; a missing
        // view or a view of another type fails here with a message naming the field.
        target.mIconComment = Utils.findRequiredViewAsType(source, R.id.it_comment, "field 'mIconComment'", IconTextView.class);
        target.mIconOpposition = Utils.findRequiredViewAsType(source, R.id.it_opposition, "field 'mIconOpposition'", IconTextView.class);
        target.mIconSupport = Utils.findRequiredViewAsType(source, R.id.it_support, "field 'mIconSupport'", IconTextView.class);
        target.mLayoutActive = Utils.findRequiredViewAsType(source, R.id.layout_active, "field 'mLayoutActive'", ClickAllLayout.class);
        // The field draweeView takes the title image id, while header below takes the view whose
        // id is draweeView.
        target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView_title, "field 'draweeView'", SimpleDraweeView.class);
        target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_news_content, "field 'mTextContent'", TextView.class);
        target.mTextFavCount = Utils.findRequiredViewAsType(source, R.id.text_fav, "field 'mTextFavCount'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'header'", SimpleDraweeView.class);
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_news_name, "field 'mTextName'", TextView.class);
        target.mTextinfos = Utils.findRequiredViewAsType(source, R.id.text_news_info, "field 'mTextinfos'", TextView.class);
        target.mTextOperation = Utils.findRequiredViewAsType(source, R.id.text_news_operation, "field 'mTextOperation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIconComment = null;
        target.mIconOpposition = null;
        target.mIconSupport = null;
        target.mLayoutActive = null;
        target.draweeView = null;
        target.mTextContent = null;
        target.mTextFavCount = null;
        target.header = null;
        target.mTextName = null;
        target.mTextinfos = null;
        target.mTextOperation = null;

        this.target = null;
    }
}
