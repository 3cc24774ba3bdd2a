/*
 * Binds UploadInvoiceActivity's two image views, invoice text view and image grid from a source
 * view into the target's fields, and sets them back to null in unbind.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.MyGridView;

public class UploadInvoiceActivity_ViewBinding<T extends UploadInvoiceActivity> implements Unbinder {
    protected T target;

    @UiThread
    public UploadInvoiceActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has another view type, and names the field in
        // the error message.
        target.image00 = Utils.findRequiredViewAsType(source, R.id.image00, "field 'image00'",
                ImageView.class);
        target.image01 = Utils.findRequiredViewAsType(source, R.id.image01, "field 'image01'",
                ImageView.class);
        target.mTextInVoice = Utils.findRequiredViewAsType(source, R.id.btninvoice, "field 'mTextInVoice'",
                TextView.class);
        target.myGridView = Utils.findRequiredViewAsType(source, R.id.gv_case_invoice, "field 'myGridView'",
                MyGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws here rather than clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.image00 = null;
        target.image01 = null;
        target.mTextInVoice = null;
        target.myGridView = null;

        // After this, the binder no longer refers to the activity, and any later unbind call fails
        // the check above.
        this.target = null;
    }
}
