/*
 * Connects ApplyJoinTeamValidateActivity to its layout: it looks up the note field by id and
 * attaches a debounced click listener on tvSend that calls onSendClick. unbind reverses both steps
 * and may run only once.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class ApplyJoinTeamValidateActivity_ViewBinding<T extends ApplyJoinTeamValidateActivity> implements Unbinder
{
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View sendView;

    @UiThread
    public ApplyJoinTeamValidateActivity_ViewBinding(final T target, View source)
    {
        this.target = target;

        View view;
        target.etValidate = Utils.findRequiredViewAsType(source, R.id.etValidate, "field 'etValidate'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSend, "method 'onSendClick'");
        sendView = view;
        // DebouncingOnClickListener drops rapid repeat taps, which keeps one burst of taps from
        // sending several join requests.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onSendClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.etValidate = null;

        sendView.setOnClickListener(null);
        sendView = null;

        this.target = null;
    }
}
