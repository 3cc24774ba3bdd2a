/*
 * Shows a failed answer as a modal dialog with a number, the question text and the right answer,
 * filled in by the caller through three setters. The dialog can't be cancelled by back press or an
 * outside touch, so the go-on button is the only way out.
 */
package com.mimedex.hxxt.qa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.dialog.BaseDialog;

/**
 * 答题失败
 */
public class FailDialog extends BaseDialog {

    @BindView(R.id.text_num)
    TextView mTextNum;
    @BindView(R.id.text_question)
    TextView mTextQuestion;
    @BindView(R.id.text_answer)
    TextView mTextRightNum;
    @BindView(R.id.btn_go_on)
    Button mBtnGoOn;

    public FailDialog(Context context) {
        super(context);
        // With both cancel paths turned off, only the go-on button can close this dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        // init dereferences mBtnGoOn, so the view has to be bound by the time super(context)
        // returns, or this throws a NullPointerException.
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fail;
    }

    private void init() {
        mBtnGoOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTextNum(String num) {
        // Concatenating with empty strings turns a null num into the text "null" rather than
        // passing null to setText.
        mTextNum.setText("" + num + "");
    }

    public void setQuestion(String text) {
        mTextQuestion.setText(text);
    }
    public void setRightAnswer(String text){
        // A null text shows as "null" here, while setQuestion passes its argument to setText
        // unchanged.
        mTextRightNum.setText(""+text);
    }

}
