/*
 * Screen that checks an SMS code before the pay password can be reset. prepareContentView binds
 * the views, stores the host SetPayLockActivity and calls initView, which shows the phone number,
 * attaches a watcher, opens the keyboard and at once requests a code for mActivity.mPhone. Once
 * four characters are typed, the code is saved in mActivity.mCode and sent for checking. Success
 * asks the activity for fragment 3, while a rejection or network error shows a toast and clears
 * the field for another try. Both requests share mLoadingDialog.
 */
package com.mimedex.hxxt.wallet.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req130007;
import com.mimedex.hxxt.bean.req.Req1312016;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.wallet.activity.SetPayLockActivity;
import com.mimedex.hxxt.widget.PasswordUnderLineEditText4;

public class ForgetPayPwdIdentifyFragment extends BaseListFragment {

    private TextView mTvTips1, mTvTips2;
    @BindView(R.id.bar_back)
    ImageView mBack;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    /**
     * Set in prepareContentView before initView runs, since initView and both requests read mPhone
     * and mCode through it.
     */
    private SetPayLockActivity mActivity;
    private PasswordUnderLineEditText4 mEditCode;

    public static ForgetPayPwdIdentifyFragment newInstance() {
        return new ForgetPayPwdIdentifyFragment();
    }

    /**
     * Needs the ButterKnife fields and mActivity already set, and prepareContentView calls it in
     * that order.
     */
    protected void initView(View view) {
        mTvTips1 = (TextView) view.findViewById(R.id.text_identify_tips1);
        mTvTips2 = (TextView) view.findViewById(R.id.text_identify_tips2);
        mEditCode = (PasswordUnderLineEditText4) view.findViewById(R.id.edit_identify_code);


        mBack.setVisibility(View.GONE);
        mTextTitle.setText("修改支付保护密码");
        mTvTips2.setText(mActivity.mPhone);
        initSubWatcher();
        showKeyboard();
        // The SMS request goes out whenever this view is built, with no user action.
        HttpCode();
    }

    private void showKeyboard() {
        mEditCode.requestFocus();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        DialogUtils.showSoftKeyboard(getActivity(), mEditCode);
    }

    private void initSubWatcher() {
        //输满4位验证码后自动校验
        mEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly 4 triggers a check. clearAll's empty text gives length
                // 0, so clearing after a failure does not send another check.
                if (s.toString().length() == 4) {
                    // The code is kept on the activity so later steps can use it; verifyCode
                    // itself reads the field text again.
                    mActivity.mCode = mEditCode.getText().toString();
                    verifyCode();
                }
            }
        });
    }

    //获取短信验证码
    private void HttpCode() {
        Req130007 params = new Req130007();
        params.setTelephone(mActivity.mPhone);
        params.setType(9);
        mLoadingDialog = DialogUtils.showLoadingDialog(getActivity(), mLoadingDialog);
        HttpRequester.getInstance().post("https://app.example/app-fund/pub/smsSend", params,
                BaseResponse.class, new ResponseListener() {
                    @Override
                    public void onResponse(Object respond) {
                        handleSmsResponse((BaseResponse) respond);
                    }

                    public void handleSmsResponse(BaseResponse respond) {
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);
                        // "0" is the only code treated as success. Any other code shows the server
                        // message and leaves the field as it is.
                        if (respond.code.equals("0")) {
                            mEditCode.requestFocus();
                            DialogUtils.showToast(getActivity(), R.string.verifySuccess);
                        } else {
                            DialogUtils.showToast(getActivity(), respond.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);
                        DialogUtils.showToast(getActivity(), R.string.verifyFail);
                    }
                });
    }


    private void verifyCode() {
        //交易密码短信验证码校验 接口代码：1312016
        Req1312016 params = new Req1312016();
        params.verifyCode = mEditCode.getText().toString();
        mLoadingDialog = DialogUtils.showLoadingDialog(getActivity(), mLoadingDialog);
        HttpRequester.getInstance().post("https://app.example/app-fund/volunteer/wallet/checkTraderPasswordCode", params,
                BaseResponse.class, new ResponseListener() {
                    @Override
                    public void onResponse(Object respond) {
                        handleVerifyResponse((BaseResponse) respond);
                    }
                    public void handleVerifyResponse(BaseResponse respond) {
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);
                        if (respond.code.equals("0")) {
                            // Control passes to the host activity, which swaps in the next
                            // fragment.
                            mActivity.setFragment(3);
                        } else {
                            DialogUtils.showToast(getActivity(), respond.message);
                            // Clearing lets the user type a fresh four-digit code, which triggers
                            // verification again.
                            clearAll();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);
                        DialogUtils.showToast(getActivity(), R.string.request_fail);
                        clearAll();
                    }
                });
    }

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_paylock_identify_code, null);
        ButterKnife.bind(this, view);
        // The host must be a SetPayLockActivity, or this cast throws ClassCastException.
        mActivity = (SetPayLockActivity) getActivity();
        initView(view);
        return view;
    }

    /**
     * Empties the field and returns focus, so the next four characters restart the check.
     */
    private void clearAll() {
        mEditCode.setText("");
        mEditCode.requestFocus();
    }

}
