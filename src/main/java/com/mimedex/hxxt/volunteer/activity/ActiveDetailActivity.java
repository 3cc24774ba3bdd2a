/*
 * Shows one volunteer project's details. The id from the launching intent drives a GET whose
 * result fills a web view, a count label, the sign-up button and a share board. The loaded result
 * is kept in data and isComplete, which the sign-up and sign-ups-list handlers read later, so both
 * act on whatever the latest successful fetch returned. Signing up sends the user to log in, or to
 * complete their profile (whose OK result refetches), or posts the registration. The activity
 * registers as a login listener so a later login refetches the details, and it unregisters in
 * onDestroy.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.LoginActivity;
import com.mimedex.hxxt.activity.PersonActivity;
import com.mimedex.hxxt.bean.VolunteerTaskForwardInfo;
import com.mimedex.hxxt.bean.req.Req136059;
import com.mimedex.hxxt.bean.res.Res136056;
import com.mimedex.hxxt.bean.res.Res136059;
import com.mimedex.hxxt.event.LoginDispatcher;
import com.mimedex.hxxt.event.listener.LoginListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.widget.ProgressWebView;
import com.mimedex.hxxt.widget.ShareBoard;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

public class ActiveDetailActivity extends ToolBarActivity implements LoginListener {
    @BindView(R.id.text_count)
    TextView mTextCount;
    @BindView(R.id.btn_sign)
    Button   mBtn_sign;

    private ProgressWebView mWebView;
    private ShareBoard      shareBoard;

    /**
     * Copied from the last fetched result and stays -1 until a fetch succeeds; only the value 0
     * sends sign-up to the profile screen.
     */
    private int  isComplete = -1;
    /**
     * Project id from the intent extra "id", or -1 when absent; it is reused for every refetch and
     * for the sign-up request.
     */
    private long id;

    /**
     * Null until the first successful fetch; onSignPersonClick does nothing while it is null.
     */
    private Res136056.Result data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_detail;
    }

    /**
     * Installs the client before any loadUrl, so in-page navigation, SSL errors and load errors
     * all go through STWebViewClient.
     */
    @Override
    @RequiresApi(api = 21)
    public void prepareContentView() {
        mWebView = (ProgressWebView) findViewById(R.id.browser_webview);
        mWebView.setWebViewClient(new STWebViewClient());
    }

    @Override
    public void prepareContentData() {
        id = getIntent().getLongExtra("id", -1);
        getData(id);
        // After registering, each login notification calls login(), which runs getData again with
        // the same id.
        LoginDispatcher.getInstance().addListener(this);
    }

    /**
     * 获取项目详情
     *
     * @param id
     */
    private void getData(long id) {
        // The dialog is stored back in mLoadingDialog so both callbacks below dismiss that same
        // instance.
        mLoadingDialog = DialogUtils.showLoading(ActiveDetailActivity.this, mLoadingDialog);
        Map<String, String> params = new HashMap<>();
        // The id is passed as a string, so 42 becomes "42".
        params.put("id", id + "");
        String url = "https://api.example/app-fund/volunteer/project/getProjectInfo";
        HttpRequester.with(this).get(url, Res136056.class, params, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((Res136056) response);
            }

            public void handleResponse(final Res136056 response) {
                DialogUtils.dismissLoading(mLoadingDialog);
                // A code of "0" counts as success; any other code shows the server's message and
                // leaves the screen and stored data unchanged.
                if (response.getCode().equals("0")) {
                    showData(response.data);
                    data = response.data;
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoading(mLoadingDialog);
                showToast(R.string.get_data_fail);
            }
        });
    }

    /**
     * Null data leaves the screen, isComplete and the share board untouched.
     */
    private void showData(Res136056.Result data) {
        if (data != null) {
            isComplete = data.isComplete;
            loadNormalUrl(data.detail);
            mTextCount.setText(data.count + "");
            // Any project status other than 20 shows the plain sign-up label and disables the
            // button. At 20 the label is sign_status[projectUserRegStatus], and registration
            // states 1 and 2 also disable it. For example, status 20 with reg status 0 shows
            // sign_status[0] and keeps the button's current enabled state, because nothing here
            // re-enables it.
            if (data.projectStatus != 20) {
                mBtn_sign.setText(getString(R.string.sign_up));
                mBtn_sign.setEnabled(false);
            } else {
                if (data.projectUserRegStatus == 1 || data.projectUserRegStatus == 2) {
                    mBtn_sign.setEnabled(false);
                }
                mBtn_sign.setText(getResources().getStringArray(R.array.sign_status)[data.projectUserRegStatus]);
            }

            setShareInfo(data);
        }
    }


    /**
     * Builds a new ShareBoard on every successful fetch, replacing any earlier one; before the
     * first fetch shareBoard is null, so the toolbar share icon does nothing.
     */
    private void setShareInfo(Res136056.Result data) {
        VolunteerTaskForwardInfo info = new VolunteerTaskForwardInfo();
        info.taskForwardUrl = data.forwardUrl;
        info.contentType = 1;
        info.taskForwardTitle = data.forwardTitle;
        info.taskForwardLogo = data.forwardLogo;
        info.taskForwardSummary = data.forwardInfo;
        info.forwardType = 0;
        shareBoard = new ShareBoard(this);
        shareBoard.setData(info);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any share board still open is closed each time the activity resumes.
        if (shareBoard != null) {
            shareBoard.dismissShareBoard();
        }
        // Page tracking is paired: page start and resume here, page end and pause in onPause, all
        // named by the class's simple name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the addListener in prepareContentData so the dispatcher no longer calls back
        // into a destroyed activity.
        LoginDispatcher.getInstance().removeListener(this);
    }

    /**
     * A null or empty detail URL leaves the web view showing whatever it had.
     */
    private void loadNormalUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        final ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        final TextView  title    = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText("详情");
        ImageView imageView = (ImageView) toolbar.findViewById(R.id.bar_right_image);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.share);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null until details load, so taps before then are ignored.
                if (shareBoard != null) {
                    shareBoard.show();
                }
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back steps through the web history first and closes the activity only when there
                // is no history left; onBackPressed does the same for the system back key.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();//返回上一页面
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 去报名
     *
     * @param v
     */
    public void onSignUpClick(View v) {
        // The checks run in order: login first, then profile completeness, then the request.
        // Before any fetch succeeds isComplete is -1, so a logged-in user goes straight to the
        // request.
        if (!AppConfig.isLogin(this)) {
            showToast(R.string.login_first);
            startActivity(new Intent(this, LoginActivity.class));
        } else if (isComplete == 0) {
            showToast(R.string.complete_info);
            Intent intent = new Intent(this, PersonActivity.class);
            intent.putExtra("status", 1);
            // Request code 100 is matched in onActivityResult, where RESULT_OK refetches the
            // details so isComplete and the button reflect the updated profile.
            startActivityForResult(intent, 100);
        } else {
            mLoadingDialog = DialogUtils.showLoading(ActiveDetailActivity.this, mLoadingDialog);
            Req136059 req = new Req136059();
            req.id = id;
            String url = "https://api.example/app-fund/volunteer/project/addProjectUser";
            HttpRequester.with(this).post(url, req, Res136059.class, new ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    handleResponse((Res136059) response);
                }

                public void handleResponse(final Res136059 response) {
                    DialogUtils.dismissLoading(mLoadingDialog);
                    // Only a "0" code with data is handled. Status 1 shows sign_status[1] and
                    // disables the button; any other status shows the failure toast. A non-"0"
                    // code only dismisses the dialog.
                    if ("0".equals(response.code) && response.data != null) {
                        if (response.data.status == 1) {
                            showToast(R.string.sign_up_success_tips);
                            mBtn_sign.setText(getResources().getStringArray(R.array.sign_status)[1]);
                            mBtn_sign.setEnabled(false);
                        } else {
                            showToast(R.string.sign_up_fail_tips);
                        }
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    DialogUtils.dismissLoading(mLoadingDialog);
                    showToast(R.string.sign_up_fail_tips);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the request-code check so the share SDK receives every result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {
            getData(id);
        }
    }

    /**
     * 查看报名人员
     *
     * @param view
     */
    public void onSignPersonClick(View view) {
        if (data == null) {
            return;
        }
        // The sign-ups list gets the id from the loaded response, not the intent id.
        Intent intent = new Intent(this, ActiveSignUpsActivity.class);
        intent.putExtra("id", data.id);
        startActivity(intent);
    }

    @Override
    public void login() {
        // Refetches after a login so the button shows the new user's registration state.
        getData(id);
    }

    @Override
    public void loginOut() {

    }

    class STWebViewClient extends WebViewClient {
        /**
         * Returning true after loadUrl keeps every link inside this web view instead of handing it
         * to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        //证书错误时停止加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling means a page with a certificate error is not shown.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Clearing the history on a load error leaves no back entries, so the back button and
            // back key then close the activity instead of stepping back.
            view.clearHistory();
        }

    }
}
