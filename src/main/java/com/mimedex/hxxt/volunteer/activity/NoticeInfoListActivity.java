/*
 * Shows a team's notices in a list that supports pull-to-refresh and load-more, and can open
 * TipsOffActivity for a notice or PublishTopicActivity to publish one. The toolbar setup reads the
 * team ID and level from the intent. initRecyclerView then wires the list, the loading listener
 * and a team-info request that can also reveal the publish button. getData fetches pages by
 * sending the team ID, the page size and, for later pages, the adapter's last publish time as a
 * cursor. It then replaces or appends the adapter's items and switches between the list and the
 * empty view. While the screen exists it listens to TeamEventDispatcher, reloading when a notice
 * is published and ignoring every other event.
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
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.event.listener.TeamEventListener;
import com.mimedex.hxxt.bean.res.Res137010;
import com.mimedex.hxxt.bean.res.Res137026;
import com.mimedex.hxxt.bean.res.Res137036;
import com.mimedex.hxxt.bean.res.Res137039;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.adapter.NoticeAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class NoticeInfoListActivity extends ToolBarActivity implements TeamEventListener {
    /**
     * Sent as the page size with each request, and also the end-of-list test: a page shorter than
     * this means there is nothing more to load.
     */
    private final static int pageSize = 10;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recyclerEmpty;
    @BindView(R.id.tv_msg)
    TextView mTextEmpty;
    /**
     * Toolbar's right-hand text view, hidden until showPublic turns it into the publish button.
     */
    private TextView right;
    private NoticeAdapter mAdapter;
    /**
     * Time in epoch milliseconds of the toolbar tap that opened the current double-tap window; 0
     * before the first tap.
     */
    private long mLastTime;
    /**
     * Comes from the intent extra "id" (-1 when absent) and is sent with the team-info,
     * notice-list, publish and tip-off calls.
     */
    private long teamId;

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
        // Paired with removeEventListener in onDestroy, so the dispatcher can reach publishNotice
        // only while this screen exists.
        TeamEventDispatcher.getInstance().addEventListener(this);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // initRecyclerView and getData read teamId, so this must run before they do or they send
        // -1.
        teamId = getIntent().getLongExtra("id", -1);
        // A nonzero level shows the publish button at once, before the team-info response can
        // arrive.
        int type = getIntent().getIntExtra("level", 0);
        // 双击标题栏回到顶部
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentT = System.currentTimeMillis();
                // A tap more than 500 ms after the recorded one only opens a new window. Taps at
                // 1000 and 1300 ms scroll to the top; taps at 1000 and 1600 ms do not. The
                // scrolling tap does not update mLastTime.
                if (currentT - mLastTime > 500) {
                    mLastTime = System.currentTimeMillis();
                } else {
                    xRecyclerView.smoothScrollToPosition(0);
                }
            }
        });
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleView = (TextView) toolbar.findViewById(R.id.text_title);
        right = (TextView) toolbar.findViewById(R.id.bar_right_text);
        titleView.setText(R.string.notice_title);
        showPublic(type != 0);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only ever makes the button visible and never hides it, so either the intent level or the
     * team-info response can turn it on, and a later false call changes nothing.
     */
    private void showPublic(boolean isCaptain) {
        if (isCaptain) {
            right.setVisibility(View.VISIBLE);
            right.setText(R.string.publish);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublishTopicActivity.startPublishTopicActivity(NoticeInfoListActivity.this, teamId, 0);
                }
            });
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingListener(loadingListener);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        mAdapter = new NoticeAdapter(this);
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.divider)
                .color(getResources().getColor(R.color.color_f0)).build());
        xRecyclerView.setAdapter(mAdapter);
        // Only the loading listener calls getData, so the first page is loaded by this refresh
        // state reaching onRefresh.
        xRecyclerView.setRefreshing(true);
        mAdapter.setTipOffListener(onTipsOffClickListener);
        // If this request fails, the error is ignored and the publish button stays as the intent
        // level set it.
        DialogUtils.requestTeamInfo(getIntent().getBooleanExtra("fromTeamNews", false), teamId, new ResponseListener<Res137010>() {
            @Override
            public void onResponse(Res137010 res) {
                if (res != null && res.data != null) {
                    // A team-info type of 3 or 4 enables publishing even when the intent level was
                    // 0.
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
            // An empty cursor leaves lastTime out of the request, so the server returns the newest
            // page and the adapter's list is replaced.
            getData("");
        }

        @Override
        public void onLoadMore() {
            // The adapter's last publish time is the cursor, so the next page starts after the
            // oldest notice already shown.
            getData(mAdapter.getLastPublishTime());
        }
    };

    private void getData(final String lastTime) {
        Map<String, String> maps = new HashMap<>();
        if (!TextUtils.isEmpty(lastTime)) {
            maps.put("lastTime", lastTime);
        }
        maps.put("pageSize", String.valueOf(pageSize));
        maps.put("teamId", String.valueOf(teamId));
        HttpRequester.getInstance(this).request("https://api.example/app-fund/volunteer/report/getNotificationList",Res137036.class,maps,new ResponseListener<Res137036>(){

            @Override
            public void onResponse(Res137036 response) {
                // Both completion calls run whichever action started the request, so the active
                // spinner always stops.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Only code "0" counts as success; any other code shows the server message and
                // leaves the adapter unchanged.
                if (response.getCode().equals("0")) {
                    // lastTime is captured from the call, so a refresh response replaces the list
                    // and a load-more response appends to it even if the two overlap.
                    if (TextUtils.isEmpty(lastTime)) {
                        mAdapter.setNotices(response.data);
                    } else {
                        mAdapter.addNotices(response.data);
                    }
                    // With pageSize 10, a page of 7 items turns load-more off; a full page of 10
                    // leaves it on, even when no more items exist.
                    if (response.data.size() < pageSize) {
                        xRecyclerView.setNoMore(true);
                    }
                } else {
                    showToast(response.getMessage());
                }
                showEmpty();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Any failure, refresh or load-more, marks the list as having no more pages.
                xRecyclerView.setNoMore(true);
                showEmpty();
            }
        });
    }

    private void showEmpty() {
        // The check uses the adapter's whole list, not the last response, so a failed load-more
        // still keeps earlier notices visible.
        if (ListUtils.isNotEmpty(mAdapter.getNotices())) {
            recyclerEmpty.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTextEmpty.setText("暂无通知");
            recyclerEmpty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }
    }

    NoticeAdapter.NoticeTipOffListener onTipsOffClickListener = new NoticeAdapter.NoticeTipOffListener() {
        @Override
        public void onTipOff(Res137036.VolunteerNotificationInfo infoBean) {
            // The second argument is passed as the fixed value 0, and the notice's id identifies
            // the item being reported.
            TipsOffActivity.startTipsOffActivity(NoticeInfoListActivity.this, teamId, 0, infoBean.id);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TeamEventDispatcher.getInstance().removeEventListener(this);
    }

    // 发布通知
    @Override
    public void publishNotice() {
        // A newly published notice reloads the first page through the same refresh path as a pull.
        xRecyclerView.setRefreshing(true);
    }

    // 发布战报
    @Override
    public void publishReport() {

    }

    @Override
    public void publishActive(Res137039.TeamProjectInfo projectInfo) {

    }

    // 发布话题
    @Override
    public void publishTopic() {

    }

    @Override
    public void support(Res137026.CardMessageInfo cardMessageInfo) {

    }

    @Override
    public void support(int groupPosition) {

    }

    @Override
    public void oppose(Res137026.CardMessageInfo bean) {

    }

    @Override
    public void oppose(int groupPosition) {

    }

    @Override
    public void comment(Res137026.CardMessageInfo cardMessageInfo) {

    }

    @Override
    public void comment(int groupPosition) {

    }

    @Override
    public void collect() {

    }

    @Override
    public void collect(int groupPosition, boolean isCollect) {

    }

    @Override
    public void delete(int groupPosition) {

    }
}
