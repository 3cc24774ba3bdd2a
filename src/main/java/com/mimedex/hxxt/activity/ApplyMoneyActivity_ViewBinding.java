/*
 * Connects eight view fields of ApplyMoneyActivity to their layout views by id and type, and
 * clears them again in unbind. No listeners are set here; the activity registers its own submit
 * click handler.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class ApplyMoneyActivity_ViewBinding<T extends ApplyMoneyActivity> implements Unbinder
{
    protected T target;

    @UiThread
    public ApplyMoneyActivity_ViewBinding(T target, View source)
    {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description when the id is missing
        // from the layout or the view is of a different type.
        target.mEditMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEditMoney'", EditText.class);
        target.mEditRemark = Utils.findRequiredViewAsType(source, R.id.applymoney_text, "field 'mEditRemark'", EditText.class);
        target.mTextActurlMoney = Utils.findRequiredViewAsType(source, R.id.acturl_money, "field 'mTextActurlMoney'", TextView.class);
        target.mTextApplyMoney = Utils.findRequiredViewAsType(source, R.id.applymoney, "field 'mTextApplyMoney'", TextView.class);
        target.mTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'mTextNum'", TextView.class);
        target.mTextTip = Utils.findRequiredViewAsType(source, R.id.apply_tip, "field 'mTextTip'", TextView.class);
        target.mTextBank = Utils.findRequiredViewAsType(source, R.id.apply_bank, "field 'mTextBank'", TextView.class);
        target.mTextUserName = Utils.findRequiredViewAsType(source, R.id.apply_name, "field 'mTextUserName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // Calling unbind a second time throws, because target was set to null by the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mEditMoney = null;
        target.mEditRemark = null;
        target.mTextActurlMoney = null;
        target.mTextApplyMoney = null;
        target.mTextNum = null;
        target.mTextTip = null;
        target.mTextBank = null;
        target.mTextUserName = null;

        // Clearing target also releases the activity, so this binding holds no reference to it
        // afterwards.
        this.target = null;
    }
}
