/*
 * A notice dialog showing an image, a title and a message built from a time string. The OK button
 * only closes it, and the setters fill the bound views directly.
 */
package com.mimedex.hxxt.qa.end.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.dialog.BaseDialog;
import com.facebook.drawee.view.SimpleDraweeView;

public class WaitingDialog extends BaseDialog {

    @BindView(R.id.draweeView)
    SimpleDraweeView draweeView;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.text_content)
    TextView mTextContent;
    @BindView(R.id.btn_ok)
    Button mBtn;

    public WaitingDialog(Context context) {
        super(context);
        // The button's only action is to close the dialog.
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_waiting;
    }


    public void setTitle(String title) {
        mTextTitle.setText(title);
    }


    public void setImageUrl(String url) {
        draweeView.setImageURI(url);
    }


    public void setTime(String time) {
        // The time string is put unchanged into the format_qa_waiting resource.
        mTextContent.setText(String.format(mContext.getString(R.string.format_qa_waiting), time));
    }

}
