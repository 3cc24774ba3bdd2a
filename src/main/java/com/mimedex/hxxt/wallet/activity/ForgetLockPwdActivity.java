/*
 * Resets the app lock after the user enters an SMS verification code sent to the stored phone
 * number. The phone number comes from AppConfig.getUsername and is shown in mTextPhone. The
 * counter button sends the SMS request through httpCode. The code field's watcher enables OK once
 * at least four characters are typed, and onButtonClick posts the phone and code for the reset.
 * When the response code is "0", the lock preferences are reset and SetLockActivity opens. Both
 * requests share the inherited mLoadingDialog, which is shown before each post and dismissed in
 * every callback.
 */
package com.mimedex.hxxt.wallet.activity;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req130003;
import com.mimedex.hxxt.bean.req.Req130007;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.PreferenceHelper;
import com.mimedex.hxxt.widget.ClearEditText;
import com.mimedex.hxxt.widget.ClickAction;
import com.mimedex.hxxt.widget.CounterButton;

public class ForgetLockPwdActivity extends ToolBarActivity {
    @BindView(R.id.ok)
    Button mBtnOK;
    @BindView(R.id.text_phone)
    TextView mTextPhone;
    @BindView(R.id.login_code)
    ClearEditText mEditCode;
    @BindView(R.id.regist_counter)
    CounterButton mCouBtnCode;
    /**
     * Created in prepareContentView and used only on a successful reset, where resetLock is called
     * on it.
     */
    private PreferenceHelper preferencesUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_pwd;
    }

    @Override
    public void prepareContentView() {
        preferencesUtil = PreferenceHelper.init(this);
        initView();
        initWatchers();

    }

    @Override
    public void prepareContentData() {
        // Both requests send this label's text as the telephone, so whatever getUsername returns
        // here is what the server receives.
        mTextPhone.setText(AppConfig.getUsername(this));
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // Clearing the relative content insets lets the inflated back bar start at the toolbar's
        // edge instead of after the default inset.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backImg = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView barTitle = (TextView) toolbar.findViewById(R.id.text_title);
        barTitle.setText(R.string.find_psw);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mCouBtnCode.setTimeCount(60000, 1000);
        mCouBtnCode.setOnTimerCountClickListener(new CounterButton.OnTimerCountClickListener() {
            @Override
            public ClickAction onClick(View v) {
                // A click sends a request only while the label equals the get_code string; with
                // any other label the click does nothing here.
                if (mCouBtnCode.getText().toString().equals(getResources().getString(R.string.get_code))) {
                    httpCode();
                }
                return null;
            }
        });
    }

    private void initWatchers() {
        mEditCode.setTextChangeListener(new ClearEditText.TextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // OK is disabled when the trimmed code is shorter than 4 characters: "123" or " 12
                // " keep it off, and "1234" turns it on.
                if (editable.toString().trim().length() < 4) {
                    mBtnOK.setEnabled(false);
                } else {
                    mBtnOK.setEnabled(true);
                }
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
    }

    protected boolean checkValid() {
        // Checks only for an empty trimmed code, which still guards a press made before any typing
        // has triggered the watcher.
        if (TextUtils.isEmpty(mEditCode.getText().toString().trim())) {
            DialogUtils.showToast(this, R.string.input_code);
            return false;
        }
        return true;
    }

    public void onButtonClick(View view) {
        if (checkValid()) {
            Req130003 request = new Req130003();
            request.setTelephone(mTextPhone.getText().toString());
            request.setVerifyCode(mEditCode.getText().toString());
            // The returned dialog is stored back in the shared mLoadingDialog, so the callback
            // below dismisses the same instance.
            mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
            HttpRequester.with(this).post("https://wallet.example/app-fund/resetPassword", request, BaseResponse.class, new ResponseListener() {
                @Override
                public void onResponse(Object o) {
                    handleResponse((BaseResponse) o);
                }

                public void handleResponse(BaseResponse response) {
                    DialogUtils.dismissLoadingDialog(mLoadingDialog);
                    // Only the string "0" counts as success; any other code shows the server's
                    // message, logs it with the code, and leaves the screen open for another try.
                    if ("0".equals(response.code)) {
                        DialogUtils.showToast(getApplicationContext(), R.string.pwd_ok);
                        // The lock is reset before SetLockActivity opens, and finish removes this
                        // screen so back does not return to it.
                        preferencesUtil.resetLock();
                        DialogUtils.startActivity(ForgetLockPwdActivity.this, SetLockActivity.class);
                        finish();
                    } else {
                        DialogUtils.showToast(getApplicationContext(), response.message);
                        LogUtils.debug("forget=" + response.code + ",msg=" + response.message);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A transport or HTTP failure only hides the dialog and shows the generic
                    // forget_fail toast; the entered code stays in the field.
                    DialogUtils.dismissLoadingDialog(mLoadingDialog);
                    DialogUtils.showToast(ForgetLockPwdActivity.this, R.string.forget_fail);
                }
            });
        }
    }

    //请求发送短信验证码

    public void httpCode() {
        Req130007 req = new Req130007();
        req.setTelephone(mTextPhone.getText().toString());
        req.setType(1);
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        HttpRequester.with(this).post("https://wallet.example/app-fund/pub/smsSend", req, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object o) {
                handleResponse((BaseResponse) o);
            }

            public void handleResponse(BaseResponse response) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                if (response.code.equals("0")) {
                    // The counter starts only after the server answers "0", and focus moves to the
                    // code field so the code can be typed.
                    mCouBtnCode.startTimer();
                    mEditCode.requestFocus();
                    DialogUtils.showToast(ForgetLockPwdActivity.this, R.string.verifySuccess);
                } else {
                    DialogUtils.showToast(ForgetLockPwdActivity.this, response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                // On a transport error the counter is stopped and verifyFail is shown; a non-zero
                // response code does neither.
                mCouBtnCode.stopTimerCount();
                DialogUtils.showToast(ForgetLockPwdActivity.this, R.string.verifyFail);
            }
        });
    }
}
