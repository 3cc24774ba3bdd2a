/*
 * Lists team items under a title taken from the title extra, and is registered as a team event
 * listener from prepareContentData until onDestroy. Each publish callback puts the list into its
 * refreshing state, while the support, oppose, comment, collect and delete callbacks have empty
 * bodies. Two toolbar taps within 500 ms scroll the list back to the top. The right-hand button
 * shows a toast and opens the activity publish screen only when the title is "活动".
 */
package com.mimedex.hxxt.volunteer.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res137026;
import com.mimedex.hxxt.bean.res.Res137039;
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.event.listener.TeamEventListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.volunteer.adapter.TeamNewsAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

@Deprecated
public class TeamInfoListActivity extends ToolBarActivity implements TeamEventListener {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    private TeamNewsAdapter mAdapter;
    private String titleStr;
    /**
     * Time of the toolbar tap that opened the current 500 ms double-tap window.
     */
    private long mLastTime;




    @Override
    public int getLayoutId() {
        return R.layout.activity_team_info_list;
    }

    @Override
    public void prepareContentView() {
        initRecyclerView();
    }

    @Override
    public void prepareContentData() {
        // Registered here and removed in onDestroy, so events reach this screen only while it
        // exists.
        TeamEventDispatcher.getInstance().addEventListener(this);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);

        // Read here, before both the title text and the publish check use it.
        titleStr = getIntent().getStringExtra("title");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a tap at 1000 ms followed by one at 1300 ms scrolls to the top. A tap
                // at 1600 ms after one at 1000 ms only restarts the window.
                if ((System.currentTimeMillis() - mLastTime) > 500) {
                    mLastTime = System.currentTimeMillis();
                } else {
                    xRecyclerView.smoothScrollToPosition(0);
                }
            }
        });
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView mImageViewBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView mTextTitle = (TextView) toolbar.findViewById(R.id.text_title);
        TextView rightTv = (TextView) toolbar.findViewById(R.id.bar_right_text);
        // For example, the title "活动" shows "活动列表".
        mTextTitle.setText(titleStr + "列表");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("发布");
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("发布");
                if (titleStr.equals("活动")) {
                    DialogUtils.startActivity(TeamInfoListActivity.this, PublishActiveActivity.class);
                }
            }
        });

        mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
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
        mAdapter = new TeamNewsAdapter(this);
        // The adapter also acts as the visibility provider, so it decides which dividers are
        // hidden.
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.divider)
                .color(this.getResources().getColor(R.color.color_f0))
                .visibilityProvider(mAdapter)
                .build());

        xRecyclerView.setAdapter(mAdapter);
    }

    private void getReportData() {
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        TeamEventDispatcher.getInstance().removeEventListener(this);
    }


    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes any screens above an existing instance of this activity in
     * the task, instead of stacking another copy.
     */
    public static void startTeamInfoListActivity(Context context, @NonNull String title) {
        Intent intent = new Intent(context, TeamInfoListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
    /**
     * 发布是后刷新数据
     */
    @Override
    public void publishNotice() {
        // Each publish callback only sets the list to refreshing, which hands control to the
        // loading listener.
        xRecyclerView.setRefreshing(true);
    }

    @Override
    public void publishReport() {
        xRecyclerView.setRefreshing(true);
    }

    @Override
    public void publishActive(Res137039.TeamProjectInfo info) {//发布活动刷新页面数据
        xRecyclerView.setRefreshing(true);
    }

    @Override
    public void publishTopic() {//发布话题刷新页面数据
        xRecyclerView.setRefreshing(true);
    }

    /**
     * 支持观点
     */
    @Override
    public void support(Res137026.CardMessageInfo info) {

    }

    @Override
    public void support(int eventId) {

    }

    /**
     * 反对观点
     */
    @Override
    public void oppose(Res137026.CardMessageInfo info) {

    }

    @Override
    public void oppose(int eventId) {

    }

    /**
     * 评论回复
     */
    @Override
    public void comment(Res137026.CardMessageInfo info) {

    }

    @Override
    public void comment(int eventId) {

    }

    /**
     * 收藏通知
     */
    @Override
    public void collect() {

    }

    @Override
    public void collect(int eventId, boolean collected) {

    }

    /**
     * Like the other item callbacks, a delete event reaches this screen but changes nothing.
     */
    @Override
    public void delete(int eventId) {

    }
}
