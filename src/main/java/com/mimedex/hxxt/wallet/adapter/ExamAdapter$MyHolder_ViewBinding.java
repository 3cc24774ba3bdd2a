/*
 * Looks up the date, money, status and name text views of an ExamAdapter row by id and stores them
 * in the MyHolder. unbind later nulls those four fields and drops the holder. The holder's fields
 * are filled only once the constructor has run, and unbind works only once per binding.
 */
package com.mimedex.hxxt.wallet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class ExamAdapter$MyHolder_ViewBinding<T extends ExamAdapter.MyHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ExamAdapter$MyHolder_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the row layout lacks the id or the view is not a
        // TextView. The quoted field name is used in that message.
        target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
        target.mTextMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'mTextMoney'", TextView.class);
        target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'mTextStatus'",
                TextView.class);
        // The name field is bound to the tv_item_name id.
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'mTextName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTextDate = null;
        target.mTextMoney = null;
        target.mTextStatus = null;
        target.mTextName = null;
        this.target = null;
    }
}
