/*
 * Wires six clickable rows of an inflated view tree to one onClick handler on the target activity,
 * and later detaches them. The constructor finds each row by id under source, keeps a reference to
 * it, and installs a debouncing listener that passes the clicked view to target.onClick. The
 * activity must therefore tell rows apart by the clicked view. unbind should run once after
 * construction: it clears each listener and reference, then the target, and a second call throws.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class MessageNewActivity2_ViewBinding<T extends MessageNewActivity2> implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared, which unbind checks before
     * doing anything.
     */
    protected T target;
    /**
     * Kept only so unbind can remove this row's listener; the five fields below serve the same
     * purpose for their rows.
     */
    private View sysClickView;
    private View assClickView;
    private View volClickView;
    private View teamClickView;
    private View teamNewsClickView;
    private View reviveNewsClickView;

    @UiThread
    public MessageNewActivity2_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id; the string describes the
        // binding in that error message.
        view = Utils.findRequiredView(source, R.id.rlSys, "method 'onClick'");
        sysClickView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }

        });
        view = Utils.findRequiredView(source, R.id.rlAss, "method 'onClick'");
        assClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }

        });
        view = Utils.findRequiredView(source, R.id.rlVol, "method 'onClick'");
        volClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }

        });
        view = Utils.findRequiredView(source, R.id.rlTeam, "method 'onClick'");
        teamClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }

        });
        view = Utils.findRequiredView(source, R.id.rlTeamNews, "method 'onClick'");
        teamNewsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }

        });
        view = Utils.findRequiredView(source, R.id.rlReviveNews, "method 'onClick'");
        reviveNewsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }

        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Removing listeners stops later taps from calling into the activity after unbinding.
        sysClickView.setOnClickListener(null);
        sysClickView = null;
        assClickView.setOnClickListener(null);
        assClickView = null;
        volClickView.setOnClickListener(null);
        volClickView = null;
        teamClickView.setOnClickListener(null);
        teamClickView = null;
        teamNewsClickView.setOnClickListener(null);
        teamNewsClickView = null;
        reviveNewsClickView.setOnClickListener(null);
        reviveNewsClickView = null;

        // Cleared last, so a repeated call fails the null check above.
        this.target = null;
    }
}
