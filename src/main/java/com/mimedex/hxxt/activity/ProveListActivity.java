/*
 * Shows a pageable list of confirmations for the project given by the project_id intent extra. The
 * XRecyclerView's pull-to-refresh and load-more callbacks both call getData, told apart only by
 * updateTime: empty for a refresh, the last item's updateTime for the next page. getData hands the
 * reply to the adapter and then closes whichever spinner matches that mode. On offline, error or
 * non-zero code it does this through finishLoading, so every outcome ends the spinner it started.
 * A short or empty page marks the end of the list.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.DefaultItemAnimator;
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
import com.mimedex.hxxt.adapter.ProveListAdapter;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.bean.ProveList;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProveListActivity extends ToolBarActivity {

    @BindView(R.id.recyclerView)
    XRecyclerView xRecyclerView;

    /**
     * Rows requested per page; also the threshold below which a page is treated as the last one.
     */
    private int pageSize = 20;

    private ProveListAdapter mAdapter;
    private long projectId;


    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backBtn = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleView = (TextView) toolbar.findViewById(R.id.text_title);
        titleView.setText(R.string.prove_list);
        TextView rightBtn = (TextView) toolbar.findViewById(R.id.bar_right_text);
        //返回
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prove_list;
    }

    @Override
    public void prepareContentView() {
        projectId = getIntent().getLongExtra("project_id", 0);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingListener(loadingListener);
        xRecyclerView.setPullRefreshEnabled(true);
        mAdapter = new ProveListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // getData is called only from loadingListener, so the first page depends on this
        // refreshing state; prepareContentData sends nothing.
        xRecyclerView.setRefreshing(true);
    }

    @Override
    public void prepareContentData() {

    }

    /**
     * The field initializer runs at construction, so the listener already exists when
     * prepareContentView registers it.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            getData("");
        }

        @Override
        public void onLoadMore() {
            // the last loaded item's updateTime marks where the next page starts
            int itemIndex = (int) mAdapter.getItemCount() - 1;
            ProveList.ProjectConfirmation proveInfo = mAdapter.getProves().get(itemIndex);
            String updateTime = proveInfo.updateTime;
            getData(updateTime);
        }
    };

    private void getData(final String updateTime) {
        // When offline, the request is skipped but the spinner is still closed, keyed on the same
        // updateTime that chose the mode.
        if (!DialogUtils.isNetworkAvailable(this)) {
            DialogUtils.showToast(this, R.string.net_status_error);
            finishLoading(updateTime);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        // Only load-more sends updateTime; a refresh sends no cursor.
        if (!TextUtils.isEmpty(updateTime)) {
            params.put("updateTime", updateTime);
        }
        params.put("id", String.valueOf(projectId));
        params.put("count", "" + pageSize);
        params.put("isTop", "1");
        params.put("fundId", "0");
        HttpRequester.with(this).request("https://server.example/app-fund/confirmation/getProjectConfirmationList", ProveList.class, params, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                onProveListLoaded((ProveList) response);
            }

            private void onProveListLoaded(ProveList response) {
                if ("0".equals(response.code)) {
                    List<ProveList.ProjectConfirmation> proves = response.data;
                    mAdapter.setProves(proves);
                    // An empty cursor means this was a refresh; otherwise it was a load-more,
                    // where an empty page also ends paging.
                    if (TextUtils.isEmpty(updateTime)) {
                        xRecyclerView.refreshComplete();
                    } else {
                        if (!ListUtils.isNotEmpty(proves)) {
                            xRecyclerView.setNoMore(true);
                        }
                        xRecyclerView.loadMoreComplete();
                    }
                    // A non-empty page shorter than pageSize is the last one: with pageSize 20, a
                    // page of 13 sets no-more, while a full page of 20 leaves loading enabled.
                    if (ListUtils.isNotEmpty(proves) && proves.size() < pageSize) {
                        xRecyclerView.setNoMore(true);
                    }
                } else {
                    finishLoading(updateTime);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(error.getMessage());
                finishLoading(updateTime);
            }
        });
    }

    /**
     * Closes the refresh header or the load-more footer, whichever mode this updateTime started.
     */
    private void finishLoading(String updateTime) {
        if (TextUtils.isEmpty(updateTime)) {
            xRecyclerView.refreshComplete();
        } else {
            xRecyclerView.loadMoreComplete();
        }
    }
}
