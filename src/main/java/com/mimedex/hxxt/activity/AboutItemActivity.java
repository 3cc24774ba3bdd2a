/*
 * Fetches one piece of HTML content from the server and shows it in a WebView under a toolbar
 * title. The title and the subject code both come from extras on the launching intent. A zero
 * title id falls back to the fixed text "说明", and a missing subject is sent as 0.
 * prepareContentData starts the request, and its success callback writes into the WebView found in
 * prepareContentView.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res00011;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 关于系统中的子项 内容
 *
 */

public class AboutItemActivity extends ToolBarActivity {

    private TextView title;
    /**
     * The response callback loads content into this view, so it must be assigned before a response
     * arrives.
     */
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_item;
    }

    @Override
    public void prepareContentView() {
        webView = (WebView) findViewById(R.id.wv_about);
    }

    @Override
    public void prepareContentData() {
        loadingData();
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView ivBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        title = (TextView) toolbar.findViewById(R.id.text_title);
        // getIntExtra returns 0 when no "titleResId" extra was put, which is why 0 is read as "no
        // title given".
        int _titleResId = getIntent().getIntExtra("titleResId", 0);
        if (_titleResId == 0) {
            title.setText("说明");
        } else {
            title.setText(getString(_titleResId));
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 对应的协议内容
     */
    private void loadingData() {
        Map<String, String> params = new HashMap<>();
        // appType and via are the same for every request and only subject varies. For example, the
        // entry that sends subject 2 yields appType=10, via=String.valueOf(ONE_INTEGER),
        // subject=2.
        params.put("appType", "10");
        params.put("via", String.valueOf(AppConfig.ONE_INTEGER));
        params.put("subject",String.valueOf(getIntent().getIntExtra("subject", 0)));
        HttpRequester.getInstance(this).get("https://api.app.example/public/pub/about", Res00011.class, params, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((Res00011) response);
            }

            public void handleResponse(Res00011 _response) {
                // Only the code "0" counts as success. Any other code, or a missing data object,
                // leaves the WebView empty and shows the user nothing.
                if ("0".equals(_response.getCode())) {
                    // 得到了数据
                    if (_response != null && _response.data != null) {
                        String content = _response.data.content;
                        // loadDataWithBaseURL treats content as inline HTML, decoded as UTF-8.
                        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                    }

                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged, so the page stays blank while the toolbar's back
                // arrow still works.
                LogUtils.d(error.getMessage());
            }
        });
    }

}
