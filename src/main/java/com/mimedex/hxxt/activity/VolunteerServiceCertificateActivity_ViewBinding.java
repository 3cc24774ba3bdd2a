/*
 * Generated ButterKnife binder that sets the activity's two option text views and its proof image
 * from the inflated layout, and clears all three on unbind.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class VolunteerServiceCertificateActivity_ViewBinding<T extends VolunteerServiceCertificateActivity> implements Unbinder {
    protected T target;

    @UiThread
    public VolunteerServiceCertificateActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the named class; the
        // string names the field in that error.
        target.tv120Hours = Utils.findRequiredViewAsType(source, R.id.tv120Hours, "field 'tv120Hours'", TextView.class);
        target.tv60Hours = Utils.findRequiredViewAsType(source, R.id.tv60Hours, "field 'tv60Hours'", TextView.class);
        target.myProveImage = Utils.findRequiredViewAsType(source, R.id.myProveImage, "field 'myProveImage'", SimpleDraweeView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv120Hours = null;
        target.tv60Hours = null;
        target.myProveImage = null;

        // Cleared after the fields, so any later unbind call fails the check above.
        this.target = null;
    }
}
