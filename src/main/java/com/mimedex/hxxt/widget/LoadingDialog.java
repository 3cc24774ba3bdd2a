/*
 * Builds a title-less dialog from R.layout.widget_loading_dialog with a transparent window
 * background, so only the layout's own drawing shows. Touches outside the dialog do not cancel it.
 * ButterKnife binds the inflated view to this dialog at the end of construction, and closeDialog
 * dismisses it.
 */
package com.mimedex.hxxt.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.mimedex.hxxt.R;

/**
 * Loading indicator in a small dialog, with a close image (R.id.im_close) that lets the user
 * dismiss it. The close image is wired by LoadingDialog_ViewBinding.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(context).inflate(R.layout.widget_loading_dialog, null);
        setContentView(contentView);
        // Guarded because Dialog.getWindow is declared nullable.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        // Binding comes after setContentView, so the views it finds are the ones actually shown.
        ButterKnife.bind(this, contentView);
    }

    /**
     * Takes a View so it has the shape of a click handler for the close image.
     */
    public void closeDialog(View view) {
        dismiss();
    }
}
