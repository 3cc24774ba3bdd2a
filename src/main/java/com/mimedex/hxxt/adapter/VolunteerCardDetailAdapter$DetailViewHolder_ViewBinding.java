/*
 * Connects the four text fields of a DetailViewHolder to the views of its item and releases them
 * again, as a ButterKnife Unbinder. Each lookup goes through Utils.findRequiredViewAsType, which
 * throws when the id is absent or the view is not a TextView. unbind nulls the fields and then the
 * target.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class VolunteerCardDetailAdapter$DetailViewHolder_ViewBinding<T extends VolunteerCardDetailAdapter.DetailViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public VolunteerCardDetailAdapter$DetailViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
        target.mTextMonth = Utils.findRequiredViewAsType(source, R.id.text_month, "field 'mTextMonth'", TextView.class);
        target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
        target.mTextProject = Utils.findRequiredViewAsType(source, R.id.text_project, "field 'mTextProject'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is null only after an earlier unbind, and this check refuses to repeat it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextDate = null;
        target.mTextMonth = null;
        target.mTextNum = null;
        target.mTextProject = null;

        this.target = null;
    }
}
