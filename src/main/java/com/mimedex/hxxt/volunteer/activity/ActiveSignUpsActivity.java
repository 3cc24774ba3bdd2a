/*
 * Shows a paged, pull-to-refresh list of the people signed up for one project, whose id arrives in
 * the launching intent. prepareContentView reads the id, then sets up the XRecyclerView with its
 * adapter and a header row. The list's refresh and load-more callbacks both go through getData,
 * which posts the id, a page size and an optional time cursor to the project-user list endpoint. A
 * successful reply is sorted and then either replaces or extends the adapter's items. showEmpty
 * then chooses between the list and the empty-state panel.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.bean.res.Res136057;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.adapter.SignUpManAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 项目报名管理
 */
public class ActiveSignUpsActivity extends ToolBarActivity {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    @BindView(R.id.tv_msg)
    TextView mTextEmpty;

    /**
     * Sent as the count parameter and also compared with the reply size to decide whether
     * load-more stays available.
     */
    private static final int PAGE_SIZE = 20;
    private SignUpManAdapter mAdapter;
    /**
     * Project id from the intent extra "id", 0 when the extra is absent; sent with every list
     * request.
     */
    private long id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_signups;
    }

    @Override
    public void prepareContentView() {
        id = getIntent().getLongExtra("id", 0);
        initXRecyclerView();
        // The root view is passed only so the header gets layout parameters; attachToRoot is false
        // because addHeaderView does the attaching.
        View headerView = LayoutInflater.from(this).inflate(R.layout.sign_up_header, (ViewGroup) xRecyclerView.getRootView(), false);
        xRecyclerView.addHeaderView(headerView);
    }

    @Override
    public void prepareContentData() {

    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleView = (TextView) toolbar.findViewById(R.id.text_title);
        titleView.setText(R.string.sign_up_title);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Refresh passes an empty cursor so getData replaces the list; load-more passes the adapter's
     * last apply time, so the request asks for the rows after the last one shown.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            //获取数据
            getData("");

        }

        @Override
        public void onLoadMore() {
            //获取数据
            getData(mAdapter.getLastApplyTime());
        }
    };

    private void initXRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingListener(loadingListener);
        // The adapter is the store of loaded rows: onLoadMore takes its cursor from it and
        // showEmpty checks its items.
        mAdapter = new SignUpManAdapter(this);

        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this);
        mLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(mLayoutManager1);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.color_f0)).sizeResId(R.dimen.line_height).build());
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshing(true);
    }

    /**
     * Loads one page of sign-ups. An empty projectTime means a refresh that replaces the list. A
     * non-empty projectTime means load-more, and the server is asked for up to PAGE_SIZE rows
     * after that time. With no network it shows a message, completes the refresh or load-more
     * spinner and returns.
     */
    private void getData(String projectTime) {
        // With no network no request is sent, and both spinners are stopped so the list does not
        // stay in its loading state.
        if (!DialogUtils.isNetworkAvailable(this)) {
            DialogUtils.showMessage(this, R.string.net_status_error);
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        } else {
            Map<String, String> params = new HashMap<>();
            // Every value goes as a string: for project 42 a refresh sends {id=42, count=20}, and
            // a load-more adds projectTime.
            params.put("id", id + "");
            params.put("count", PAGE_SIZE + "");
            if (!TextUtils.isEmpty(projectTime)) {
                params.put("projectTime", projectTime);
            }

            HttpRequester.getInstance(this).requestWithParams("https://api.example/app-fund/volunteer/projectUser/getProjectUserList", Res136057.class, params, new ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    handleResult((Res136057) response);
                }

                public void handleResult(Res136057 baseResponse) {
                    // The spinners and the no-more flag are updated before the code is checked, so
                    // a failed reply still ends loading. Example: a full reply of 20 rows keeps
                    // load-more on; a reply of 7 rows turns it off.
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                    // No-more is set only when the reply holds fewer rows than a full page.
                    xRecyclerView.setNoMore(baseResponse.data == null || baseResponse.data.size() < PAGE_SIZE);
                    if (baseResponse.getCode().equals("0")) {
                        if (ListUtils.isNotEmpty(baseResponse.data)) {
                            // The cursor passed in tells the two cases apart: empty means refresh,
                            // so the sorted page replaces the items; otherwise the page is
                            // appended after the rows already shown.
                            if (TextUtils.isEmpty(projectTime)) {
                                // Sorting uses the rows' own natural order, so each page is
                                // ordered before it reaches the adapter.
                                Collections.sort(baseResponse.data);
                                mAdapter.setItems(baseResponse.data);      //刷新
                            } else {
                                Collections.sort(baseResponse.data);
                                mAdapter.addItems(baseResponse.data);      //加载更多
                            }
                        }
                    } else {
                        showToast(baseResponse.getMessage());
                    }
                    // Runs after both success and server error, so the empty panel reflects
                    // whatever the adapter now holds.
                    showEmpty();
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    showToast(R.string.get_data_fail);
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                    showEmpty();
                }
            });
        }
    }

    /**
     * Decides by the adapter's items, not by the last reply, so a failed load-more keeps the
     * earlier pages visible.
     */
    private void showEmpty() {
        if (ListUtils.isNotEmpty(mAdapter.getItems())) {
            recycler_empty.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTextEmpty.setText(getString(R.string.sign_up_empty));
            recycler_empty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }
    }
}
