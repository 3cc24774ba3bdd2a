/*
 * Connects a VolunteerView to the child views found under source. The constructor looks up each
 * required id, casts it to the field's type and stores it in the matching package-visible field of
 * target, then wires a click on the llPositiveEnergy view to target.OnPositiveClick. unbind undoes
 * all of this: it nulls every field it set, removes the click listener and drops target, so a
 * second call throws IllegalStateException. target and the clicked view are the only state kept
 * between the two calls.
 */
package com.mimedex.hxxt.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class VolunteerView_ViewBinding<T extends VolunteerView> implements Unbinder {
    /**
     * Null once unbind has run; unbind checks this to detect a repeated call.
     */
    protected T target;
    /**
     * Kept only so that unbind can remove the click listener it set.
     */
    private View positiveEnergyView;

    /**
     * Runs on the main thread. Each lookup throws if its id is missing or the view has the wrong
     * type, and the quoted field name is used in that error message.
     */
    @UiThread
    public VolunteerView_ViewBinding(final T target, View source) {
        this.target = target;

        target.tv_date_0 = Utils.findRequiredViewAsType(source, R.id.tv_date_0, "field 'tv_date_0'", TextView.class);
        target.tv_date_1 = Utils.findRequiredViewAsType(source, R.id.tv_date_1, "field 'tv_date_1'", TextView.class);
        target.tv_date_2 = Utils.findRequiredViewAsType(source, R.id.tv_date_2, "field 'tv_date_2'", TextView.class);
        target.tv_date_3 = Utils.findRequiredViewAsType(source, R.id.tv_date_3, "field 'tv_date_3'", TextView.class);
        target.tv_date_4 = Utils.findRequiredViewAsType(source, R.id.tv_date_4, "field 'tv_date_4'", TextView.class);
        target.tv_date_5 = Utils.findRequiredViewAsType(source, R.id.tv_date_5, "field 'tv_date_5'", TextView.class);
        target.tv_date_6 = Utils.findRequiredViewAsType(source, R.id.tv_date_6, "field 'tv_date_6'", TextView.class);
        target.pb_vertical_0 = Utils.findRequiredViewAsType(source, R.id.pb_vertical_0, "field 'pb_vertical_0'", ProgressBar.class);
        target.pb_vertical_1 = Utils.findRequiredViewAsType(source, R.id.pb_vertical_1, "field 'pb_vertical_1'", ProgressBar.class);
        target.pb_vertical_2 = Utils.findRequiredViewAsType(source, R.id.pb_vertical_2, "field 'pb_vertical_2'", ProgressBar.class);
        target.pb_vertical_3 = Utils.findRequiredViewAsType(source, R.id.pb_vertical_3, "field 'pb_vertical_3'", ProgressBar.class);
        target.pb_vertical_4 = Utils.findRequiredViewAsType(source, R.id.pb_vertical_4, "field 'pb_vertical_4'", ProgressBar.class);
        target.pb_vertical_5 = Utils.findRequiredViewAsType(source, R.id.pb_vertical_5, "field 'pb_vertical_5'", ProgressBar.class);
        target.pb_vertical_6 = Utils.findRequiredViewAsType(source, R.id.pb_vertical_6, "field 'pb_vertical_6'", ProgressBar.class);
        target.tvPositiveEnergy = Utils.findRequiredViewAsType(source, R.id.tvPositiveEnergy, "field 'tvPositiveEnergy'", TextView.class);
        target.tvServiceHour = Utils.findRequiredViewAsType(source, R.id.tvServiceHour, "field 'tvServiceHour'", TextView.class);
        target.tvReadingNum = Utils.findRequiredViewAsType(source, R.id.tvReadingNum, "field 'tvReadingNum'", TextView.class);
        target.tvDonateNum = Utils.findRequiredViewAsType(source, R.id.tvDonateNum, "field 'tvDonateNum'", TextView.class);
        target.tvReadingWeekNum = Utils.findRequiredViewAsType(source, R.id.tvReadingWeekNum, "field 'tvReadingWeekNum'", TextView.class);
        target.tvEnergyMax = Utils.findRequiredViewAsType(source, R.id.tvEnergyMax, "field 'tvEnergyMax'", TextView.class);
        // Fetched without a cast, because it only needs a click listener, not a typed field.
        positiveEnergyView = Utils.findRequiredView(source, R.id.llPositiveEnergy, "method 'OnPositiveClick'");
        // The debouncing listener filters out rapid repeat clicks before it calls doClick.
        positiveEnergyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Uses the final constructor parameter captured by this anonymous listener.
                target.OnPositiveClick(view);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Fails fast on a second unbind instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_date_0 = null;
        target.tv_date_1 = null;
        target.tv_date_2 = null;
        target.tv_date_3 = null;
        target.tv_date_4 = null;
        target.tv_date_5 = null;
        target.tv_date_6 = null;
        target.pb_vertical_0 = null;
        target.pb_vertical_1 = null;
        target.pb_vertical_2 = null;
        target.pb_vertical_3 = null;
        target.pb_vertical_4 = null;
        target.pb_vertical_5 = null;
        target.pb_vertical_6 = null;
        target.tvPositiveEnergy = null;
        target.tvServiceHour = null;
        target.tvReadingNum = null;
        target.tvDonateNum = null;
        target.tvReadingWeekNum = null;
        target.tvEnergyMax = null;

        // Removing the listener also frees the anonymous listener object, which holds a reference
        // to target.
        positiveEnergyView.setOnClickListener(null);
        positiveEnergyView = null;

        // Marks the binding as cleared for the check at the top of this method.
        this.target = null;
    }
}
