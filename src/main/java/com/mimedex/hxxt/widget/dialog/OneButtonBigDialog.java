/*
 * Larger one-button dialog whose message text is also clickable. Views are bound into the
 * annotated fields from the layout given by getLayoutId. Fluent setters fill the image, message
 * and button label and return this for chaining. Clicks on the button and on the message share
 * onButton, which dismisses first and then calls the matching optional callback by view id.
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

public class OneButtonBigDialog extends BaseDialog {

    @BindView(R.id.draweeView)
    SimpleDraweeView draweeView;
    @BindView(R.id.message)
    TextView tvMessage;
    @BindView(R.id.positiveButton)
    TextView positiveButton;

    private DialogCallbacks.PositiveClickCallback onPositiveClickListener;
    /**
     * Protected, so subclasses can read or replace the message callback.
     */
    protected OnMessClickListener onMessClickListener;

    public OneButtonBigDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_one_button_big;
    }

    @OnClick({R.id.positiveButton,R.id.message})
    public void onButton(View v) {
        // Both click sources dismiss before any callback, so either tap closes the dialog even if
        // no listener is set.
        DialogUtils.dismiss(OneButtonBigDialog.this);
        // positiveButton goes to onPositiveClickListener and message goes to onMessClickListener;
        // any other id does nothing beyond the dismiss.
        switch (v.getId()) {
            case R.id.positiveButton:
                if (onPositiveClickListener != null) {
                    onPositiveClickListener.onPositiveClick(v);
                }
                break;
            case R.id.message:
                if(onMessClickListener!=null){
                    onMessClickListener.onMessClick(v);
                }
        }
    }

    public OneButtonBigDialog setLogo(String logo) {
        if (draweeView != null) {
            // Passes the string to SimpleDraweeView.setImageURI; with a null draweeView this does
            // nothing but still returns this.
            draweeView.setImageURI(logo);
        }
        return this;
    }

    /**
     * If you set this, the icon will be gone.
     */
    public void setIconGone() {
        if (draweeView != null) {
            draweeView.setVisibility(View.GONE);
        }
    }

    public OneButtonBigDialog setTipMessage(String msg) {
        if (tvMessage != null) {
            // Shown on every call, since the layout may start it hidden.
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(msg);
        }
        return this;
    }


    /**
     * Sets the button's label; the name says listener, but no listener is touched.
     */
    public OneButtonBigDialog setOnPositiveButtonText(String text) {
        if (positiveButton != null) {
            positiveButton.setText(text);
        }
        return this;
    }

    public void setOnPositiveClickListener(DialogCallbacks.PositiveClickCallback onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    public void setOnMessClickListener(OnMessClickListener onMessClickListener){
        this.onMessClickListener = onMessClickListener;
    }

    /**
     * Callback for taps on the message view, invoked after the dialog has already been dismissed.
     */
    public interface OnMessClickListener{
        void onMessClick(View v);
    }
}
