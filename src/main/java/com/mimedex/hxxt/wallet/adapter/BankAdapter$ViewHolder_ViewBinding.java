/*
 * Fills the single name text view of a BankAdapter row holder from its inflated row, and later
 * clears it. The constructor looks the view up by id and keeps the holder. unbind nulls the field
 * and drops the holder, so it can run only once.
 */
package com.mimedex.hxxt.wallet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class BankAdapter$ViewHolder_ViewBinding<T extends BankAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public BankAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTextName = null;
        this.target = null;
    }
}
