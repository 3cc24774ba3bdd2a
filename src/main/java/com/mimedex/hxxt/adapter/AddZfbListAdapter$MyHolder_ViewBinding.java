/*
 * Binds the five views of an AddZfbListAdapter.MyHolder: the row container, two text views, and
 * the edit and delete buttons. The field mCertName is bound to R.id.tv_zfb_name and mCertNum to
 * R.id.tv_zfb_account. Each lookup throws when an id is missing or the view has another class.
 * unbind nulls every field and then the target, and it throws if it is called again.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class AddZfbListAdapter$MyHolder_ViewBinding<T extends AddZfbListAdapter.MyHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AddZfbListAdapter$MyHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name appears only in the failure message.
        target.mItemContent = Utils.findRequiredViewAsType(source, R.id.ll_item_content, "field 'mItemContent'", LinearLayout.class);
        target.mCertName = Utils.findRequiredViewAsType(source, R.id.tv_zfb_name, "field 'mCertName'", TextView.class);
        target.mCertNum = Utils.findRequiredViewAsType(source, R.id.tv_zfb_account, "field 'mCertNum'", TextView.class);
        target.mBtnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'mBtnEdit'", Button.class);
        target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mItemContent = null;
        target.mCertName = null;
        target.mCertNum = null;
        target.mBtnEdit = null;
        target.mBtnDelete = null;

        this.target = null;
    }
}
