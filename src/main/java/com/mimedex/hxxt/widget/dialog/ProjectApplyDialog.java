/*
 * Dialog where the user types application text, with a live character counter and a confirm
 * button. BaseDialog inflates the layout from getLayoutId and the two views are bound. The
 * constructor then hooks a text watcher to the edit field. Tapping positiveButton closes the
 * dialog and calls the optional callback, which can read getContent.
 */
package com.mimedex.hxxt.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.util.DialogUtils;

public class ProjectApplyDialog extends BaseDialog {

    @BindView(R.id.project_apply_text)
    EditText mEditContent;
    @BindView(R.id.tv_text_num)
    TextView mTextNum;

    private DialogCallbacks.PositiveClickCallback onPositiveClickListener;

    public ProjectApplyDialog(Context context) {
        super(context);

        // Relies on mEditContent being bound once super(context) returns.
        mEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the length after each edit: typing abc fills the format with 3. The counter
                // is not set until the first change, so the layout's initial text shows until
                // then.
                mTextNum.setText(getContext().getString(R.string.raising_money_project_content_text_num_format, s.length()));
            }
        });
    }

    public String getContent() {
        // Returned as typed, without trimming.
        return mEditContent.getText().toString();
    }

    @OnClick(R.id.positiveButton)
    public void onButton(View v) {
        // The EditText keeps its text after dismiss, so the callback can still call getContent.
        DialogUtils.dismiss(ProjectApplyDialog.this);
        if (onPositiveClickListener != null) {
            onPositiveClickListener.onPositiveClick(v);
        }
    }

    public void setOnPositiveClickListener(DialogCallbacks.PositiveClickCallback onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_projectapply;
    }
}
