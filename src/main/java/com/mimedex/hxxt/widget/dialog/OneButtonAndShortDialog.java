/*
 * Compact one-button dialog with an optional image loaded from a URI, a tip message and a button
 * whose label can be changed. The fluent setters return this, so calls can be chained before show.
 * Each setter checks its view for null and does nothing if it is missing. A click on the button
 * closes the dialog and then calls the optional positive callback.
 */
package com.mimedex.hxxt.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.util.DialogUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class OneButtonAndShortDialog extends BaseDialog {

    @BindView(R.id.draweeView)
    SimpleDraweeView draweeView;
    @BindView(R.id.message)
    TextView tvMessage;
    @BindView(R.id.positiveButton)
    TextView positiveButton;

    private DialogCallbacks.PositiveClickCallback onPositiveClickListener;

    public OneButtonAndShortDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_one_button_short;
    }

    @OnClick(R.id.positiveButton)
    public void onButton(View v) {
        // Closes before notifying; without a listener, a click just dismisses.
        DialogUtils.dismiss(OneButtonAndShortDialog.this);
        if (onPositiveClickListener != null) {
            onPositiveClickListener.onPositiveClick(v);
        }
    }

    public OneButtonAndShortDialog setLogo(String logo) {
        if (draweeView != null) {
            // The string is handed to SimpleDraweeView.setImageURI, which loads the image
            // asynchronously.
            draweeView.setImageURI(logo);
        }
        return this;
    }

    /**
     * If you set this, the icon will be gone.
     */
    public void setIconGone() {
        if (draweeView != null) {
            // GONE rather than INVISIBLE, so the image takes no space in the layout.
            draweeView.setVisibility(View.GONE);
        }
    }

    public OneButtonAndShortDialog setTipMessage(String msg) {
        if (tvMessage != null) {
            // Visibility is forced on each call, since the message may start hidden.
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(msg);
        }
        return this;
    }


    /**
     * Despite the name, this sets the button label, not a listener.
     */
    public OneButtonAndShortDialog setOnPositiveButtonText(String text) {
        if (positiveButton != null) {
            positiveButton.setText(text);
        }
        return this;
    }

    public void setOnPositiveClickListener(DialogCallbacks.PositiveClickCallback onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }
}
