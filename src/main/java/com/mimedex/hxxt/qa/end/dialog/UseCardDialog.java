/*
 * A card-use prompt with a message and OK and cancel buttons. Cancel always dismisses, while the
 * OK action comes from the caller through setOnClickListener. Three setText overloads fill the
 * message: from a count and fee, from plain text, or from a string resource.
 */
package com.mimedex.hxxt.qa.end.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.dialog.BaseDialog;

public class UseCardDialog extends BaseDialog {


    @BindView(R.id.btn_ok)
    Button mBtnOK;
    @BindView(R.id.text_content)
    TextView mTextContent;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;

    public UseCardDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // Replaces the OK button's listener; the dialog does not close on OK unless that listener
        // dismisses it.
        mBtnOK.setOnClickListener(listener);
    }

    public void setOKText(String text) {
        mBtnOK.setText(text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_use_card;
    }

    public void setText(int amount, double fee) {
        // The fee goes into the format as a String, so 2.5 gives "2.5" and 3.0 gives "3.0".
        mTextContent.setText(String.format(mContext.getString(R.string.format_use_card_tips), amount, String.valueOf(fee)));
    }
    public void setText(String text) {
        mTextContent.setText(text);
    }

    public void setText(int stringId) {
        // Resolves the resource and delegates to setText(String).
        setText(mContext.getString(stringId));
    }
}
