/*
 * Shows a pull-to-refresh list of team leader rankings that arrives in one request with no paging.
 * prepareContentView builds the list and adapter and puts the list into the refreshing state;
 * getData runs only from the loading listener's onRefresh. Both request callbacks end the refresh,
 * the success path hands the rows to the adapter when the code is "0", and showEmpty then chooses
 * between the list and the empty panel from what the adapter now holds. prepareContentData is
 * empty, so no fetch starts outside the refresh path.
 */
package com.mimedex.hxxt.team.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res137062;
import com.mimedex.hxxt.team.adapter.LeaderRankAdapter;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.ListUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * 领队排名
 */

public class LeaderRankActivity extends ToolBarActivity {

    /**
     * Assigned by LeaderRankActivity_ViewBinding from the inflated layout and set back to null by
     * its unbind, so these views are usable only between those two calls.
     */
    @BindView(R.id.recyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    @BindView(R.id.tv_msg)
    TextView mTextEmpty;

    private LeaderRankAdapter mAdapter;
    private static final int PAGE_SIZE = 20;

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_list;
    }

    @Override
    public void prepareContentView() {
        initXRecyclerView();
    }

    @Override
    public void prepareContentData() {

    }

    /**
     * Zeroing the content insets lets the inflated bar layout span the whole toolbar width; the
     * back button just finishes the page.
     */
    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0,0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back,toolbar);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText(R.string.leader_rank_title);

        TextView rightText = (TextView) toolbar.findViewById(R.id.bar_right_text);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("说明");
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The loading listener is attached before setRefreshing(true), so a refresh started from here
     * can reach onRefresh and getData.
     */
    private void initXRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);

        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingListener(loadingListener);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.setPullRefreshEnabled(true);
        // Load-more stays off because getData sends no paging parameters and the whole ranking
        // comes back in one response.
        xRecyclerView.setLoadingMoreEnabled(false);


        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.line_height).color(getResources().getColor(R.color.color_d3d3d4))
                .marginResId(R.dimen.left_right_margin).build());
        // The adapter must exist before any response arrives, since showEmpty reads
        // mAdapter.getList() on both success and failure.
        mAdapter = new LeaderRankAdapter(this);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setRefreshing(true);
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener(){

        @Override
        public void onRefresh() {
            getData();
        }

        @Override
        public void onLoadMore() {

        }
    };

    /**
     * Sends no parameters (null map). refreshComplete is called in both callbacks so the pull
     * spinner stops whether the request succeeds or fails.
     */
    private void getData() {
        HttpRequester.getInstance(this).request("https://app.example/app-fund/volunteer/team/getTeamLeaderRankList",
                Res137062.class, null, new ResponseListener<Res137062>() {
                    @Override
                    public void onResponse(Res137062 res137062) {
                        xRecyclerView.refreshComplete();
                        // A code other than "0" leaves the adapter untouched, so rows from an
                        // earlier refresh stay and showEmpty decides on them.
                        if (res137062.code.equals("0")) {
                            mAdapter.setData(res137062.data);
                        }
                        showEmpty();
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        xRecyclerView.refreshComplete();
                        showEmpty();
                    }
                });
    }

    /**
     * Decides only from the adapter's list, not from the last response: a first load that fails
     * with nothing loaded shows the empty panel with its message, while a failed refresh after 5
     * rows were loaded keeps the list visible.
     */
    private void showEmpty() {
        if (ListUtils.isNotEmpty(mAdapter.getList())) {
            recycler_empty.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTextEmpty.setText("数据为空");
            recycler_empty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }
    }

}
