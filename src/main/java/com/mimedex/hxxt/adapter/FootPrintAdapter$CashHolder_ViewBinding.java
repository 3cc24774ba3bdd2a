/*
 * Binds the four TextViews of a donation record row into a FootPrintAdapter.CashHolder, and clears
 * them in unbind.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class FootPrintAdapter$CashHolder_ViewBinding<T extends FootPrintAdapter.CashHolder> implements Unbinder {
    protected T target;

    @UiThread
    public FootPrintAdapter$CashHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
        target.mTextMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'mTextMoney'", TextView.class);
        target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'mTextStatus'", TextView.class);
        // mTextName is looked up by id tv_item_name. The quoted field name only appears in the
        // error message when that view is missing.
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'mTextName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextDate = null;
        target.mTextMoney = null;
        target.mTextStatus = null;
        target.mTextName = null;

        this.target = null;
    }
}
