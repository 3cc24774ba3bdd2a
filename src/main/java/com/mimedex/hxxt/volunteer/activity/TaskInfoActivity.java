/*
 * Shows one task's detail page in a web view loaded from the URL extra, with an optional bottom
 * bar and a share button. prepareContentData reads taskType, lays out the bottom bar, loads the
 * page and, when an id was passed, creates the share board and requests its share data. Back from
 * the toolbar and back from the system key both step through the web history before closing the
 * screen. The bottom bar's next button opens a follow-up screen with the same taskType and id.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.PublicFootprintDetailNextActivity;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res136018;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.widget.ProgressWebView;
import com.mimedex.hxxt.widget.ShareBoard;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务详情页面
 */
public class TaskInfoActivity extends ToolBarActivity {
    @BindView(R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvDetailShowTip)
    TextView tvDetailShowTip;
    @BindView(R.id.tvDetailShowNum)
    TextView tvDetailShowNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_info;
    }

    @Override
    public void prepareContentView() {
        // The custom client keeps link clicks inside this web view, cancels pages with certificate
        // errors and clears history after a load error.
        webView.setWebViewClient(new STWebViewClient());
    }

    @Override
    public void prepareContentData() {
        // Defaults to -1 when no type was passed. TaskActivity sends only 1 or -1.
        taskType = getIntent().getIntExtra("taskType", -1);


        showBottomOrNot(taskType);

        String url = getIntent().getStringExtra("URL");
        // -1 means no id was passed; getForwardData then makes neither a request nor a share
        // board.
        long id = getIntent().getLongExtra("id", -1);
        loadNormalUrl(url);
        getForwardData(id);
    }
    /**
     * Set in prepareContentData and read again by the next button.
     */
    private int taskType;

    /**
     * Matches the web view's bottom margin to the bar, 0 when hidden and 50 dp when shown, so the
     * bar does not cover the page.
     */
    private void showBottomOrNot(int taskType) {
        //初始化布局位置
        RelativeLayout.LayoutParams rlowParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        if (-1 == taskType) {//taskType 为 -1 时隐藏底部栏
            llBottom.setVisibility(View.GONE);
            rlowParams.bottomMargin = 0;
            webView.setLayoutParams(rlowParams);
        } else {
            // Defaults to 0 when absent and is shown as plain digits, e.g. 37 becomes "37".
            int regNum = getIntent().getIntExtra("regNum", 0);
            llBottom.setVisibility(View.VISIBLE);
            rlowParams.bottomMargin = (int) DialogUtils.dp2px(this, 50);
            webView.setLayoutParams(rlowParams);
            String s1 = "";
            // Types 1, 2 and 3 each get their own label. Any other value other than -1 leaves the
            // label empty but still shows the count.
            switch (taskType) {
                case 1:
                    s1 = "已注册人数：";
                    break;
                case 2:
                    s1 = "已帮助人数：";
                    break;
                case 3:
                    s1 = "已报名人数：";
                    break;
            }
            tvDetailShowTip.setText(s1);
            tvDetailShowNum.setText(String.valueOf(regNum));
        }
    }

    @OnClick(R.id.llNext)
    public void onButtonClick() {
        Intent it = new Intent(this, PublicFootprintDetailNextActivity.class);
        it.putExtra("detailType", taskType);
        it.putExtra("id", getIntent().getLongExtra("id", -1));

        startActivity(it);
    }

    class STWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in this view and returning true marks the navigation as handled
            // here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops loading any page whose certificate fails to verify.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Clearing history after a load error makes back close the screen instead of stepping
            // to earlier pages.
            view.clearHistory();
        }
    }

    private void loadNormalUrl(String url) {
        // A null or empty URL leaves the web view blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);

        ImageView mImageViewBack = (ImageView) toolbar
                .findViewById(R.id.bar_back);
        ImageView mImageViewRight = (ImageView) toolbar
                .findViewById(R.id.bar_right_image);
        TextView mTextTitle = (TextView) toolbar.findViewById(R.id.text_title);
        mTextTitle.setText("任务详情");
        mImageViewRight.setVisibility(View.VISIBLE);
        mImageViewRight.setImageResource(R.mipmap.share);
        mImageViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The board exists only when an id was passed, so without one the share button
                // does nothing.
                if (shareBoard != null) {
                    shareBoard.show();
                }
            }
        });

        mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through web pages first and closes the screen only when there is no
                // history left, the same as onBackPressed.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    TaskInfoActivity.this.finish();
                }
            }
        });
    }

    private ShareBoard shareBoard;

    @Override
    public void onResume() {
        super.onResume();
        // A share board still open when the screen comes back, e.g. after returning from a share
        // target, is closed.
        if (null != shareBoard) {
            shareBoard.dismissShareBoard();
        }
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(TaskInfoActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(TaskInfoActivity.this);
    }

    public void getForwardData(long id) {
        if (id != -1) {
            // Created before the request, so the board exists even if the request fails, but it
            // then holds no share data.
            shareBoard = new ShareBoard(TaskInfoActivity.this);
            Map<String, String> map = new HashMap<>();
            map.put("id", id + "");
            HttpRequester.getInstance(TaskInfoActivity.this).request("https://api.volunteer.example/app-fund/volunteer/task/getTaskForwardInfo", Res136018.class,
                    map, new ResponseListener<Res136018>() {
                        @Override
                        public void onResponse(Res136018 res137041) {
                            if (res137041.getCode().equals("0")) {
                                // forwardType is forced to 1 on the received data before the board
                                // gets it.
                                res137041.data.forwardType = 1;
                                shareBoard.setData(res137041.data);
                            } else {
                                showToast(res137041.getMessage());
                            }
                        }

                        // Transport errors are ignored, and the board keeps whatever data it had.
                        @Override
                        public void onErrorResponse(VolleyError pErrorMsg) {

                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share library, so a share started from this screen can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onBackPressed() {

        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
