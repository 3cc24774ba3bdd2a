/*
 * Looks up the avatar, name and date views of an AttentionAdapter.ViewHolder by resource id and
 * clears them when unbound. The holder reference is kept in between so unbind can reach those
 * fields.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 关注的志愿者
 */

public class AttentionAdapter$ViewHolder_ViewBinding<T extends AttentionAdapter.ViewHolder> implements Unbinder {
    protected T target;
    @UiThread
    public AttentionAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.draweeView=Utils.findRequiredViewAsType(source,R.id.draweeView,"field 'draweeView'",SimpleDraweeView.class);
        // The name field is bound to the team_name id, so the row layout must contain a TextView
        // with that id.
        target.mTextName=Utils.findRequiredViewAsType(source,R.id.team_name,"field 'mTextName'",TextView.class);
        target.mTextDate=Utils.findRequiredViewAsType(source,R.id.text_date,"field 'mTextDate'",TextView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.draweeView=null;
        target.mTextName=null;
        target.mTextDate=null;
        
        // Nulling target last makes a repeated unbind fail the null check above.
        this.target = null;
    }
}
