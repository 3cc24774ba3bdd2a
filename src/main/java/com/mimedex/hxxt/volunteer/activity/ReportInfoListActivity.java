/*
 * Lists a team's short reports with pull-to-refresh and paging. A refresh asks for the first page
 * with no cursor and replaces the adapter's items, while load-more sends the adapter's last
 * publish time and appends. The publish button appears when the intent's level is non-zero or the
 * team-type lookup answers 3 or 4, and it leads to the short-report editor. The activity registers
 * with TeamEventDispatcher in prepareContentData and unregisters in onDestroy; of the listener
 * callbacks, only publishReport does anything.
 */
package com.mimedex.hxxt.volunteer.activity;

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
import com.mimedex.hxxt.bean.res.Res137010;
import com.mimedex.hxxt.bean.res.Res137026;
import com.mimedex.hxxt.bean.res.Res137032;
import com.mimedex.hxxt.bean.res.Res137039;
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.event.listener.TeamEventListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.adapter.ReportAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

/**
 * 简报列表
 */
public class ReportInfoListActivity extends ToolBarActivity implements TeamEventListener {

    /**
     * Page size sent to the server; a reply shorter than this marks the last page.
     */
    private static final int pageSize = 10;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    private ReportAdapter mAdapter;
    private long teamId;
    /**
     * Time of the last toolbar tap. It starts at 0, so the first tap only records the time.
     */
    private long mLastTime;
    @BindView(R.id.recycler_empty)
    LinearLayout recyclerEmpty;
    @BindView(R.id.tv_msg)
    TextView mTextEmpty;
    /**
     * Level from the intent; any non-zero value shows the publish button as soon as the toolbar is
     * built.
     */
    private int level;
    private TextView right;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    public void prepareContentView() {
        // Stays -1 when the intent has no id, and is still sent as teamId with every request.
        teamId = getIntent().getLongExtra("id", -1);
        initRecyclerView();
    }

    @Override
    public void prepareContentData() {
        TeamEventDispatcher.getInstance().addEventListener(this);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        level = getIntent().getIntExtra("level", 0);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a second tap within 500 ms scrolls back to the top
                if (System.currentTimeMillis() - mLastTime > 500L) {
                    mLastTime = System.currentTimeMillis();
                } else {
                    xRecyclerView.smoothScrollToPosition(0);
                }
            }
        });
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView mImageBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView mTextTile = (TextView) toolbar.findViewById(R.id.text_title);
        right = (TextView) toolbar.findViewById(R.id.bar_right_text);
        mTextTile.setText(R.string.report_title);

        showPublic(level!=0);

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Passing false leaves the button untouched, so once the level or the team-type reply shows
     * it, it stays visible.
     */
    private void showPublic(boolean isShow) {
        if (isShow) {
            right.setVisibility(View.VISIBLE);
            right.setText(R.string.publish);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes teamId and the value 3 to the short-report editor.
                    PublishShortReportActivity.startPublishShortReportActivity(ReportInfoListActivity.this, teamId, 3);
                }
            });
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);

        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingListener(loadingListener);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);

        mAdapter = new ReportAdapter(this);
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.divider)
                .color(getResources().getColor(R.color.color_f0))
                .build());
        xRecyclerView.setAdapter(mAdapter);
        // Puts the list into its refreshing state; getData is reached only through the loading
        // listener's onRefresh and onLoadMore.
        xRecyclerView.setRefreshing(true);
        mAdapter.setTipOffListener(onTipsOffClickListener);

        // Asks for the team type. A reply of 3 or 4 shows the publish button, while other replies
        // and errors change nothing.
        DialogUtils.requestTeamType(getIntent().getBooleanExtra("fromTeamNews", false), teamId, new ResponseListener<Res137010>() {
            @Override
            public void onResponse(Res137010 res) {
                if (res!=null && res.data != null) {
                    showPublic(res.data.type == 3 || res.data.type == 4);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            getData("");
        }

        @Override
        public void onLoadMore() {
            // The cursor is the adapter's last publish time; if that is empty, getData treats the
            // call as a refresh and replaces the list.
            String lastTime = mAdapter.getLastPublishTime();
            getData(lastTime);
        }
    };

    private void getData(final String lastTime) {
        Map<String, String> params = new HashMap<>();
        // An empty cursor sends no lastTime parameter, which marks a first-page request.
        if (!TextUtils.isEmpty(lastTime)) {
            params.put("lastTime", lastTime);
        }
        params.put("pageSize", String.valueOf(pageSize));
        params.put("teamId", String.valueOf(teamId));
        HttpRequester.with(this).get("https://api.volunteer.example/app-fund/volunteer/report/getReportList", Res137032.class, params, new ResponseListener<Res137032>() {
            @Override
            public void onResponse(Res137032 res) {
                if (res.getCode().equals("0")) {
                    if (TextUtils.isEmpty(lastTime)) {
                        mAdapter.setReports(res.data);
                    } else {
                        mAdapter.addReports(res.data);
                    }
                    // A short page ends paging: 7 items against a page size of 10 means nothing
                    // more to load, while a full page of 10 keeps load-more on.
                    if (res.data.size() < pageSize) {
                        xRecyclerView.setNoMore(true);
                    }
                } else {
                    showToast(res.getMessage());
                }
                // Runs after every reply, success or not, to stop both spinners and choose between
                // the list and the empty view.
                showEmpty();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request stops the spinners and turns load-more off, so the list does
                // not keep asking again.
                showEmpty();
                xRecyclerView.setNoMore(true);
            }
        });
    }

    private void showEmpty() {
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        // Visibility follows the adapter's stored reports, not the last reply, so a failed
        // load-more keeps earlier items on screen.
        if (ListUtils.isNotEmpty(mAdapter.getReports())) {
            recyclerEmpty.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTextEmpty.setText("暂无简报");
            recyclerEmpty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TeamEventDispatcher.getInstance().removeEventListener(this);
    }

    /**
     * The remaining TeamEventListener callbacks are left empty; this screen only reacts to
     * publishReport.
     */
    @Override
    public void support(Res137026.CardMessageInfo news) {

    }

    @Override
    public void support(int i) {
    }

    @Override
    public void oppose(Res137026.CardMessageInfo news) {

    }

    @Override
    public void oppose(int i) {
    }

    @Override
    public void comment(Res137026.CardMessageInfo news) {

    }

    @Override
    public void comment(int i) {
    }

    @Override
    public void publishNotice() {

    }

    @Override
    public void publishReport() {
        // Restarts the refresh so that a report published elsewhere is loaded again with the first
        // page.
        xRecyclerView.setRefreshing(true);
    }

    @Override
    public void publishTopic() {

    }

    @Override
    public void delete(int i) {

    }

    @Override
    public void collect(int i, boolean isCollect) {

    }

    @Override
    public void collect() {

    }

    /**
     * A tip-off on a report opens TipsOffActivity with the team id, the value 3 and the report's
     * id.
     */
    ReportAdapter.ReportTipOffListener onTipsOffClickListener = new ReportAdapter.ReportTipOffListener() {
        @Override
        public void onTipOff(Res137032.VolunteerReportInfoNew news) {
            TipsOffActivity.startTipsOffActivity(ReportInfoListActivity.this, teamId, 3, news.id);
        }
    };

    @Override
    public void publishActive(Res137039.TeamProjectInfo info) {

    }
}
