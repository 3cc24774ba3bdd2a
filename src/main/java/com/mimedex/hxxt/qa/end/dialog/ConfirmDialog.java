/*
 * A BaseDialog subclass that only passes its context to the base constructor and reports layout id
 * 0.
 */
package com.mimedex.hxxt.qa.end.dialog;

import android.content.Context;

import com.mimedex.hxxt.widget.dialog.BaseDialog;

public class ConfirmDialog extends BaseDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }


}
