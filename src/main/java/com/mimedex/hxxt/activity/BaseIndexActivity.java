/*
 * Builds the refreshable list and wires its pull and load-more gestures to the abstract onRefresh
 * and onLoadMore. Subclasses fill those by calling the request helpers here. The two team requests
 * fetch the summary card and one page of records. Each page reply goes through showIndexPage,
 * which replaces or appends rows and turns off load-more when a page comes back short. Every way
 * out of a page request calls finishLoading so the list's spinners stop: success, server error,
 * network error and no network.
 */
package com.mimedex.hxxt.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.LeaderGrowthIndexAdapter;
import com.mimedex.hxxt.bean.req.Req137041;
import com.mimedex.hxxt.bean.req.Req137048;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the index screens (team growth index, leader index): a pull-to-refresh list whose first
 * row is the summary card of {@link LeaderGrowthIndexAdapter}, followed by the dated entries. The
 * team id comes in the "id" extra (-1 when missing). Subclasses load in onRefresh and onLoadMore.
 */
public abstract class BaseIndexActivity extends ToolBarActivity {

    protected static final int PAGE_SIZE = 20;

    /**
     * Stays -1 until prepareContentData reads the extra. It is sent unchanged as the "id"
     * parameter, so a missing extra asks for team -1.
     */
    protected long teamId = -1;

    protected XRecyclerView xRecyclerView;

    protected LeaderGrowthIndexAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_leader_index;
    }

    /**
     * Which summary card the list shows: {@link LeaderGrowthIndexAdapter#VIEW_TYPE_CARD} for a
     * team, {@link LeaderGrowthIndexAdapter#VIEW_TYPE_NORMAL} for the user's own leader index.
     */
    protected int getCardMode() {
        return LeaderGrowthIndexAdapter.VIEW_TYPE_CARD;
    }

    @Override
    public void prepareContentView() {
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);

        mAdapter = new LeaderGrowthIndexAdapter(this);
        // The card mode is set before the adapter is attached, so the first layout already uses
        // the subclass's card type.
        mAdapter.setCardMode(getCardMode());
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .visibilityProvider(mAdapter)
                .sizeResId(R.dimen.line_height)
                .color(ContextCompat.getColor(this, R.color.color_d9d9d9))
                .build());
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                BaseIndexActivity.this.onRefresh();
            }

            @Override
            public void onLoadMore() {
                BaseIndexActivity.this.onLoadMore();
            }
        });
    }

    @Override
    public void prepareContentData() {
        // Read before setRefreshing below, because the refresh may call onRefresh, which passes
        // teamId to the requests.
        teamId = getIntent().getLongExtra("id", -1);
        // Starting the refresh calls onRefresh, which loads the card and the first page.
        xRecyclerView.setRefreshing(true);
    }

    /** Loads the card and the first page again. */
    protected abstract void onRefresh();

    /** Loads the next page. */
    protected abstract void onLoadMore();

    /**
     * The team's growth summary (name, logo, star level, total) for the card.
     */
    protected void getTeamGrowthIndex137041(long teamId) {
        // Without network the card request is skipped with a message. Unlike the list request, it
        // has no spinner to stop.
        if (!DialogUtils.isNetworkAvailable(this)) {
            DialogUtils.showMessage(this, R.string.net_status_error);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(teamId));
        HttpRequester.getInstance(this).request(AppConfig.TEAM_GROWTH_DETAIL_URL, Req137041.class, params, new ResponseListener<Req137041>() {
            @Override
            public void onResponse(Req137041 res) {
                // A code of "0" means success. Any other code shows the server's message and
                // leaves the current card unchanged.
                if ("0".equals(res.code)) {
                    mAdapter.setTeamGrowthInfo(res.data);
                } else {
                    showToast(res.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(R.string.request_fail);
            }
        });
    }

    /**
     * One page (0-based) of the team's growth records.
     */
    protected void getTeamGrowthIndexList137048(long teamId, final int page) {
        if (!DialogUtils.isNetworkAvailable(this)) {
            finishLoading();
            DialogUtils.showMessage(this, R.string.net_status_error);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(teamId));
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // page is sent as given, counting from 0, with pageSize always PAGE_SIZE (20).
        HttpRequester.getInstance(this).request(AppConfig.TEAM_GROWTH_RECORD_URL, Req137048.class, params, new ResponseListener<Req137048>() {
            @Override
            public void onResponse(Req137048 res) {
                if ("0".equals(res.code)) {
                    // page is captured as final, so the reply is applied as the page it asked for
                    // even if another request finishes first.
                    showIndexPage(page, res.data);
                } else {
                    finishLoading();
                    showToast(res.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                finishLoading();
                showToast(R.string.request_fail);
            }
        });
    }

    /**
     * Page 0 replaces the entries, later pages are appended; a short page ends loading more.
     */
    protected void showIndexPage(int page, List<Req137048.LeaderGrowthIndexInfo> list) {
        // The spinners are stopped first, so they end even when the page is empty.
        finishLoading();
        if (page == 0) {
            // The adapter reads its list's size, so an empty reply leaves an empty list, not null.
            mAdapter.setData(list != null ? list : new ArrayList<Req137048.LeaderGrowthIndexInfo>());
        } else if (ListUtils.isNotEmpty(list)) {
            mAdapter.appendData(list);
        }
        // For example, 20 rows back means more may follow; 13 rows, or a null list, marks the last
        // page and stops further load-more calls.
        if (list == null || list.size() < PAGE_SIZE) {
            xRecyclerView.setNoMore(true);
        }
    }

    protected void finishLoading() {
        // Both are ended because the same request helpers serve a pull refresh and a load-more,
        // and the reply does not record which one started it.
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
    }
}
