/*
 * Shows a passed result with one text line and a go-on button; the caller sets the text from a
 * string or a resource id and supplies the button's click handling.
 */
package com.mimedex.hxxt.qa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.dialog.BaseDialog;

public class PassedDialog extends BaseDialog {

    @BindView(R.id.text_content)
    TextView mTextContent;

    @BindView(R.id.btn_go_on)
    Button mBtnGoOn;

    public PassedDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_passed;
    }

    public void setContent(String content){
        mTextContent.setText(content);
    }

    public void setContent(int id){
        // Resolves the resource through mContext, then goes through the String overload, so both
        // paths set the same view.
        setContent(mContext.getString(id));
    }

    public void setOnClickListener(View.OnClickListener listener){
        // A null listener is ignored, so any listener set before stays on the button.
        if(listener!=null){
            mBtnGoOn.setOnClickListener(listener);
        }

    }

}
