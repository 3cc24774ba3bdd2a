/*
 * A full-screen dialog with a transparent style that shows a tip layout and closes when the tip's
 * root view is tapped, dismissing through the shared dialog helper.
 */
package com.mimedex.hxxt.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.util.DialogUtils;

public class FullScreenDialog extends Dialog {

    public FullScreenDialog(@NonNull Context context) {
        super(context, R.style.Transparent);
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_tip, null);
        setContentView(view);
        // Only taps that reach the root view close the dialog; a child that consumes its own click
        // does not close it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(FullScreenDialog.this);
            }
        });
    }
}
