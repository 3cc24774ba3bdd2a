/*
 * Checks the phone and password locally, then posts them to the login endpoint while a loading
 * dialog is shown. On a success reply that carries data, onLoginSuccess stores the credentials and
 * profile in AppConfig, marks the session as logged in and notifies LoginDispatcher listeners
 * before deciding where to go. Any failure only dismisses the dialog and shows a toast, and the
 * screen stays open for another try.
 */
package com.mimedex.hxxt.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.req.Req130002;
import com.mimedex.hxxt.bean.res.Res130002;
import com.mimedex.hxxt.event.LoginDispatcher;
import com.mimedex.hxxt.im.presentation.business.LoginTencentTask;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.tencent.imsdk.TIMCallBack;

/**
 * 登录: 手机号和密码发往 login; 成功后保存登录信息并通知各页面. 作为根页面 (退出登录后) 时进入首页, 否则返回来源页面.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEditPhone;
    private EditText mEditPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void prepareContentView() {
        mEditPhone = (EditText) findViewById(R.id.login_phone);
        mEditPwd = (EditText) findViewById(R.id.login_psw);
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.login_forget).setOnClickListener(this);
        findViewById(R.id.login_back).setOnClickListener(this);
    }

    @Override
    public void prepareContentData() {
        // Prefills the last saved username.
        mEditPhone.setText(AppConfig.getUsername(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                login();
                break;
            case R.id.login_forget:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.login_back:
                finish();
                break;
        }
    }

    private void login() {
        // Both values are trimmed, so surrounding spaces are dropped before the checks, before
        // sending, and in what gets stored.
        final String phone = mEditPhone.getText().toString().trim();
        final String password = mEditPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showToast(this, R.string.input_phone);
            return;
        }
        // The checks run in order (empty phone, phone format, empty password), and the first
        // failure stops with a single toast.
        if (!ListUtils.isPhoneValid(phone)) {
            DialogUtils.showToast(this, R.string.phone_error);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            DialogUtils.showToast(this, R.string.login_hint_password);
            return;
        }
        // Stored in mLoadingDialog so BaseActivity.onDestroy can dismiss it if the screen closes
        // before the reply arrives.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, (Dialog) null);
        Req130002 request = new Req130002();
        request.setUsername(phone);
        request.setPassword(password);
        request.setVia(AppConfig.ONE_INTEGER);
        HttpRequester.getInstance(this).requestBody("https://app.example/app-fund/login", request, Res130002.class,
                new ResponseListener<Res130002>() {
                    @Override
                    public void onResponse(Res130002 response) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        // Needs both code "0" and non-null data. A success code without data
                        // counts as a failure and shows the server message, or login_fail when
                        // that message is empty.
                        if ("0".equals(response.code) && response.data != null) {
                            onLoginSuccess(phone, password, response.data);
                        } else {
                            showToast(TextUtils.isEmpty(response.message) ? getString(R.string.login_fail) : response.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        showToast(R.string.net_status_error);
                    }
                });
    }

    private void onLoginSuccess(String phone, String password, Res130002.Result data) {
        // Everything is saved before notifyLogin, so listeners that read AppConfig already see the
        // new user.
        AppConfig.setUsername(this, phone);
        AppConfig.setPassword(this, password);
        AppConfig.setUserId(this, data.id);
        AppConfig.setUserFullName(this, data.fullName);
        AppConfig.setUserAvatar(this, data.headImage);
        AppConfig.setEmChatKey(this, data.emchatToken);
        AppConfig.setLogin(this, true);
        LoginDispatcher.getInstance().notifyLogin();
        // At the task root, the main screen is started with the user id and token under "id" and
        // "strings", and no IM login happens here. Otherwise the IM login runs here, with the id
        // as a string, and its callback does nothing with the outcome. RESULT_OK then tells the
        // caller the login succeeded.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("id", data.id);
            intent.putExtra("strings", data.emchatToken);
            startActivity(intent);
        } else {
            LoginTencentTask.getInstance().login(String.valueOf(data.id), data.emchatToken, new TIMCallBack() {
                @Override
                public void onError(int code, String message) {
                }

                @Override
                public void onSuccess() {
                }
            });
            setResult(RESULT_OK);
        }
        // Runs in both branches, so this screen never stays open after a successful login.
        finish();
    }
}
