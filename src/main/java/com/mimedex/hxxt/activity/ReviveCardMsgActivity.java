/*
 * Shows a paged, pull-to-refresh list of revive-card messages from the server, twenty rows per
 * request. prepareContentView sets up the XRecyclerView and adapter, then prepareContentData
 * starts the first load; pulling down and scrolling to the end call getMsg again. getMsg treats an
 * empty lastTime as a refresh that replaces the adapter's rows, and a non-empty one as a further
 * page that appends. After each successful response, freshUi switches between the list and the
 * empty view based on the adapter's whole list.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.mimedex.hxxt.adapter.ReviveCardMsgAdapter;
import com.mimedex.hxxt.bean.res.Res130027;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 复活卡消息页面。。。
 */

public class ReviveCardMsgActivity extends ToolBarActivity {

    @BindView(R.id.recyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    private ReviveCardMsgAdapter mAdapter;
    private String refreshTime;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        final ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        final TextView titleText = (TextView) toolbar.findViewById(R.id.text_title);
        titleText.setText("消息");
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_revive_card_msg;
    }

    @Override
    public void prepareContentView() {
        initRecyclerView();
    }

    @Override
    public void prepareContentData() {
        getMsg("");
    }

    //获取复活卡消息列表
    private void getMsg(final String lastTime) {
        Map<String, String> map = new HashMap<>();
        // Both branches send the key, so the server always receives lastTime, as an empty string
        // for the first page or a refresh.
        if (!TextUtils.isEmpty(lastTime))
            map.put("lastTime", lastTime);
        else
            map.put("lastTime", "");
        map.put("pageSize", "20");
        // The returned dialog is kept in mLoadingDialog so that both callbacks below can dismiss
        // it.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        HttpRequester.getInstance().request("https://service.example/app-fund/message/getReviveMessageList", Res130027.class, map, new ResponseListener() {
            @Override
            public void onResponse(Object o) {
                handleResponse((Res130027) o);
            }

            public void handleResponse(Res130027 res) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                // lastTime was captured when the request was made and decides which XRecyclerView
                // indicator to stop: refresh for the first page, load-more for later pages.
                if (TextUtils.isEmpty(lastTime))
                    xRecyclerView.refreshComplete();
                else
                    xRecyclerView.loadMoreComplete();
                // A null response only stops the indicators; the list and the empty view are left
                // as they were.
                if (res != null) {
                    if ("0".equals(res.code)) {
                        if (ListUtils.isNotEmpty(res.data)) {
                            if (TextUtils.isEmpty(lastTime))//刷新
                                mAdapter.setDataList(res.data);
                            else//加载
                                mAdapter.addDataList(res.data);
                            // A short page means the server has nothing more to send. With
                            // pageSize 20, a reply of 13 rows turns off further loading, while
                            // exactly 20 rows leaves it on so the next scroll asks again.
                            if (res.data.size() < 20) {
                                xRecyclerView.setNoMore(true);
                            }
                        } else {
                            xRecyclerView.setNoMore(true);
                        }
                        // The adapter's whole list, not just this page, decides the empty view, so
                        // an empty later page keeps the list visible.
                        freshUi(mAdapter.getDataList());
                    } else {
                        showToast(res.message);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                if (TextUtils.isEmpty(lastTime))
                    xRecyclerView.refreshComplete();
                else
                    xRecyclerView.loadMoreComplete();
                showToast(R.string.request_fail);
                // The error path calls freshUi with null, so a failed request shows the empty view even
                // if rows were already loaded.
                freshUi(null);
            }
        });
    }

    /**
     * Shows the empty layout when the list is null or empty and the recycler otherwise; after each
     * call exactly one of the two is visible.
     */
    private void freshUi(List<Res130027.DataBean> mDataList) {
        if (ListUtils.isNotEmpty(mDataList)) {
            recycler_empty.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
        } else {
            recycler_empty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.setPullRefreshEnabled(true);
        mAdapter = new ReviveCardMsgAdapter(this);
        xRecyclerView.setAdapter(mAdapter);
        // Pull refresh stays enabled, but no refresh animation starts here; the first load comes
        // from prepareContentData.
        xRecyclerView.setRefreshing(false);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//刷新
                getMsg("");
            }

            @Override
            public void onLoadMore() {//加载
                List<Res130027.DataBean> list = mAdapter.getDataList();
                // With no rows there is no createTime to page from, so no request is sent.
                if (ListUtils.isNotEmpty(list)) {
                    // The last row's createTime is sent as lastTime, and that non-empty value also
                    // makes the response append instead of replace.
                    getMsg(list.get(list.size() - 1).createTime);
                }
            }
        });
    }
}
