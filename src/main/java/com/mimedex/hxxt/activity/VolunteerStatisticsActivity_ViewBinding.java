/*
 * Connects VolunteerStatisticsActivity's annotated fields to views found in the inflated layout,
 * and routes taps on four of those views to its onButtonClick; unbind reverses all of it. The
 * constructor needs a source view that contains every referenced id, since each lookup is
 * required. unbind may run only once.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.RegisterSignOutView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * T lets the same binding serve subclasses of the activity. target is held until unbind clears it.
 */
public class VolunteerStatisticsActivity_ViewBinding<T extends VolunteerStatisticsActivity> implements Unbinder {

    protected T target;

    /**
     * Clickable views are kept here, not only on the target, so unbind can remove their listeners.
     * Three of them have no matching field on the activity.
     */
    private View tvRegUserNumView;
    private View llRegisteredView;
    private View llSignOutedView;
    private View llNotRegisteredView;

    @UiThread
    public VolunteerStatisticsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id, or a view of the wrong class, fails here with an exception naming the
        // field, instead of causing a later null dereference.
        target.registerSignOutView = Utils.findRequiredViewAsType(source, R.id.registerSignOutView, "field 'registerSignOutView'", RegisterSignOutView.class);
        target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
        View view;
        // tvRegUserNum is both a bound field and a click target, so it is looked up once and then
        // cast. The description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.tvRegUserNum, "field 'tvRegUserNum' and method 'onButtonClick'");
        target.tvRegUserNum = Utils.castView(view, R.id.tvRegUserNum, "field 'tvRegUserNum'", TextView.class);
        tvRegUserNumView = view;
        // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession,
        // so a double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        target.tvRegisteredNum = Utils.findRequiredViewAsType(source, R.id.tvRegisteredNum, "field 'tvRegisteredNum'", TextView.class);
        target.tvSignOutNum = Utils.findRequiredViewAsType(source, R.id.tvSignOutNum, "field 'tvSignOutNum'", TextView.class);
        target.tvNotRegisterNum = Utils.findRequiredViewAsType(source, R.id.tvNotRegisterNum, "field 'tvNotRegisterNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llRegistered, "method 'onButtonClick'");
        llRegisteredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSignOuted, "method 'onButtonClick'");
        llSignOutedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llNotRegistered, "method 'onButtonClick'");
        llNotRegisteredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.registerSignOutView = null;
        target.draweeView = null;
        target.tvProjectName = null;
        target.tvRegUserNum = null;
        target.tvRegisteredNum = null;
        target.tvSignOutNum = null;
        target.tvNotRegisterNum = null;

        // Each listener holds a reference to target, so listeners are removed before the view
        // references are dropped, letting the activity be released.
        tvRegUserNumView.setOnClickListener(null);
        tvRegUserNumView = null;
        llRegisteredView.setOnClickListener(null);
        llRegisteredView = null;
        llSignOutedView.setOnClickListener(null);
        llSignOutedView = null;
        llNotRegisteredView.setOnClickListener(null);
        llNotRegisteredView = null;

        // Clearing target last is what marks the binding as spent for the check above.
        this.target = null;
    }
}
