/*
 * Binds the four views of an ActivitiesAdapter.NormalViewHolder by id and clears them again on
 * unbind. The field mTextDate is bound to R.id.tvSubTitle and mTextTag to R.id.tvTag, so the field
 * names and the ids differ. Each lookup throws when its id is missing or the view has another
 * class.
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

public class ActivitiesAdapter$NormalViewHolder_ViewBinding<T extends ActivitiesAdapter.NormalViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ActivitiesAdapter$NormalViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
        target.tvVolEleTitle = Utils.findRequiredViewAsType(source, R.id.tvVolEleTitle, "field 'tvVolEleTitle'", TextView.class);
        target.mTextDate = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'mTextDate'", TextView.class);
        target.mTextTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'mTextTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already released, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.draweeView = null;
        target.tvVolEleTitle = null;
        target.mTextDate = null;
        target.mTextTag = null;

        this.target = null;
    }
}
