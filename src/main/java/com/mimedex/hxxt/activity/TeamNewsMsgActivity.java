/*
 * Shows a paged, pull-to-refresh list of board messages, using the same adapter, layout and paging
 * scheme as the team message screen but a different list endpoint. prepareContentData wires the
 * list and tap handler, then loads the first page through getTeamMsg130025, which both refresh and
 * load-more also use. Tapping a category 11 row opens the team news screen for that row's team. No
 * dispatcher listener is registered here, but both back exits still send tick(1) to the
 * dispatcher.
 */
package com.mimedex.hxxt.activity;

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
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.adapter.TeamMsgAdapter;
import com.mimedex.hxxt.bean.res.Res130023;
import com.mimedex.hxxt.event.UpdateDispatcher;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.volunteer.activity.TeamNewsActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 板报消息
 */
public class TeamNewsMsgActivity extends ToolBarActivity{
    /**
     * Sent as pageSize with every request and reused to decide whether more pages may follow.
     */
    private static final int PAGESIZE = 20;
    @BindView(R.id.xRecyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;

    /**
     * Holds every loaded row; its last row's createTime is the load-more cursor.
     */
    private TeamMsgAdapter mAdapter;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleView = (TextView) toolbar.findViewById(R.id.text_title);
        titleView.setText("板报消息");
        // This button and onBackPressed both send tick(1) to the dispatcher as the screen closes.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateDispatcher.getInstance().tick(1);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_msg;
    }

    @Override
    public void prepareContentView() {

    }

    @Override
    public void prepareContentData() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setLoadingListener(loadingListener);
        recyclerView.setPullRefreshEnabled(true);
        mAdapter = new TeamMsgAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<Res130023.BltMessage>() {
            @Override
            public void onItemClick(View view, int position, final Res130023.BltMessage bltMessage) {
                handleItemClick(view, position, bltMessage);
            }

            @Override
            public void onItemLongClick(View view, int position, Res130023.BltMessage bltMessage) {
                handleItemLongClick(view, position, bltMessage);
            }

            public void handleItemClick(View view, int position, final Res130023.BltMessage bltMessage){
                // Only category 11 rows react, passing the row's teamId and subType on to the news
                // screen; other rows and long presses do nothing.
                if (bltMessage != null && bltMessage.categoryId == 11) {
                       TeamNewsActivity.startTeamNewsActivity(TeamNewsMsgActivity.this, bltMessage.teamId, bltMessage.subType);
                }
            }

            public void handleItemLongClick(View view, int position, Res130023.BltMessage bltMessage){

            }
        });

        // An empty lastTime requests the first page and makes onResponse replace the list.
        getTeamMsg130025("");
    }

    /**
     * Pull-down restarts from the first page; load-more sends the last row's createTime, or an
     * empty cursor when no rows are loaded.
     */
    private XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            getTeamMsg130025("");
        }

        @Override
        public void onLoadMore() {
            List<Res130023.BltMessage> list = mAdapter.getList();
            if(ListUtils.isNotEmpty(list)) {
                String lastTime = list.get(list.size() - 1).createTime;
                getTeamMsg130025(lastTime);

            }else{
                getTeamMsg130025("");
            }
        }
    };

    /**
     * Same request and response handling as the team message list, but without a loading dialog
     * being shown first.
     */
    private void getTeamMsg130025(final String lastTime) {
        Map<String, String> param = new HashMap<>();
        param.put("lastTime", lastTime);
        param.put("pageSize", String.valueOf(PAGESIZE));
        HttpRequester.getInstance().request("https://api.example/app-fund/message/getBoardMessageList", Res130023.class, param, new ResponseListener<Res130023>() {
            @Override
            public void onResponse(Res130023 res) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                if ("0".equals(res.code)) {
                    // A first-page load replaces the rows and toggles the placeholder; a cursor
                    // load only appends.
                    if (TextUtils.isEmpty(lastTime)) {
                        mAdapter.setData(res.data);
                        setVisibleGone(!ListUtils.isNotEmpty(res.data));
                    }else {
                        mAdapter.appendData(res.data);
                    }
                    // The total count decides the end: 40 rows gives 40 % 20 = 0 and load-more
                    // stays on, 47 rows gives 7 and turns it off.
                    if (mAdapter.getList().size()%PAGESIZE != 0) {
                        recyclerView.setNoMore(true);
                    }
                } else {
                    // A non-zero code toasts and logs the message, then shows the placeholder even
                    // if rows were already loaded.
                    DialogUtils.showToast(TeamNewsMsgActivity.this, res.message);
                    LogUtils.log("msg=" + res.message + ",code=" + res.code);
                    setVisibleGone(true);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                // A network error shows the empty placeholder only when no rows are loaded.
                setVisibleGone(!ListUtils.isNotEmpty(mAdapter.getList()));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the dispatcher is told as the activity
        // finishes.
        UpdateDispatcher.getInstance().tick(1);
    }

    /**
     * true shows the empty placeholder and hides the list; false does the reverse.
     */
    private void setVisibleGone(boolean flag) {
        recyclerView.setVisibility(flag?View.GONE:View.VISIBLE);
        recycler_empty.setVisibility(flag?View.VISIBLE:View.GONE);
    }
}
