/*
 * Connects the five view fields of a RecommendTeamAdapter.TeamViewChildHolder to their views under
 * the row's source view, and clears them again through butterknife's Unbinder. unbind throws if
 * the bindings were already cleared.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.TeamTagView;
import com.facebook.drawee.view.SimpleDraweeView;

public class RecommendTeamAdapter$TeamViewChildHolder_ViewBinding<T extends RecommendTeamAdapter.TeamViewChildHolder> implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    protected T target;

    @UiThread
    public RecommendTeamAdapter$TeamViewChildHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup fails if the id is absent under source or the view is not of the named
        // type. The quoted text names the field in that failure.
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
        target.tagView = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tagView'", TeamTagView.class);
        target.mTextIndex = Utils.findRequiredViewAsType(source, R.id.text_index, "field 'mTextIndex'", TextView.class);
        target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'mTextAddress'", TextView.class);
        target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextName = null;
        target.tagView = null;
        target.mTextIndex = null;
        target.mTextAddress = null;
        target.draweeView = null;

        this.target = null;
    }
}
