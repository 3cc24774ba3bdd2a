/*
 * Shows the "传递爱心" page: a paged list of reading records plus a summary block, both held by one
 * VolunteerTopAdapter. prepareContentData starts two independent requests: one for the summary,
 * which is passed to setReadingInfo, and one for the first page of records. Either reply may
 * arrive first. Records page by cursor: pageIndex 0 replaces the adapter's rows, higher values
 * append, and each later page is requested with the date of the last loaded row as lastTime. A
 * failed list request only stops the refresh and load-more indicators, and a failed summary
 * request is ignored.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res136023;
import com.mimedex.hxxt.bean.res.Res136026;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.adapter.VolunteerTopAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * 传递爱心页面
 */
public class VolunteerTopDetailActivity extends ToolBarActivity {

    @BindView(R.id.xRecyclerView)
    XRecyclerView recyclerView;

    /**
     * 0 makes the next list reply replace the rows. onRefresh resets it and onLoadMore raises it.
     */
    private int pageIndex = 0;
    /**
     * Only compared with the number of rows returned, to detect the last page; it is not sent with
     * the request.
     */
    private final static int PAGE_SIZE = 20;

    private VolunteerTopAdapter mAdapter;

    @Override
    public void onResume() {
        super.onResume();
        /**友盟页面统计*/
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
    public int getLayoutId() {
        return R.layout.activity_volunteer_top_detail;
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        final ImageView iv_back = (ImageView) toolbar.findViewById(R.id.bar_back);
        ImageView iv_right = (ImageView) toolbar.findViewById(R.id.bar_right_image);
        TextView tv_title = (TextView) toolbar.findViewById(R.id.text_title);
        tv_title.setText("传递爱心");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void prepareContentView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(loadingListener);
        recyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setStatusTextColor(R.color.color_898989);

        // The adapter also serves as the divider's visibility provider, so it is built before the
        // decoration.
        mAdapter = new VolunteerTopAdapter();
        // 列表分割线
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                .visibilityProvider(mAdapter)
                .sizeResId(R.dimen.line_height)
                .color(getResources().getColor(R.color.color_d3d3d4))
                .marginResId(R.dimen.left_right_margin)
                .build());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setRefreshing(true);
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            pageIndex = 0;
            // An empty lastTime omits the cursor, so the newest page is requested.
            getReadingInfoList136026("");
        }

        @Override
        public void onLoadMore() {
            pageIndex++;
            // When no records are loaded there is no cursor date, so nothing is requested.
            List<Res136026.ReadingDetail> details = mAdapter.getReadingDetails();
            if(ListUtils.isNotEmpty(details)){
                getReadingInfoList136026(details.get(details.size() - 1).date);
            }

        }
    };

    @Override
    public void prepareContentData() {
        getReadingInfo136023();
        getReadingInfoList136026("");
    }

    /**
     * 志愿者阅读信息列表
     * @param lastTime 已加载列表最后一条的时间，为空时不传
     */
    private void getReadingInfoList136026(String lastTime){
        HashMap<String,String> params = new HashMap<>();
        if(!TextUtils.isEmpty(lastTime)){
            params.put("lastTime", lastTime);
        }
        HttpRequester.getInstance(this).request("https://api.example/app-fund/volunteer/user/getReadingInfoList", Res136026.class, params,
                new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleReadingList((Res136026) response);
                    }
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the indicators are stopped; rows already shown stay and no message
                        // appears.
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }
                });
    }
    private void handleReadingList(Res136026 response) {
        if (response != null) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            // Other codes show the server message and keep the current rows.
            if ("0".equals(response.getCode())) {
                if(pageIndex == 0){
                    mAdapter.setReadingDetails(response.data);
                }else{
                    mAdapter.addReadingDetails(response.data);
                }

                // An empty or short page ends paging. For example, 20 rows leave load-more on,
                // while 12 rows turn it off.
                if(!ListUtils.isNotEmpty(response.data)) {
                    recyclerView.setNoMore(true);
                }
                if(ListUtils.isNotEmpty(response.data) && response.data.size() < PAGE_SIZE){
                    recyclerView.setNoMore(true);
                }
            } else {
                showToast(response.getMessage());
            }
        }
    }

    /**
     * 志愿者阅读汇总信息
     */
    private void getReadingInfo136023() {
        HttpRequester.getInstance(this).request("https://api.example/app-fund/volunteer/user/getReadingInfo", Res136023.class, null,
                new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleReadingInfo((Res136023) response);
                    }
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
    }
    private void handleReadingInfo(Res136023 response){
        // The summary reaches the adapter only when the reply has non-null data and code "0".
        if(response != null && response.data != null){
            if("0".equals(response.code)){
                mAdapter.setReadingInfo(response.data);
            }
        }
    }

}
