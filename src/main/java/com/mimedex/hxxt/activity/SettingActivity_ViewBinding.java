/*
 * Binds the settings screen's views to a SettingActivity. The constructor finds seven views under
 * the given root and stores three of them in the target's fields. Clicks on all seven are routed
 * to the target's onListClick through debouncing listeners. The seven views are also kept in
 * private fields so that unbind can detach every listener later. unbind nulls the target's fields,
 * removes the listeners and clears target, so each binding can be unbound once and a second call
 * throws IllegalStateException.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these references exists so that unbind can reach the view again. The four rows bound
     * only for clicks have no field on the target, so this is their only handle.
     */
    private View personPwdView;
    private View personAboutView;
    private View cbCanOpenView;
    private View updateView;
    private View logoutView;
    private View feedbackView;
    private View addressView;

    @UiThread
    public SettingActivity_ViewBinding(final T target, View view) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout, and the message names the
        // field and method that needed it. A layout without any of these ids therefore fails at
        // bind time, not on the first click.
        View view2 = Utils.findRequiredView(view, R.id.person_pwd, "field 'mTextPwd' and method 'onListClick'");
        // castView throws if the view under this id is not a TextView.
        target.mTextPwd = Utils.castView(view2, R.id.person_pwd, "field 'mTextPwd'", TextView.class);
        personPwdView = view2;
        // ButterKnife's debouncing listener drops repeat clicks until the main thread re-enables
        // it, so a fast double tap reaches onListClick once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onListClick gets the clicked view itself, so it must tell the seven rows apart
                // by the view's id.
                target.onListClick(v);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.person_about, "field 'mTextAbout' and method 'onListClick'");
        target.mTextAbout = Utils.castView(view3, R.id.person_about, "field 'mTextAbout'", TextView.class);
        personAboutView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onListClick(v);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.cbCanOpen, "field 'cbCanOpen' and method 'onListClick'");
        target.cbCanOpen = Utils.castView(view4, R.id.cbCanOpen, "field 'cbCanOpen'", CheckBox.class);
        cbCanOpenView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onListClick(v);
            }
        });
        // This row is bound for clicks only, so the target's fields are left untouched.
        View view5 = Utils.findRequiredView(view, R.id.person_update, "method 'onListClick'");
        updateView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onListClick(v);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.person_logout, "method 'onListClick'");
        logoutView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onListClick(v);
            }
        });
        View view7 = Utils.findRequiredView(view, R.id.person_feedback, "method 'onListClick'");
        feedbackView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onListClick(v);
            }
        });
        View view8 = Utils.findRequiredView(view, R.id.my_address, "method 'onListClick'");
        addressView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onListClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so this guard turns a second unbind into an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextPwd = null;
        target.mTextAbout = null;
        target.cbCanOpen = null;

        personPwdView.setOnClickListener(null);
        personPwdView = null;
        personAboutView.setOnClickListener(null);
        personAboutView = null;
        cbCanOpenView.setOnClickListener(null);
        cbCanOpenView = null;
        updateView.setOnClickListener(null);
        updateView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        addressView.setOnClickListener(null);
        addressView = null;

        // Clearing target last marks the binding as spent for the guard above.
        this.target = null;
    }
}
