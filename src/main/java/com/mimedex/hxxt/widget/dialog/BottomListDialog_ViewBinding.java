/*
 * Connects a BottomListDialog to its inflated views. Each of the four entries is looked up in the
 * source view, cast to TextView and stored in the dialog's field, remembered here and given a
 * debouncing listener that forwards to onButtonClick. unbind nulls the four dialog fields,
 * detaches every listener and throws if it is called a second time.
 */
package com.mimedex.hxxt.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class BottomListDialog_ViewBinding<T extends BottomListDialog> implements Unbinder {
    protected T target;

    /**
     * These four references exist only so that unbind can detach the click listeners.
     */
    private View viewResubmitDoctorProve;

    private View viewUploadVoice;

    private View viewUpdateIllnessProgress;

    private View viewApplyCash;

    @UiThread
    public BottomListDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // One local is reused for each lookup; every entry goes through the same four steps: find,
        // store in the dialog, remember here, attach a listener.
        View view;
        // The required lookup throws with this description in its message when the layout lacks
        // the id, and castView throws when the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.resubmit_doctor_prove, "field 'resubmitDoctorProve' and method 'onButtonClick'");
        target.resubmitDoctorProve = Utils.castView(view, R.id.resubmit_doctor_prove, "field 'resubmitDoctorProve'", TextView.class);
        viewResubmitDoctorProve = view;
        // The debouncing listener ignores further taps until it re-enables itself on the main
        // thread, so a quick double tap dismisses and dispatches once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_voice, "field 'uploadVoice' and method 'onButtonClick'");
        target.uploadVoice = Utils.castView(view, R.id.upload_voice, "field 'uploadVoice'", TextView.class);
        viewUploadVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_illness_progress, "field 'updateIllnessProgress' and method 'onButtonClick'");
        target.updateIllnessProgress = Utils.castView(view, R.id.update_illness_progress, "field 'updateIllnessProgress'", TextView.class);
        viewUpdateIllnessProgress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.apply_cash, "field 'applyCash' and method 'onButtonClick'");
        target.applyCash = Utils.castView(view, R.id.apply_cash, "field 'applyCash'", TextView.class);
        viewApplyCash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the check and the clearing use one reference.
        T target = this.target;
        // Guards against a repeated unbind: after the first call target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.resubmitDoctorProve = null;
        target.uploadVoice = null;
        target.updateIllnessProgress = null;
        target.applyCash = null;

        // Listeners are detached before the views are released, so a later tap cannot reach the
        // dialog.
        viewResubmitDoctorProve.setOnClickListener(null);
        viewResubmitDoctorProve = null;
        viewUploadVoice.setOnClickListener(null);
        viewUploadVoice = null;
        viewUpdateIllnessProgress.setOnClickListener(null);
        viewUpdateIllnessProgress = null;
        viewApplyCash.setOnClickListener(null);
        viewApplyCash = null;

        this.target = null;
    }
}
