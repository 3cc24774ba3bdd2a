/*
 * Binds the name and date views of a task sign-up row into a DetailNextTaskViewHolder, and clears
 * them again in unbind.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class DetailNextTaskAdapter$DetailNextTaskViewHolder_ViewBinding<T extends DetailNextTaskAdapter.DetailNextTaskViewHolder>
        implements Unbinder
{
    protected T target;

    @UiThread
    public DetailNextTaskAdapter$DetailNextTaskViewHolder_ViewBinding(T target, View source)
    {
        this.target = target;

        // Both ids must exist in the row with TextView type, or the lookup fails while the holder
        // is being built.
        target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field \'text_name\'", TextView.class);
        target.text_date = Utils.findRequiredViewAsType(source, R.id.text_date, "field \'text_date\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // Clearing twice throws, because the first unbind leaves target null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.text_name = null;
        target.text_date = null;

        this.target = null;
    }
}
