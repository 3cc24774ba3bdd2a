/*
 * Shows the paged list of volunteer teams that match the search criteria passed in by the starting
 * screen, and opens a team's news page when a row is tapped. prepareContentView sets up the
 * pull-to-refresh list, its adapter and its listeners, and prepareContentData reads the criteria
 * and requests page 0. Refresh and load-more both go through getSearchTeamResult137002 and share
 * the page counter. Its response callback uses that counter to decide whether to replace or extend
 * the adapter's list. A row tap first asks the server how the user relates to that team, and it
 * navigates only when the reply code is "0".
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.DefaultItemAnimator;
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
import com.mimedex.hxxt.adapter.RecommendTeamAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.SearchInfo;
import com.mimedex.hxxt.bean.VolunteerTeamInfo;
import com.mimedex.hxxt.bean.res.Res137002;
import com.mimedex.hxxt.bean.res.Res137010;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.activity.TeamNewsActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class SearchTeamResultActivity
        extends ToolBarActivity {
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    /**
     * Zero-based index of the page to request next; onRefresh resets it to 0, onLoadMore
     * increments it, and the response callback reads it to decide between replacing and appending.
     */
    private int page;
    private RecommendTeamAdapter mAdapter;
    private SearchInfo searchInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_team_result;
    }


    @Override
    public void onCreateCustomToolBar(Toolbar mToolBar) {
        mToolBar.setContentInsetsRelative(0, 0);

        getLayoutInflater().inflate(R.layout.toolbar_normal_back, mToolBar);
        ImageView back = (ImageView) mToolBar.findViewById(R.id.bar_back);
        TextView title = (TextView) mToolBar.findViewById(R.id.text_title);
        title.setText(R.string.search_team_result);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void prepareContentView() {
        LinearLayoutManager topLayoutManager = new LinearLayoutManager(this);
        topLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(topLayoutManager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingListener(loadingListener);
        xRecyclerView.setPullRefreshEnabled(true);
        mAdapter = new RecommendTeamAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        // The adapter also acts as the visibility provider, so it decides which rows get the
        // 10-dimen divider drawn beneath them.
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .visibilityProvider(mAdapter)
                .sizeResId(R.dimen.margin_10)
                .color(getResources().getColor(R.color.color_f0))
                .build());
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tapping a row does not navigate directly; it first runs the server relation check for
        // that team's id and group id.
        mAdapter.setItemClickListener(new RecommendTeamAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, VolunteerTeamInfo item) {
                judgeUserTeamRelation(item.id,item.groupId);
            }
        });
    }

    @Override
    public void prepareContentData() {
        // The starting intent must carry a "searchInfo" parcelable, because the request below
        // reads its fields with no null check.
        searchInfo = getIntent().getParcelableExtra("searchInfo");
        getSearchTeamResult137002(searchInfo);
    }

    /**
     * Rows asked for per page; a reply with fewer rows than this marks the list as having no more
     * pages.
     */
    private static final int PAGESIZE = 20;
    /**
     * Pull-down restarts from page 0 so the reply replaces the list. Scrolling to the end asks for
     * the next page so the reply is appended.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {

        @Override
        public void onRefresh() {
            page = 0;
            getSearchTeamResult137002(searchInfo);

        }

        @Override
        public void onLoadMore() {
            page++;
            getSearchTeamResult137002(searchInfo);
        }
    };

    /**
     * Builds form parameters from the search criteria and the current page, posts them, and
     * updates the list from the reply.
     */
    private void getSearchTeamResult137002(SearchInfo searchInfo) {
        Map<String, String> bodyParams = new HashMap<>();
        String s;
        // Province, city and county ids are optional filters that are sent only when non-empty,
        // while keyCode is always sent.
        if (!TextUtils.isEmpty(searchInfo.provinceId)) {
            s = "provinceId";
            bodyParams.put(s, searchInfo.provinceId);
        }
        if (!TextUtils.isEmpty(searchInfo.cityId)) {
            bodyParams.put("cityId", searchInfo.cityId);
        }
        if (!TextUtils.isEmpty(searchInfo.countyId)) {
            bodyParams.put("countyId", searchInfo.countyId);
        }
        bodyParams.put("keyCode", searchInfo.keyCode);
        bodyParams.put("page", String.valueOf(page));
        bodyParams.put("pageSize", String.valueOf(PAGESIZE));
        HttpRequester.getInstance().request("https://app.example/app-fund/volunteer/team/getVolunteerTeamPagingList", Res137002.class, bodyParams, new ResponseListener<Res137002>() {
            @Override
            public void onResponse(Res137002 res) {
                DialogUtils.dismissDialog(mLoadingDialog);
                // Both indicators are completed because the same callback serves both a refresh
                // and a load-more request.
                xRecyclerView.loadMoreComplete();
                xRecyclerView.refreshComplete();
                if ("0".equals(res.code)) {
                    // Page 0 replaces the whole list and switches between the list and the empty
                    // panel; any later page is appended and leaves that panel alone.
                    if (page == 0) {
                        mAdapter.setTeamList(res.data);
                        setVisibleGone(!ListUtils.isNotEmpty(res.data));
                    } else {
                        mAdapter.addTeams(res.data);
                    }
                    // Example: a page of 20 rows leaves loading enabled, while a page of 7 turns
                    // it off. An empty later page does not call setNoMore, because the size test
                    // needs at least one row.
                    if (ListUtils.isNotEmpty(res.data) &&
                            res.data.size() < PAGESIZE) {
                        xRecyclerView.setNoMore(true);
                    }
                } else {
                    DialogUtils.showMessage(SearchTeamResultActivity.this, res.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only stops the indicators and shows no message.
                DialogUtils.dismissDialog(mLoadingDialog);
                xRecyclerView.loadMoreComplete();
                xRecyclerView.refreshComplete();
            }
        });
    }

    /**
     * A true argument means the result is empty: the list is hidden and the empty panel is shown
     * with its "no teams found" text; false does the reverse.
     */
    private void setVisibleGone(boolean visible) {
        if (visible) {
            tv_msg.setText("没有搜到任何团队");
        }
        xRecyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
        recycler_empty.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the loading dialog, then posts the team id to the relation endpoint. On code "0" it
     * opens TeamNewsActivity with the team id and group id; otherwise it shows the server's
     * message.
     */
    private void judgeUserTeamRelation(final long teamId,final String groupId) {
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("", String.valueOf(teamId));
        HttpRequester.getInstance().request("https://app.example/app-fund/volunteer/team/getUserTeamRealation", Res137010.class, bodyParams, new ResponseListener<Res137010>() {
            @Override
            public void onResponse(Res137010 res) {
                DialogUtils.dismissDialog(mLoadingDialog);
                if ("0".equals(res.code)) {
                    TeamNewsActivity.startTeamNewsActivity(SearchTeamResultActivity.this, teamId, groupId);
                } else {
                    DialogUtils.showMessage(SearchTeamResultActivity.this, res.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissDialog(mLoadingDialog);
            }
        });
    }
}
