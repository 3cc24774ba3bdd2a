/*
 * A BaseDialog subclass with no behaviour that returns 0 from getLayoutId instead of an R.layout
 * id.
 */
package com.mimedex.hxxt.qa.dialog;

import android.content.Context;

import com.mimedex.hxxt.widget.dialog.BaseDialog;

public class QAStatusDialog extends BaseDialog {
    public QAStatusDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
