/*
 * A confirmation dialog whose whole content comes from the dialog_cer layout, which it hands to
 * BaseDialog through getLayoutId; it adds no behaviour of its own.
 */
package com.mimedex.hxxt.qa.dialog;

import android.content.Context;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.dialog.BaseDialog;

public class CertificateDialog extends BaseDialog {

    public CertificateDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cer;
    }
}
