/*
 * Ties a PassAllFragment to its layout by finding the status text, the reason text and the commit
 * button by id and writing them into the fragment's fields; unbind clears them along with the
 * target. The share rows are not handled here, because the fragment finds them itself.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class PassAllFragment_ViewBinding<T extends PassAllFragment> implements Unbinder {
    protected T target;
    @UiThread
    public PassAllFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'mTextStatus'", TextView.class);
        target.mTextTips =Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'mTextTips'", TextView.class);
        target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.button_commit, "field 'mBtnCommit'", Button.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTextStatus = null;
        target.mTextTips = null;
        target.mBtnCommit = null;

        this.target = null;
    }
}
