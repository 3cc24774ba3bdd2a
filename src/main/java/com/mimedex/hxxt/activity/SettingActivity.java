/*
 * Settings screen from which the user opens the address, about and feedback pages, changes the
 * password, checks for an app update, switches chat notifications on or off, and logs out. Row
 * taps all pass through onListClick, which switches on the tapped view's id. The password dialog
 * stays in a field so that its validation and submit code can read the text the user typed.
 * Network actions post to the server and act only when the reply code is "0". A successful logout
 * clears the local session and returns to the login screen. Page start and end are reported to the
 * analytics agent from onResume and onPause.
 */
package com.mimedex.hxxt.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req130002;
import com.mimedex.hxxt.bean.req.Req130014;
import com.mimedex.hxxt.db.PushMessageDao;
import com.mimedex.hxxt.im.presentation.presenter.ChatPresenter;
import com.mimedex.hxxt.im.presentation.business.LoginTencentTask;
import com.mimedex.hxxt.im.utils.ImInitializer;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.PreferenceHelper;
import com.mimedex.hxxt.version.AppUpdateChecker;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.PersonModifyPwdDialog;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class SettingActivity extends ToolBarActivity {

    @BindView(R.id.person_about)
    TextView mTextAbout;
    @BindView(R.id.person_pwd)
    TextView mTextPwd;
    @BindView(R.id.cbCanOpen)
    CheckBox cbCanOpen;

    private PersonModifyPwdDialog pwdDialog;

    /**
     * Set in prepareContentView and then read in prepareContentData and the click handlers, so it
     * must be set before either of those runs.
     */
    private PreferenceHelper build;

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics agent can time each visit to this
        // screen.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void prepareContentView() {
        build = PreferenceHelper.init(this);
    }

    @Override
    public void prepareContentData() {
        // Notifications count as on when the preference has never been saved.
        cbCanOpen.setChecked(build.getBooleanOrDefault("trans_notification_open", true));
    }

    @Override
    public void onCreateCustomToolBar(Toolbar mToolBar) {
        mToolBar.setContentInsetsRelative(0, 0);

        getLayoutInflater().inflate(R.layout.toolbar_normal_back, mToolBar);
        ImageView back = (ImageView) mToolBar.findViewById(R.id.bar_back);
        TextView title = (TextView) mToolBar.findViewById(R.id.text_title);
        title.setText("");
        back.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.my_address, R.id.person_pwd, R.id.person_about, R.id.person_feedback, R.id.person_update, R.id.person_logout, R.id.cbCanOpen})
    public void onListClick(View v) {
        switch (v.getId()) {
            case R.id.my_address:
                startActivity(new Intent(this, AddressManagerActivity.class));
                break;
            case R.id.person_pwd:
                // A new dialog is made on every tap, and the field always points to the latest
                // one, which checkValid and updatePsw read.
                pwdDialog = new PersonModifyPwdDialog(this);
                pwdDialog.setSumbitListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCompleteClick(v);
                    }
                });
                pwdDialog.show();
                break;
            case R.id.person_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.person_feedback:
                startActivity(new Intent(this, SuggestFeedBackActivity.class));
                break;
            case R.id.person_update:
                Map<String, String> map = new HashMap<>();
                // The update check is sent with appType "10" and via set to AppConfig.ONE_INTEGER.
                map.put("appType", "10");
                map.put("via", String.valueOf(AppConfig.ONE_INTEGER));
                AppUpdateChecker checker = new AppUpdateChecker(this, "https://app.example/public/pub/version", map, R.mipmap.icon_hxxt, true, true);
                checker.checkUpdate();
                break;
            case R.id.person_logout:
                final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(SettingActivity.this);
                dialog.setTitle(getResources().getString(R.string.logout_tips));
                dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
                    @Override
                    public void onNegativeClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
                    @Override
                    public void onPositiveClick(View view) {
                        // The confirm dialog closes before the request is sent, so it stays closed
                        // whether logout succeeds or fails.
                        dialog.dismiss();
                        HttpRequester
                                .with(SettingActivity.this)
                                .request("https://app.example/app-fund/logout", BaseResponse.class, new HashMap<String, String>(), new ResponseListener<BaseResponse>() {
                                    @Override
                                    public void onResponse(BaseResponse response) {
                                        if ("0".equals(response.code)) {
                                            //Logout Tencent Chat
                                            LoginTencentTask.getInstance().logout();
                                            PushMessageDao.getInstance().deleteMessageTables();
                                            build.setBoolean("JPUSH_SET_TAG_SUCCESS", false);
                                            AppConfig.setLogin(SettingActivity.this, false);
                                            AppConfig.setPassword(SettingActivity.this, "");
                                            AppApplication.getInstance().finishAllActivities();
                                            Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            // A non-zero code keeps the user logged in and only
                                            // shows the server's message as a toast.
                                            showToast(response.message);
                                        }
                                    }

                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        showToast(R.string.logout_fail);
                                    }
                                });
                    }
                });
                dialog.show();
                break;
            case R.id.cbCanOpen:
                // A CheckBox toggles its own state before the click is delivered, so isChecked
                // already holds the new choice. The choice is saved first, then the chat settings
                // are applied and the chat presenter is refreshed so the new value takes effect.
                build.setBoolean("trans_notification_open", cbCanOpen.isChecked());
                ImInitializer.getInstance().applySettings();
                ChatPresenter.getInstance().refresh();
                break;
            default:
                break;
        }
    }

    /**
     * Called by the password dialog's submit button, and sends the change only when validation
     * passes.
     */
    public void onCompleteClick(View view) {
        if (checkValid())
            updatePsw();
    }

    /**
     * Returns true only when the new text is non-empty and matches the pattern. Any other outcome
     * shows a message and returns false.
     */
    private boolean checkValid() {
        boolean valid = false;
        if (TextUtils.isEmpty(pwdDialog.getNewText())) {
            DialogUtils.showMessage(this, "");
        } else if (TextUtils.isEmpty(pwdDialog.getNewText())) {

            DialogUtils.showMessage(this, "");

        } else if (Pattern
                .compile("")
                .matcher(
                        pwdDialog.getNewText()).matches()) {
            valid = true;
        } else {
            DialogUtils
                    .showMessage(this,
                            "");
        }
        return valid;
    }

    /**
     * 修改登录密码
     */
    private void updatePsw() {
        // The loading dialog replaces the shared mLoadingDialog, and both response paths dismiss
        // it.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, (Dialog) null);
        Req130014 request = new Req130014();
        request.setNewPassword(pwdDialog.getNewText());
        request.setOldPassword(pwdDialog.getOldText());
        HttpRequester.with(this).requestBody("https://app.example/app-fund/home/changePassword", request, BaseResponse.class, new ResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                DialogUtils.dismissDialog(mLoadingDialog);
                if ("0".equals(response.code)) {
                    DialogUtils.showMessageRes(SettingActivity.this, R.string.person_pwd_tip_success);
                    // The saved password is updated only after the server accepts the change, so
                    // later reads of the stored password get the new value.
                    AppConfig.setPassword(SettingActivity.this, pwdDialog.getNewText());
                    pwdDialog.dismiss();
                } else {
                    // Failures show the server message through the application context and log the
                    // code and message.
                    DialogUtils.showMessage(getApplicationContext(), response.message);
                    LogUtils.logError("code=" + response.code + ",msg=" + response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissDialog(mLoadingDialog);
                // A network failure leaves the dialog open so the user can try again.
                DialogUtils.showMessageRes(SettingActivity.this, R.string.person_pwd_tip_failure);
            }
        });
    }

    /**
     * Logs in again with the stored username and password and sets the login flag only on reply
     * code "0". A network failure shows a message and dismisses the loading dialog.
     */
    private void login() {
        mLoadingDialog = DialogUtils.showLoadingDialog(this, (Dialog) null);
        Req130002 request = new Req130002();
        request.setUsername(AppConfig.getUsername(this));
        request.setPassword(AppConfig.getPassword(this));
        request.setVia(AppConfig.ONE_INTEGER);
        HttpRequester.with(this).requestBody("https://app.example/app-fund/login", request, BaseResponse.class, new ResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                DialogUtils.dismissDialog(mLoadingDialog);
                if ("0".equals(response.code)) {
                    AppConfig.setUsername(SettingActivity.this, AppConfig.getUsername(SettingActivity.this));
                    AppConfig.setPassword(SettingActivity.this, AppConfig.getPassword(SettingActivity.this));
                    AppConfig.setLogin(SettingActivity.this, true);
                } else {
                    LogUtils.logError("code=" + response.code + ",msg=" + response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.showMessage(SettingActivity.this, "");
                DialogUtils.dismissDialog(mLoadingDialog);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void logoutChat() {
        // Calls the chat client's logout. Success marks the chat session as logged out, and an
        // error keeps it marked as logged in. Progress updates are ignored.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.log("退出环信成功");
                AppConfig.setLoginEasemobChat(SettingActivity.this, false);
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                AppConfig.setLoginEasemobChat(SettingActivity.this, true);
                LogUtils.log("退出环信失败" + message);
            }
        });

    }
}
