/*
 * Takes a code typed by the user and posts it to the server, then reports the outcome through
 * InputCallback. Pressing OK trims the input and rejects an empty value with a toast. Otherwise it
 * starts the request and dismisses this dialog at once, before the response comes back. setEnd and
 * setCallBack have to be called before OK is pressed, because the request and the response handler
 * read them.
 */
package com.mimedex.hxxt.qa.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req1311009_2;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.widget.dialog.BaseDialog;

public class InputDialog extends BaseDialog {
    /**
     * Kept for the loading dialog and the toasts, which are shown after this dialog may already be
     * dismissed.
     */
    private Context context;

    @BindView(R.id.text_code)
    EditText mTextCode;


    @BindView(R.id.btn_ok)
    Button mBtnOk;
    private InputCallback callBack;
    Dialog dialog;
    /**
     * Only the value 1 changes the request; it adds dateType = 1, and every other value leaves
     * dateType unset.
     */
    private int end;

    public InputDialog(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input;
    }

    private void init(final Context context) {
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first means input made only of spaces counts as empty and is rejected.
                String code = mTextCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    DialogUtils.showToast(context, "");
                    return;
                }

                postCode(code);
                // The dialog closes right after the request starts, so the result reaches the
                // caller only through callBack and not through this dialog's views.
                dismiss();
            }
        });
    }

    public void setEnd(int end) {
        this.end = end;
    }

    private void postCode(String code) {
        dialog = DialogUtils.showLoading(context, dialog);
        Req1311009_2 request = new Req1311009_2();
        request.gainType = 1;
        request.code = code;
        if (end==1)
            request.dateType=1;

        // The response is parsed as BaseResponse; either branch dismisses the loading dialog
        // before it calls callBack.
        HttpRequester.getInstance().post("",request,BaseResponse.class,new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseResponse) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoading(dialog);
                // callBack has no null check, so a failed request without setCallBack throws a
                // NullPointerException.
                callBack.onFailure(error.getMessage());
            }

            public void handleResponse(BaseResponse response) {
                DialogUtils.dismissLoading(dialog);
                // response.code is compared with a fixed value; on a match the user sees a toast
                // and onSuccess runs, otherwise onFailure gets the server's message.
                if (response.code.equals("")) {
                    DialogUtils.showToast(context, "");
                    callBack.onSuccess();
                } else {
                    callBack.onFailure(response.message);
                }
            }
        });
    }

    public void setCallBack(InputCallback callBack) {
        this.callBack = callBack;
    }

    public interface InputCallback {
        void onSuccess();

        void onFailure(String msg);
    }
}
