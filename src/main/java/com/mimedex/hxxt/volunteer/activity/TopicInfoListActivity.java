/*
 * Shows a team's topic list with pull-to-refresh and load-more paging, reading the team id and a
 * level flag from the launching intent. Both list listener callbacks go through getData, which
 * asks the topic endpoint for up to ten items after an optional time cursor. getData then replaces
 * or extends the TopicAdapter and switches between the list and an empty message. A publish button
 * in the toolbar opens PublishTopicActivity; it appears when level is nonzero or when the
 * team-type check reports type 3 or 4. The activity stays registered with TeamEventDispatcher
 * while it exists, so a publishTopic event reloads the list.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.event.listener.TeamEventListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res137010;
import com.mimedex.hxxt.bean.res.Res137026;
import com.mimedex.hxxt.bean.res.Res137028;
import com.mimedex.hxxt.bean.res.Res137039;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.adapter.TopicAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class TopicInfoListActivity extends ToolBarActivity implements TeamEventListener {
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recyclerEmpty;
    @BindView(R.id.tv_msg)
    TextView mTextEmpty;

    /**
     * Right-hand toolbar text, used as the publish button once showPublic makes it visible.
     */
    private TextView right;
    /**
     * Team whose topics are listed; read from the intent extra "id", -1 when absent, and sent as
     * teamId with every list request.
     */
    private long teamId;
    private TopicAdapter mAdapter;

    /**
     * Items requested per page; a page shorter than this marks the end of the list.
     */
    private static final int pageSize = 10;
    /**
     * Intent extra "level", 0 when absent; any nonzero value shows the publish button straight
     * away.
     */
    private int level;
    /**
     * Time of the last toolbar tap that came more than 500 ms after the recorded one; it starts at
     * 0, so the first tap only records a time.
     */
    private long mLastTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    public void prepareContentView() {
        initRecyclerView();
    }

    @Override
    public void prepareContentData() {
        // Registered here and removed in onDestroy, so publishTopic events reach this activity
        // only while it exists.
        TeamEventDispatcher.getInstance().addEventListener(this);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        teamId = getIntent().getLongExtra("id", -1);
        level = getIntent().getIntExtra("level", 0);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap within 500 ms of the recorded time scrolls to the top. For example, taps
                // at 1000 and 1300 record 1000 and then scroll, while taps at 1000 and 1600 just
                // record 1600.
                if (System.currentTimeMillis() - mLastTime > 500) {
                    mLastTime = System.currentTimeMillis();
                } else {
                    xRecyclerView.smoothScrollToPosition(0);
                }
            }
        });
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        right = (TextView) toolbar.findViewById(R.id.bar_right_text);
        title.setText(R.string.topic_title);
        // showPublic does nothing for false, so when level is 0 the team-type check in
        // initRecyclerView can still show the button later.
        showPublic(level != 0);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Turns the right-hand text into a publish link that opens PublishTopicActivity for this team
     * with the argument 2; a false argument leaves the view as it was.
     */
    private void showPublic(boolean isShow) {
        if (isShow) {
            right.setVisibility(View.VISIBLE);
            right.setText(R.string.publish);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishTopicActivity.startPublishTopicActivity(TopicInfoListActivity.this, teamId, 2);
                }
            });
        }
    }

    /**
     * Refresh passes an empty cursor so the adapter contents are replaced; load-more passes the
     * adapter's last publish time so the next page is appended.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            getData("");
        }

        @Override
        public void onLoadMore() {
            // If the adapter returns an empty time here, getData treats the call as a refresh and
            // replaces the list instead of appending.
            getData(mAdapter.getLastPublishTime());
        }
    };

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
        mAdapter = new TopicAdapter(this);

        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.divider)
                .color(getResources().getColor(R.color.color_f0))
                .build();
        xRecyclerView.addItemDecoration(itemDecoration);
        xRecyclerView.setAdapter(mAdapter);
        // No other call in this class requests the first page, so the initial load comes through
        // loadingListener.onRefresh.
        xRecyclerView.setRefreshing(true);
        boolean isNews = getIntent().getBooleanExtra("fromTeamNews", false);
        // teamId here is whatever onCreateCustomToolBar stored, or the field default 0 if it has
        // not run yet. Errors from the type check are ignored, which leaves the publish button as
        // level set it.
        DialogUtils.checkTeamType(isNews, teamId, new ResponseListener<Res137010>() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            public void handleResponse(Res137010 response) {
                if (response != null && response.data != null) {
                    // Types 3 and 4 show the publish button; any other type leaves its visibility
                    // unchanged.
                    showPublic(response.data.type == 3 || response.data.type == 4);
                }
            }
        });
    }

    /**
     * Builds the query with lastTime only when a cursor is given, always adds pageSize and teamId,
     * and sends a GET for one page of topics.
     */
    private void getData(final String lastTime) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(lastTime)) {
            params.put("lastTime", lastTime);
        }
        params.put("pageSize", String.valueOf(pageSize));
        params.put("teamId", String.valueOf(teamId));
        HttpRequester.with(this)
            .get("https://api.example/app-fund/volunteer/topic/getTopicList", Res137028.class, params, new ResponseListener<Res137028>() {
                public void handleResponse(Res137028 response) {
                    // Both indicators are stopped so that one handler serves refresh and load-more
                    // alike.
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                    if (response.getCode().equals("0")) {
                        // An empty cursor means a refresh, so the page replaces the adapter
                        // contents; otherwise it is appended.
                        if (TextUtils.isEmpty(lastTime)) {
                            mAdapter.setTopics(response.data);
                        } else {
                            mAdapter.addTopics(response.data);
                        }
                        // With pageSize 10, a page of 7 items turns off further loading, while a
                        // full page of 10 leaves load-more enabled.
                        if (response.data.size() < pageSize) {
                            xRecyclerView.setNoMore(true);
                        }
                    } else {
                        // On a non-zero code the adapter keeps its old items, and showEmpty below
                        // decides visibility from them.
                        showToast(response.getMessage());
                    }
                    showEmpty();
                }

                public void onErrorResponse(VolleyError error) {
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                    showEmpty();
                    // A failed request also turns off further load-more.
                    xRecyclerView.setNoMore(true);
                }
            });
    }

    /**
     * Picks between the list and the empty panel from the adapter's current items, not from the
     * last response, so a failed load after an earlier success still shows the old list.
     */
    private void showEmpty() {
        if (ListUtils.isNotEmpty(mAdapter.getTopics())) {
            recyclerEmpty.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTextEmpty.setText("暂无话题");
            recyclerEmpty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in prepareContentData.
        TeamEventDispatcher.getInstance().removeEventListener(this);
    }

    /**
     * These TeamEventListener callbacks are left empty; this screen reacts only to publishTopic.
     */
    @Override
    public void publishNotice() {

    }

    @Override
    public void publishReport() {

    }

    @Override
    public void publishActive(Res137039.TeamProjectInfo projectInfo) {

    }

    @Override
    public void publishTopic() {
        // After a topic is published, the list reloads through the same refresh path used at
        // start-up.
        xRecyclerView.setRefreshing(true);
    }

    @Override
    public void support(Res137026.CardMessageInfo cardMessageInfo) {

    }

    @Override
    public void support(int position) {

    }

    @Override
    public void oppose(Res137026.CardMessageInfo cardMessageInfo) {

    }

    @Override
    public void oppose(int position) {

    }

    @Override
    public void comment(Res137026.CardMessageInfo cardMessageInfo) {

    }

    @Override
    public void comment(int position) {

    }

    @Override
    public void collect() {
        
    }

    @Override
    public void collect(int position, boolean vote) {

    }

    @Override
    public void delete(int position) {

    }
}
