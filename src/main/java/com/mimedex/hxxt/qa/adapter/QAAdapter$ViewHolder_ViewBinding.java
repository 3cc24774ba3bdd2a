/*
 * Connects the eight annotated views of a question-session row holder to views found by id in the
 * row view, and clears them on unbind. Seven lookups are cast to their declared types. mViewBottom
 * is bound as a plain View, so any view type is accepted for it. A second unbind throws
 * IllegalStateException.
 */
package com.mimedex.hxxt.qa.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class QAAdapter$ViewHolder_ViewBinding <T extends QAAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public QAAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
        // mTextName is bound to the text_type id, not a name id, so a layout change to text_type
        // affects this field.
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'mTextName'", TextView.class);
        target.mTextBonus = Utils.findRequiredViewAsType(source, R.id.text_bonus, "field 'mTextBonus'", TextView.class);
        target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_person_num, "field 'mTextNum'", TextView.class);
        target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'mTextStatus'", TextView.class);
        target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgress'", ProgressBar.class);
        // findRequiredView does no type check and only requires that the id exists.
        target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null target marks a binding that was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.draweeView = null;
        target.mTextName = null;
        target.mTextBonus = null;
        target.mTextNum = null;
        target.mTextStatus = null;
        target.mTextTime = null;
        target.mProgress = null;
        target.mViewBottom = null;

        this.target = null;
    }
}
