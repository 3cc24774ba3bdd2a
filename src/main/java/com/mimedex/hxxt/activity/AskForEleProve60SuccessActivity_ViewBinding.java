/*
 * Fills the single email text field of AskForEleProve60SuccessActivity from its layout and clears
 * it again in unbind, which may run only once.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class AskForEleProve60SuccessActivity_ViewBinding<T extends AskForEleProve60SuccessActivity> implements Unbinder
{
    protected T target;

    @UiThread
    public AskForEleProve60SuccessActivity_ViewBinding(T target, View source)
    {
        this.target = target;

        target.tvResultEmailTip = Utils.findRequiredViewAsType(source, R.id.tvResultEmailTip, "field 'tvResultEmailTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.tvResultEmailTip = null;

        this.target = null;
    }
}
