/*
 * Binds the image, title, summary and status-icon fields of an ActivityListAdapter.ViewHolder to
 * views in its row by resource id, and releases them on unbind. unbind nulls each field and then
 * the stored holder, so a second call throws IllegalStateException.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 活动列表
 */

public class ActivityListAdapter$ViewHolder_ViewBinding<T extends ActivityListAdapter.ViewHolder> implements Unbinder {
    protected T target;
    @UiThread
    public ActivityListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.draweeView=Utils.findRequiredViewAsType(source,R.id.draweeView,"field 'draweeView'",SimpleDraweeView.class);
        target.mTextTitle=Utils.findRequiredViewAsType(source,R.id.text_title,"field 'mTextTitle'",TextView.class);
        target.mTextContent=Utils.findRequiredViewAsType(source,R.id.text_content,"field 'mTextContent'",TextView.class);
        // image_status has to be an ImageView, because findRequiredViewAsType checks the view's
        // class as well as its id.
        target.mImageView=Utils.findRequiredViewAsType(source,R.id.image_status,"field 'mImageView'",ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.draweeView=null;
        target.mTextTitle=null;
        target.mTextContent=null;
        target.mImageView=null;
        // Dropping the holder reference last is what lets the null check above reject a repeated
        // unbind.
        this.target = null;
    }
}
