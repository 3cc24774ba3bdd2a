/*
 * Shows one public footprint record. prepareContentData reads the id and projectType extras,
 * getServiceInfo136062 fetches the record, and refreshUI renders it. The body goes into a web view
 * either as a URL or as text wrapped in a small HTML page. A bottom bar with a labelled count
 * appears unless the record's detailType is 0. refreshUI also stores the reply in response, which
 * onButtonClick needs before it will open the follow-up screen. Page start and end are reported to
 * the analytics agent on resume and pause.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.bean.res.Res136062;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class PublicFootprintDetailActivity extends ToolBarActivity {
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.tvDetailShowTip)
    TextView tvDetailShowTip;
    @BindView(R.id.tvDetailShowNum)
    TextView tvDetailShowNum;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;

    /**
     * Null until refreshUI runs with a successful reply that has data; onButtonClick reads
     * detailType from it.
     */
    Res136062 response;

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_footprint_detail;
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backBtn = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleView = (TextView) toolbar.findViewById(R.id.text_title);
        titleView.setText("公益足迹详情");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面统计
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume, so each started page is ended.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void prepareContentView() {
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, lets the web view load http resources inside https pages.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @OnClick(R.id.llNext)
    public void onButtonClick() {
        Intent intent = new Intent(this, PublicFootprintDetailNextActivity.class);
        // Taps before the detail has loaded do nothing; once it is loaded, the same id extra is
        // passed on with the record's detailType.
        if (response != null) {
            intent.putExtra("detailType", response.data.detailType);
            intent.putExtra("id", getIntent().getLongExtra("id", -1));
            startActivity(intent);
        }
    }

    @Override
    public void prepareContentData() {
        long id = getIntent().getLongExtra("id", -1);
        int projectType = getIntent().getIntExtra("projectType", -1);
        getServiceInfo136062(id, projectType);
    }

    private void getServiceInfo136062(long id, int projectType) {
        // If either extra is missing, it keeps its -1 default, and then no request or loading
        // dialog is started.
        if (id == -1 || projectType == -1) {
            return;
        }
        mLoadingDialog = DialogUtils.showLoadingDialog(this, null);
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("projectType", String.valueOf(projectType));
        HttpRequester.with(this).request("https://server.example/app-fund/volunteer/getServiceInfo", Res136062.class, params, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                onDetailLoaded((Res136062) response);
            }

            private void onDetailLoaded(Res136062 response) {
                // Dismissed first, so the dialog closes even when the reply is null or
                // unsuccessful.
                DialogUtils.dismissDialog(mLoadingDialog);
                if (response == null) {
                    return;
                }
                // A success code without data is ignored, which leaves response null and the next
                // button inert.
                if ("0".equals(response.code)) {
                    if (response.data != null) {
                        refreshUI(response);
                    }
                } else {
                    LogUtils.d("code==" + response.code + "message==" + response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissDialog(mLoadingDialog);
            }
        });
    }

    private void refreshUI(Res136062 response) {
        this.response = response;
        // contentType 1 means content holds a URL to load; any other value renders detailContent
        // as inline HTML.
        if (response.data.contentType == 1) {
            webView.loadUrl(response.data.content);
        } else {
            // With a null base URL, relative links inside detailContent have no page to resolve
            // against.
            webView.loadDataWithBaseURL(null, "<html>\n" +
                            "<p style=\"text-align:left\"><span style=\"font-family:宋体;font-size:40px\">&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp" + response.data.detailContent + "</span></p>\n" +
                            "</html>\n"
                    , "text/html", "UTF-8", null);
        }
        String tip = "";
        int detailType = response.data.detailType;//公益足迹详情类型 0：不展示按钮
        LogUtils.d("detailType=" + detailType);
        // The web view's bottom margin follows the bar: 0 when the bar is hidden, and 50dp
        // converted to pixels when it is shown, which reserves room for the bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        if (detailType == 0) {
            llBottom.setVisibility(View.GONE);
            layoutParams.bottomMargin = 0;
            webView.setLayoutParams(layoutParams);
        } else {
            llBottom.setVisibility(View.VISIBLE);
            layoutParams.bottomMargin = (int) DialogUtils.dpToPx(this, 50);
            webView.setLayoutParams(layoutParams);
            // Types 1, 2 and 3 each pick a label; any other non-zero type keeps the empty tip but
            // still shows the bar and the count.
            switch (detailType) {
                case 1:
                    tip = "已注册人数：";
                    break;
                case 2:
                    tip = "已帮助人数：";
                    break;
                case 3:
                    tip = "已报名人数：";
                    break;
            }
            tvDetailShowTip.setText(tip);
            tvDetailShowNum.setText(String.valueOf(response.data.count));
        }
    }
}
