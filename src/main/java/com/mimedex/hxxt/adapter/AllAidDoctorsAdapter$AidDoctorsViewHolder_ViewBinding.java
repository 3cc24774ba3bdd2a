/*
 * Binds the six views of an AllAidDoctorsAdapter.AidDoctorsViewHolder from an inflated row by id,
 * including a WeekSelectView. Each lookup throws when the id is absent or the view is not of the
 * expected class, and the quoted field name appears in the error message. unbind nulls each field
 * and then the stored target; a second call finds the target null and throws
 * IllegalStateException.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.WeekSelectView;
import com.facebook.drawee.view.SimpleDraweeView;

public class AllAidDoctorsAdapter$AidDoctorsViewHolder_ViewBinding<T extends AllAidDoctorsAdapter.AidDoctorsViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AllAidDoctorsAdapter$AidDoctorsViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The fields are assigned directly, so none of the holder's bound fields can be private.
        target.ivShow = Utils.findRequiredViewAsType(source, R.id.ivShow, "field 'ivShow'", SimpleDraweeView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
        target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tvHospitalName, "field 'tvHospitalName'", TextView.class);
        target.tvDeptJobTitle = Utils.findRequiredViewAsType(source, R.id.tvDeptJobTitle, "field 'tvDeptJobTitle'", TextView.class);
        target.weekSelectView = Utils.findRequiredViewAsType(source, R.id.weekSelectView, "field 'weekSelectView'", WeekSelectView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivShow = null;
        target.tvDoctorName = null;
        target.tvDistance = null;
        target.tvHospitalName = null;
        target.tvDeptJobTitle = null;
        target.weekSelectView = null;

        this.target = null;
    }
}
