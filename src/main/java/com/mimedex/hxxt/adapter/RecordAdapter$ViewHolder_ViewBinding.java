/*
 * Attaches the dot image and four text views of a RecordAdapter.ViewHolder from its row view, and
 * detaches them through butterknife's Unbinder, which may be called only once.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class RecordAdapter$ViewHolder_ViewBinding<T extends RecordAdapter.ViewHolder> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public RecordAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires its id under source with the named view type, and otherwise fails
        // with the quoted field name in the message.
        target.mImageDot = Utils.findRequiredViewAsType(source, R.id.image_dot, "field 'mImageDot'", ImageView.class);
        target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mTextTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'mTextTips'", TextView.class);
        target.mTextLogistic = Utils.findRequiredViewAsType(source, R.id.text_logistic, "field 'mTextLogistic'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImageDot = null;
        target.mTextDate = null;
        target.mTextTitle = null;
        target.mTextTips = null;
        target.mTextLogistic = null;

        this.target = null;
    }
}
