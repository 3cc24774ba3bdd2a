/*
 * Collects a phone number, an email and a postal address for a mailed proof request. They are
 * checked in that order, and the first problem stops submission with a tip. Valid input is posted
 * as a Req139005 body while a loading dialog is shown. On code "0", a dialog confirms the request
 * was accepted and its button closes the hosting activity; any other code shows the server's
 * message. A network error only closes the loading dialog.
 */
package com.mimedex.hxxt.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req139005;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.widget.dialog.AppTipDialog;

/**
 * 在线申请：120
 */
public class AskForEleProve120Fragment extends BaseListFragment {

    @BindView(R.id.etPhone)
    EditText etPhone;

    @BindView(R.id.etEmail)
    EditText etEmail;

    @BindView(R.id.etAddress)
    EditText etAddress;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fragment_ask_for_ele_prove_120, null);
        ButterKnife.bind(this, contentView);

        return contentView;
    }

    /**
     * Runs on each submit tap despite its name; whether the submission succeeds is decided later
     * in handleResponse.
     */
    @OnClick(R.id.tvSubmit)
    public void onSubmitSuccess() {
        postServiceProve139005();
    }

    private void postServiceProve139005() {
        // Each input is trimmed first, so whitespace-only text counts as empty. For example, "  "
        // in the phone field gets the enter-phone tip.
        String phone = etPhone.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String address = etAddress.getText().toString().trim();

        // Every failed check returns before the loading dialog appears, so no request is sent for
        // invalid input.
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showTip(getActivity(), "请输入电话号码");
            return;
        } else if (!ListUtils.isPhoneNumber(phone)) {
            DialogUtils.showTip(getActivity(), R.string.phone_error);
            return;
        } else if (TextUtils.isEmpty(email)) {
            DialogUtils.showTip(getActivity(), "请输入邮件地址");
            return;
        } else if (!ListUtils.isEmail(email)) {
            DialogUtils.showTip(getActivity(), "请输正确的邮件地址");
            return;
        } else if (TextUtils.isEmpty(address)) {
            DialogUtils.showTip(getActivity(), "请输入邮寄地址");
            return;
        }

        // The dialog is stored back in the inherited mLoadingDialog so that both callbacks dismiss
        // the same instance.
        mLoadingDialog = DialogUtils.showLoadingDialog(getActivity(), mLoadingDialog);

        Req139005 request = new Req139005();
        request.telephone = phone;
        request.mail = email;
        request.detailAddress = address;

        HttpRequester.getInstance().requestWithBody("https://api.example/app-fund/volunteer/team/user/postServiceProve",
                request, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseResponse) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only closes the loading dialog; no tip is shown to the user.
                DialogUtils.dismissDialog(mLoadingDialog);
            }

            public void handleResponse(BaseResponse response) {
                DialogUtils.dismissDialog(mLoadingDialog);
                // A form left while the request was on its way has no activity to show the tip in.
                if (getActivity() == null) {
                    return;
                }

                if ("0".equals(response.code)) {
                    final AppTipDialog appTipDialog = new AppTipDialog(getActivity());
                    appTipDialog.setTitle("您的申请已经受理，\n客服会找您核对地址的哦");
                    // The dialog's button, not the response itself, closes the form, so the user
                    // sees the confirmation first.
                    appTipDialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtils.dismissDialog(appTipDialog);

                            getActivity().finish();
                        }
                    });
                    appTipDialog.show();
                } else {
                    DialogUtils.showTip(getActivity(), response.message);
                }
            }
        });
    }
}
