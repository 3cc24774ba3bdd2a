/*
 * Assigns the four view fields of an ActiveSignUpAdapter.ViewHolder from its row by resource id,
 * and clears them again on unbind. The holder reference is kept between the two calls and set to
 * null by unbind, so calling unbind a second time throws IllegalStateException.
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
 * 活动报名
 */

public class ActiveSignUpAdapter$ViewHolder_ViewBinding<T extends ActiveSignUpAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ActiveSignUpAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // A missing id or a view of the wrong class makes this lookup fail, and the error names
        // the field.
        target.mTextTitle=Utils.findRequiredViewAsType(source,R.id.tvVolEleTitle,"field 'mTextTitle'",TextView.class);
        target.draweeView=Utils.findRequiredViewAsType(source,R.id.draweeView,"field 'draweeView'",SimpleDraweeView.class);
        // The field called mTextAddress is bound to tvSubTitle. The adapter writes a date into it,
        // not an address.
        target.mTextAddress=Utils.findRequiredViewAsType(source,R.id.tvSubTitle,"field 'mTextAddress'",TextView.class);
        target.mTextTag=Utils.findRequiredViewAsType(source,R.id.tvTag,"field 'mTextTag'",TextView.class);
        
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTextTitle=null;
        target.draweeView=null;
        target.mTextAddress=null;
        target.mTextTag=null;
        this.target = null;
    }
}
