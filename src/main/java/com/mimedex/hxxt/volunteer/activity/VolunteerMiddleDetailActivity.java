/*
 * Shows a paged list of the user's volunteer service-time records, with pull-to-refresh and
 * load-more. prepareContentView sets up the list and its loadingListener, prepareContentData sends
 * the first request, and every reply goes through handleServiceList. That method replaces the
 * adapter's list when pageIndex is 0 and appends otherwise. Later pages are requested by sending
 * the date of the last loaded row as lastTime, so pageIndex only tells the first page apart from
 * later ones. An empty-state view takes the list's place when the first page has no rows, or when
 * a request fails with nothing loaded.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.AboutItemActivity;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res136025;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.adapter.VolunteerMiddleAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * 志愿服务时长明细页面
 */
public class VolunteerMiddleDetailActivity extends ToolBarActivity {

    @BindView(R.id.xRecyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    @BindView(R.id.tv_msg)
    TextView tv_msg;

    /**
     * 0 makes the next reply replace the adapter's rows, and any higher value makes it append.
     * onRefresh resets it and onLoadMore raises it.
     */
    private int pageIndex = 0;
    /**
     * Never sent to the server; it is only compared with the number of rows returned, to decide
     * when no more pages remain.
     */
    private int pageSize = 20;

    private VolunteerMiddleAdapter mAdapter;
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
        TextView tv_title = (TextView) toolbar.findViewById(R.id.text_title);
        tv_title.setText("志愿服务时长");
        TextView bar_right_text = (TextView)toolbar.findViewById(R.id.bar_right_text);
        bar_right_text.setVisibility(View.VISIBLE);
        bar_right_text.setText(R.string.positive_energy_text);
        // Opens AboutItemActivity with the integer extra "subject" set to 19.
        bar_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VolunteerMiddleDetailActivity.this,AboutItemActivity.class);
                intent.putExtra("subject",19);
                startActivity(intent);

            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void prepareContentView() {
        tv_msg.setText("还没有任何服务时长");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(loadingListener);
        recyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setStatusTextColor(R.color.color_898989);
        recyclerView.setRefreshing(true);
        // The adapter also decides which rows get a divider, so it must exist before the
        // decoration builder below receives it as the visibility provider.
        mAdapter = new VolunteerMiddleAdapter();
        // 列表分割线
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                .visibilityProvider(mAdapter)
                .sizeResId(R.dimen.line_height)
                .color(getResources().getColor(R.color.color_d3d3d4))
                .marginResId(R.dimen.left_right_margin)
                .build());
        recyclerView.setAdapter(mAdapter);
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // Resetting to 0 makes handleServiceList replace the list instead of appending, and
            // the empty lastTime asks for the newest page.
            pageIndex = 0;
            getMyServiceList136025("");
        }

        @Override
        public void onLoadMore() {
            pageIndex++;
            // The cursor is the date of the last row already shown. When the adapter holds no
            // rows, no request is sent.
            List<Res136025.ServiceInfo> services = mAdapter.getServiceList();
            if(ListUtils.isNotEmpty(services)){
                getMyServiceList136025(services.get(services.size() - 1).date);
            }

        }
    };

    @Override
    public void prepareContentData() {
        getMyServiceList136025("");
    }

    /**
     * 志愿者服务时长信息列表
     * @param lastTime 已加载列表最后一条的时间，为空时不传
     */
    private void getMyServiceList136025(String lastTime){
        HashMap<String,String> params = new HashMap<>();
        // An empty or null lastTime leaves the parameter out, which requests the first page.
        if(!TextUtils.isEmpty(lastTime)){
            params.put("lastTime", lastTime);
        }
        HttpRequester.getInstance(this).request("https://api.example/app-fund/volunteer/census/getMyServiceList", Res136025.class, params,
                new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleServiceList((Res136025) response);
                    }
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Both indicators are stopped because this one method serves both refresh
                        // and load-more, and the failed call may be either.
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                        // A failure hides the list and shows the empty view only when nothing
                        // has been loaded yet.
                        if(!ListUtils.isNotEmpty(mAdapter.getServiceList())){
                            recycler_empty.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        showToast(R.string.request_fail);
                    }
                });
    }
    private void handleServiceList(Res136025 response) {
        if (response != null) {
            // The list is shown first; an empty first page below switches back to the empty view.
            recycler_empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            // Only code "0" counts as success. Any other code just shows the server message and
            // leaves the current rows as they are.
            if ("0".equals(response.getCode())) {
                if(pageIndex == 0){
                    mAdapter.setServiceList(response.data);
                    if(ListUtils.isNotEmpty(response.data)){
                        recycler_empty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }else{
                        recycler_empty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }else{
                    mAdapter.addServices(response.data);
                }

                // Paging ends when a reply is empty or short. For example, 20 rows leave load-more
                // on, while 7 rows turn it off.
                if(!ListUtils.isNotEmpty(response.data)) {
                    recyclerView.setNoMore(true);
                }
                if(ListUtils.isNotEmpty(response.data) && response.data.size() < pageSize){
                    recyclerView.setNoMore(true);
                }
            } else {
                showToast(response.getMessage());
            }
        }
    }
}
