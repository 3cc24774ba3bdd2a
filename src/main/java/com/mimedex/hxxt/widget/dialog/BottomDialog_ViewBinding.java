/*
 * Connects a BottomDialog to its inflated views: it looks up the take, select, cancel and save
 * views in the source view, stores the first three in the dialog's fields and gives all four a
 * debouncing click listener that forwards to onButtonClick. The views are also kept here so that
 * unbind can detach the listeners. unbind clears the dialog's fields and the listeners and may run
 * only once, because a second call throws.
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

public class BottomDialog_ViewBinding<T extends BottomDialog> implements Unbinder {
    protected T target;

    private View viewTakePhoto;

    private View viewSelectPhoto;

    private View viewCancelPhoto;

    /**
     * Held only so unbind can remove its listener; the dialog keeps no field for the save view.
     */
    private View viewSavePhoto;

    @UiThread
    public BottomDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup throws with this description in its message if the layout lacks the id, and
        // castView throws likewise if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.take_photo, "field 'take_photo' and method 'onButtonClick'");
        target.take_photo = Utils.castView(view, R.id.take_photo, "field 'take_photo'", TextView.class);
        viewTakePhoto = view;
        // The debouncing listener ignores further taps until it re-enables itself on the main
        // thread, so a fast double tap reaches onButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_photo, "field 'select_photo' and method 'onButtonClick'");
        target.select_photo = Utils.castView(view, R.id.select_photo, "field 'select_photo'", TextView.class);
        viewSelectPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_photo, "field 'cancel_photo' and method 'onButtonClick'");
        target.cancel_photo = Utils.castView(view, R.id.cancel_photo, "field 'cancel_photo'", TextView.class);
        viewCancelPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        // Only a listener is attached here; no dialog field receives this view.
        view = Utils.findRequiredView(source, R.id.savephoto, "method 'onButtonClick'");
        viewSavePhoto = view;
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
        // Copied to a local so the null check and the clearing act on the same target.
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.take_photo = null;
        target.select_photo = null;
        target.cancel_photo = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the dialog.
        viewTakePhoto.setOnClickListener(null);
        viewTakePhoto = null;
        viewSelectPhoto.setOnClickListener(null);
        viewSelectPhoto = null;
        viewCancelPhoto.setOnClickListener(null);
        viewCancelPhoto = null;
        viewSavePhoto.setOnClickListener(null);
        viewSavePhoto = null;

        this.target = null;
    }
}
