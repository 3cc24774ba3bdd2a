/*
 * Binds the four views of a sign-up row into a DetailNextActivityViewHolder and later clears them.
 * The constructor looks up each view by id in the inflated row and assigns it to the holder's
 * field. unbind sets those fields, and the stored target, back to null.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class DetailNextActivityAdapter$DetailNextActivityViewHolder_ViewBinding<T extends DetailNextActivityAdapter.DetailNextActivityViewHolder>
        implements Unbinder
{
    protected T target;

    @UiThread
    public DetailNextActivityAdapter$DetailNextActivityViewHolder_ViewBinding(T target, View source)
    {
        this.target = target;

        // findRequiredViewAsType fails when the row lacks the id or the view has another type, so
        // the row layout must hold all four ids with these widget types.
        target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field \'text_name\'", TextView.class);
        target.text_tel = Utils.findRequiredViewAsType(source, R.id.text_tel, "field \'text_tel\'", TextView.class);
        target.text_date = Utils.findRequiredViewAsType(source, R.id.text_date, "field \'text_date\'", TextView.class);
        target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field \'draweeView\'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.text_name = null;
        target.text_tel = null;
        target.text_date = null;
        target.draweeView = null;

        this.target = null;
    }
}
