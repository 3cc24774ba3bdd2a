/*
 * Shows a paged, pull-to-refresh list of team messages fetched from the server, and opens a group
 * chat or a request screen when a row is tapped. prepareContentView registers an Updatable with
 * the shared UpdateDispatcher that reloads the first page when it receives 0, and onDestroy
 * removes that same listener. prepareContentData wires the list, adapter and tap handler, then
 * loads the first page. Refresh and load-more both go through getTeamMsg130023, using the
 * createTime of the last loaded row as the paging cursor. Leaving through the toolbar back button
 * or the system back key sends tick(1) to the dispatcher.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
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
import com.mimedex.hxxt.bean.BusinessData;
import com.mimedex.hxxt.bean.res.Res130023;
import com.mimedex.hxxt.bean.res.Res137051;
import com.mimedex.hxxt.event.UpdateDispatcher;
import com.mimedex.hxxt.event.listener.Updatable;
import com.mimedex.hxxt.im.ChatActivity;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.JsonUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.tencent.imsdk.TIMConversationType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 团队消息
 */
public class TeamMsgActivity extends ToolBarActivity{
    /**
     * Sent as pageSize with every request, and reused in onResponse to decide whether more pages
     * may follow.
     */
    private static final int PAGESIZE = 20;
    @BindView(R.id.xRecyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;

    /**
     * Created in prepareContentData and holds every row loaded so far; its last row supplies the
     * lastTime cursor for load-more.
     */
    private TeamMsgAdapter mAdapter;
    /**
     * Kept so onDestroy can remove exactly the listener instance that prepareContentView added.
     */
    private Updatable updatable;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleView = (TextView) toolbar.findViewById(R.id.text_title);
        titleView.setText("团队消息");
        // This button and onBackPressed are the two exits, and both send tick(1) to the dispatcher
        // as the screen closes.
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
        // The listener reloads from the first page only when the dispatcher reports 0; any other
        // number is ignored.
        UpdateDispatcher.getInstance().addUpdatable(updatable = new Updatable() {
            @Override
            public void update(int number) {
                if (number == 0) {
                    getTeamMsg130023("");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the dispatcher would keep holding the anonymous listener, and through it
        // this finished activity, and could still trigger reloads on it.
        UpdateDispatcher.getInstance().removeUpdatable(updatable);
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
            public void onItemClick(View view, int position, Res130023.BltMessage bltMessage) {
                handleItemClick(view, position, bltMessage);
            }

            @Override
            public void onItemLongClick(View view, int position, Res130023.BltMessage bltMessage) {
                handleItemLongClick(view, position, bltMessage);
            }

            public void handleItemClick(View view, int position, final Res130023.BltMessage bltMessage){
                // Only category 10 rows react: subType 1 opens the team's group chat, subType 2
                // opens the request screen, and any other value does nothing.
                if (bltMessage != null && bltMessage.categoryId == 10) {
                    // businessData arrives as a JSON string; it is parsed once here and captured
                    // as final so the response callback can still read em_message_id.
                    final BusinessData businessData = JsonUtils.fromJson(bltMessage.businessData, BusinessData.class);
                    if (bltMessage.subType == 1) {
                        final String groupId = businessData.data_id;
                        // The loading dialog covers the team lookup and is dismissed on both the
                        // success and the error path.
                        mLoadingDialog = DialogUtils.showLoadingDialog(TeamMsgActivity.this, mLoadingDialog);
                        Map<String, String> param = new HashMap<>();
                        // The data_id from the parsed business data is sent as groupId to look up
                        // the team id and name needed to open the chat.
                        param.put("groupId", String.valueOf(groupId));
                        HttpRequester.getInstance().request("https://api.example/app-fund/volunteer/team/getTeamId", Res137051.class, param, new ResponseListener<Res137051>() {
                            @Override
                            public void onResponse(Res137051 res) {
                                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                                // The chat opens only when the code is "0" and data is present;
                                // any other code shows the server's message as a toast.
                                if ("0".equals(res.code)){
                                    if (res.data != null) {
                                        ChatActivity.startChatActivity(TeamMsgActivity.this, String.valueOf(groupId),
                                                TIMConversationType.Group, res.data.id, res.data.name,
                                                false, true, businessData.em_message_id);
                                    }
                                }else {
                                    DialogUtils.showToast(TeamMsgActivity.this, res.getMessage());
                                }

                            }

                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                            }
                        });
                    }else if (bltMessage.subType == 2) {

                        Intent intent = new Intent(TeamMsgActivity.this, ProcessRequestActivity.class);
                        // The row's requestId travels to the request screen under the
                        // application_id extra.
                        intent.putExtra("application_id", bltMessage.requestId);
                        startActivity(intent);
                    }
                }
            }

            // Long press has no action on this screen.
            public void handleItemLongClick(View view, int position, Res130023.BltMessage bltMessage){

            }
        });

        // An empty lastTime requests the first page and makes onResponse replace the list rather
        // than append to it.
        getTeamMsg130023("");
    }

    /**
     * Pull-down always restarts from the first page; load-more sends the last row's createTime as
     * the cursor and falls back to a first-page request when nothing is loaded yet.
     */
    private XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            getTeamMsg130023("");
        }

        @Override
        public void onLoadMore() {
            List<Res130023.BltMessage> list = mAdapter.getList();
            if(ListUtils.isNotEmpty(list)) {
                String lastTime = list.get(list.size() - 1).createTime;
                getTeamMsg130023(lastTime);

            }else{
                getTeamMsg130023("");
            }
        }
    };

    /**
     * Serves first-page loads, refreshes and load-more alike; lastTime is captured as final so the
     * callback can tell which kind of load answered.
     */
    private void getTeamMsg130023(final String lastTime) {
        mLoadingDialog = DialogUtils.showLoadingDialog(this,mLoadingDialog);
        Map<String, String> param = new HashMap<>();
        param.put("lastTime", lastTime);
        param.put("pageSize", String.valueOf(PAGESIZE));
        HttpRequester.getInstance().request("https://api.example/app-fund/message/getTeamMessageList", Res130023.class, param, new ResponseListener<Res130023>() {
            @Override
            public void onResponse(Res130023 res) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                // Both completion calls run whichever gesture started the request, so the refresh
                // header or the load-more footer stops spinning.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                if ("0".equals(res.code)) {
                    // A first-page load replaces the rows and shows the placeholder if none came
                    // back; a cursor load appends and leaves visibility as it was.
                    if (TextUtils.isEmpty(lastTime)) {
                        mAdapter.setData(res.data);
                        setVisibleGone(!ListUtils.isNotEmpty(res.data));
                    }else {
                        mAdapter.appendData(res.data);
                    }
                    // End of data is judged from the total row count: 20 rows gives 20 % 20 = 0
                    // and load-more stays on, while 35 rows gives 15 and turns it off.
                    if (mAdapter.getList().size()%PAGESIZE != 0) {
                        recyclerView.setNoMore(true);
                    }
                } else {
                    // A non-zero code toasts and logs the message, then shows the placeholder even
                    // if rows were already loaded.
                    DialogUtils.showToast(TeamMsgActivity.this, res.message);
                    LogUtils.log("msg=" + res.message + ",code=" + res.code);
                    setVisibleGone(true);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                // A network failure swaps to the empty view only when no rows are loaded.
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
        recyclerView.setVisibility(flag ? View.GONE : View.VISIBLE);
        recycler_empty.setVisibility(flag ? View.VISIBLE : View.GONE);
    }
}
