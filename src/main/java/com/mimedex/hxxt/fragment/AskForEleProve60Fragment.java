/*
 * Takes an email address, checks that it is present and well formed, and posts it as a Req139004
 * body to request an emailed proof. A loading dialog is shown while the request runs. On code "0"
 * the success screen opens with the address as the "email" extra and the hosting activity
 * finishes; any other code shows the server's message, and a network error only closes the dialog.
 */
package com.mimedex.hxxt.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.AskForEleProve60SuccessActivity;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req139004;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;

/**
 * 通过邮箱申请电子证明
 */
public class AskForEleProve60Fragment extends BaseListFragment {

    @BindView(R.id.etEmail)
    EditText etEmail;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fragment_ask_for_ele_prove_60, null);
        ButterKnife.bind(this, contentView);

        return contentView;
    }

    @OnClick(R.id.tvSubmit)
    public void onSubmitSuccess() {
        // The trimmed text is used, so a whitespace-only field gets the enter-email tip; either
        // failed check returns before any request is sent.
        if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            DialogUtils.showTip(getActivity(), "请输入邮箱");
            return;
        } else if (!ListUtils.isEmail(etEmail.getText().toString().trim())) {
            DialogUtils.showTip(getActivity(), "请输正确的邮件地址");
            return;
        }

        // The dialog is stored back in the inherited mLoadingDialog so that both callbacks dismiss
        // the same instance.
        mLoadingDialog = DialogUtils.showLoadingDialog(getActivity(), mLoadingDialog);

        Req139004 request = new Req139004();
        request.mail = etEmail.getText().toString().trim();

        HttpRequester.getInstance().requestWithBody("https://api.example/app-fund/volunteer/team/user/mailServiceProve",
                request, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseResponse) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissDialog(mLoadingDialog);
            }

            public void handleResponse(BaseResponse response) {
                DialogUtils.dismissDialog(mLoadingDialog);
                // A form left while the request was on its way has no activity to go on from.
                if (getActivity() == null) {
                    return;
                }

                if ("0".equals(response.code)) {
                    Intent intent = new Intent(getActivity(), AskForEleProve60SuccessActivity
                            .class);
                    // The field is read again when the response arrives, so the extra carries
                    // whatever the field holds at that moment.
                    intent.putExtra("email", etEmail.getText().toString().trim());
                    startActivity(intent);

                    // Finishing right after startActivity leaves the success screen in the form's
                    // place.
                    getActivity().finish();
                } else {
                    DialogUtils.showTip(getActivity(), response.message);
                }
            }
        });
    }
}
