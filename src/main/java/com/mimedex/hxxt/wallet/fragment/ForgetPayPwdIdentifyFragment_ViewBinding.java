package com.mimedex.hxxt.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

/**
 * ButterKnife binding that fills mBack and mTextTitle from the inflated view by id, and fails when
 * a view is missing or of the wrong type. unbind nulls both fields and drops the target.
 */
public class ForgetPayPwdIdentifyFragment_ViewBinding<T extends ForgetPayPwdIdentifyFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ForgetPayPwdIdentifyFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'mBack'", ImageView.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBack = null;
        target.mTextTitle = null;

        this.target = null;
    }
}
