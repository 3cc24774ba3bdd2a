/*
 * Lets the user write a comment on an answer and submit it. The answer id arrives as the "id"
 * intent extra, and a text watcher keeps a live character counter. Tapping the comment button
 * posts the trimmed text with that id. A response code of "0" returns the text to the caller under
 * the "strings" extra with RESULT_OK and closes the screen; any other code shows the server
 * message, and a network error shows a failure toast, each path first hiding the loading dialog.
 */
package com.mimedex.hxxt.qa.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req1311008;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;

public class QACommentActivity extends ToolBarActivity {
    @BindView(R.id.edit_comment)
    EditText mEditComment;
    @BindView(R.id.btn_comment)
    Button mBtnComment;
    @BindView(R.id.text_num)
    TextView mTextNum;

    /**
     * Filled from the "id" extra in prepareContentData; it stays -1 when the caller passed no such
     * extra.
     */
    private long answerId;

    /**
     * Used only as the denominator of the counter text, so 12 typed characters show "12/200".
     */
    private int num = 200;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qa_comment;
    }

    @Override
    public void prepareContentView() {

        // The counter is updated only in afterTextChanged, so it reflects the field's full length
        // after each edit, spaces included.
        mEditComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mTextNum.setText(editable.length() + "/" + num);

            }
        });
    }

    @Override
    public void prepareContentData() {
        answerId = getIntent().getLongExtra("id", -1);
    }

    /**
     * Shows the loading dialog, then sends the request; each of the two callbacks dismisses that
     * same dialog before doing anything else.
     */
    public void onCommentClick(View view) {
        // The returned dialog is kept in mLoadingDialog so both callbacks below dismiss the
        // instance that is actually on screen.
        mLoadingDialog = DialogUtils.showLoading(QACommentActivity.this, mLoadingDialog);

        // Leading and trailing whitespace is trimmed before sending, so the counter can show more
        // characters than are posted.
        String content = mEditComment.getText().toString().trim();
        Req1311008 req = new Req1311008();
        req.answerId = answerId;
        req.content = content;
        HttpRequester.getInstance().request("https://qa-app.example/app-fund/ask/addAnswerComment", req, BaseResponse.class, new ResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                DialogUtils.dismiss(mLoadingDialog);
                // The code is compared as a string, and only "0" counts as success.
                if (response.code.equals("0")) {
                    showToast("留言成功");
                    Intent intent = new Intent();
                    // The text is read from the field again rather than reused from content, which
                    // gives the same trimmed value unless the field changed while the request was
                    // pending.
                    intent.putExtra("strings",mEditComment.getText().toString().trim());
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    showToast(response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismiss(mLoadingDialog);
                showToast("提交失败");
            }
        });

    }
}
