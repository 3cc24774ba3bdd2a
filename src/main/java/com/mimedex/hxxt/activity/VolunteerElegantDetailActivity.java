/*
 * Shows one volunteer glory entry in a web view and lets the user share it. The launching intent
 * supplies an int "type", which only picks the toolbar title, and a long "id", which is sent to
 * the server from prepareContentData. The response's content is loaded into the web view, and its
 * forward fields are copied into a VolunteerTaskForwardInfo that the share board holds, so the
 * toolbar share button opens the board built during the request step. The toolbar back button
 * walks back through the web view history before it closes the screen.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.VolunteerGloryInfo;
import com.mimedex.hxxt.bean.VolunteerTaskForwardInfo;
import com.mimedex.hxxt.bean.res.Res136052;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.ProgressWebView;
import com.mimedex.hxxt.widget.ShareBoard;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 指引到具体的webview
 */
public class VolunteerElegantDetailActivity extends ToolBarActivity {
    @BindView(R.id.webView)
    ProgressWebView webView;
    /**
     * Created in getVolunteerGloryById136052 and filled with share data only once a response
     * arrives; the null checks cover clicks or resumes that happen before that.
     */
    private ShareBoard shareBoard;
    /**
     * 1 selects the star title; any other value selects the elegant title.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_volunteer_elegant_detail;
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // A missing extra defaults to 1, so the star title is shown.
        type = getIntent().getIntExtra("type", 1);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back,toolbar);

        ImageView bar_back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView text_title = (TextView) toolbar.findViewById(R.id.text_title);
        ImageView ivShareMenu = (ImageView) toolbar.findViewById(R.id.bar_right_image);
        ivShareMenu.setImageResource(R.mipmap.share);
        ivShareMenu.setVisibility(View.VISIBLE);
        ivShareMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Still null until the request step runs, so an earlier tap does nothing.
                if (shareBoard != null) {
                    shareBoard.show();
                }
            }
        });

        if (type == 1) {
            text_title.setText(R.string.volunteer_star);
        } else {
            text_title.setText(R.string.volunteer_elegant);
        }


        bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back first steps through pages opened inside the web view; only when there is no
                // history left does it close the activity.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any share board left open, for example after returning from a share target.
        if (shareBoard != null) {
            shareBoard.dismissShareBoard();
        }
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
    public void prepareContentView() {

    }

    @Override
    public void prepareContentData() {
        // -1 marks a missing extra and is checked in the request method.
        long id = getIntent().getLongExtra("id", -1);
        getVolunteerGloryById136052(id);
    }

    private void getVolunteerGloryById136052(long id) {
        // Built before the id check, so even with id -1 the share button finds a board, though no
        // data is ever set on it.
        shareBoard = new ShareBoard(this, false);
        if (id == -1) {
            LogUtils.e("未能取得志愿者风采的详细信息的id");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The id is sent as a decimal string; for example, 42 becomes "42".
        map.put("id", String.valueOf(id));
        HttpRequester.with(this)
                .request("https://api.charity.example/app-fund/volunteer/glory/getVolunteerGloryById", Res136052.class, map, new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleGlory((Res136052) response);
                    }

                    public void handleGlory(Res136052 res) {
                        // A null response leaves the page unchanged, and error responses also
                        // change nothing.
                        if (res != null) {
                            refreshUI(res.data);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    private void refreshUI(VolunteerGloryInfo data) {
        if (data != null) {
            webView.loadData(data.content, "text/html;charset=UTF-8", null);//将返回的数据以网页形式显示
            webView.loadUrl(data.content);
            // Copies the share fields into the object the share board shows, with contentType 1
            // and forwardType 3.
            VolunteerTaskForwardInfo info = new VolunteerTaskForwardInfo();
            info.id = data.id;
            info.contentType = 1;
            info.taskForwardLogo = data.forwardLogo;
            info.taskForwardTitle = data.forwardTitle;
            info.taskForwardSummary = data.forwardInfo;
            info.taskForwardUrl = data.forwardUrl;
            info.forwardType = 3;//表示风采
            shareBoard.setData(info);
        }
    }

}
