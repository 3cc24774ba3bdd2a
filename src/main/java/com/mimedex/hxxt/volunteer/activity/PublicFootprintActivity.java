/*
 * Lists the user's footprint rows in a pull-to-refresh, load-more XRecyclerView backed by
 * FootPrintAdapter, and swaps in an empty-state layout when there are none. prepareContentData
 * starts a refresh, which reaches onRefresh and a first-page request. onLoadMore asks for the page
 * after the applyTime of the last row the adapter holds. Every answer, good or failed, ends both
 * loading states and decides the empty state again. A short page marks the end of the list.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.FootPrintAdapter;
import com.mimedex.hxxt.bean.res.Res136061;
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
 * 公益足迹: the user's activities, tasks and donations, newest first, paged by the time of the last
 * row. An activity row opens PublicFootprintDetailActivity (from the adapter).
 */
public class PublicFootprintActivity extends ToolBarActivity {

    /**
     * Sent as pageSize; a page with fewer rows than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;

    private XRecyclerView xRecyclerView;
    private LinearLayout recycler_empty;
    private FootPrintAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_footprint;
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText("公益足迹");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void prepareContentView() {
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
        recycler_empty = (LinearLayout) findViewById(R.id.recycler_empty);
        TextView tvMsg = (TextView) findViewById(R.id.tv_msg);
        tvMsg.setText("暂时没有公益足迹");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        mAdapter = new FootPrintAdapter(this);
        // The adapter also decides which rows get the divider, as it is passed as the visibility
        // provider.
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .visibilityProvider(mAdapter)
                .sizeResId(R.dimen.margin_10)
                .color(ContextCompat.getColor(this, R.color.color_f0))
                .build());
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page, and that page replaces the list.
                getServiceTraceList("");
            }

            @Override
            public void onLoadMore() {
                // The cursor is the applyTime of the last row held; with no rows it falls back to
                // a first-page load.
                List<Res136061.ServiceTrace> traces = mAdapter.getTraces();
                if (ListUtils.isNotEmpty(traces)) {
                    getServiceTraceList(traces.get(traces.size() - 1).applyTime);
                } else {
                    getServiceTraceList("");
                }
            }
        });
    }

    @Override
    public void prepareContentData() {
        // No request is made here directly; the first load comes from the refresh this starts
        // through the loading listener.
        xRecyclerView.setRefreshing(true);
    }

    /**
     * An empty lastTime asks for the first page, which replaces the list; otherwise the page after
     * that time is appended.
     */
    private void getServiceTraceList(final String lastTime) {
        // Without a network, both loading indicators are stopped so the header or footer does not
        // keep spinning.
        if (!DialogUtils.isNetworkAvailable(this)) {
            finishLoading();
            DialogUtils.showMessage(this, R.string.net_status_error);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // For the first page lastTime is left out rather than sent empty.
        if (!TextUtils.isEmpty(lastTime)) {
            params.put("lastTime", lastTime);
        }
        HttpRequester.getInstance(this).request(AppConfig.SERVICE_TRACE_LIST_URL, Res136061.class, params, new ResponseListener<Res136061>() {
            @Override
            public void onResponse(Res136061 res) {
                finishLoading();
                // "0" is the success code; any other code shows the server message and leaves the
                // list as it was.
                if ("0".equals(res.code)) {
                    // The adapter appends to the list it holds, so it is given a list of its own.
                    List<Res136061.ServiceTrace> list = res.data == null
                            ? new ArrayList<Res136061.ServiceTrace>() : new ArrayList<>(res.data);
                    // The choice between replace and append follows the request's lastTime, not
                    // which gesture started it.
                    if (TextUtils.isEmpty(lastTime)) {
                        mAdapter.setTraces(list);
                    } else {
                        mAdapter.addTraces(list);
                    }
                    // Example: a page of 7 rows marks the end, so load-more stops. A full page of
                    // 20 keeps load-more on, even if the next page turns out empty.
                    if (list.size() < PAGE_SIZE) {
                        xRecyclerView.setNoMore(true);
                    }
                } else {
                    showToast(res.message);
                }
                toggleEmpty();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the rows already shown are kept; only a toast is added.
                finishLoading();
                showToast(R.string.request_fail);
                toggleEmpty();
            }
        });
    }

    /**
     * Both are ended because the callbacks cannot tell whether a refresh or a load-more started
     * the request.
     */
    private void finishLoading() {
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
    }

    /**
     * Decided from the adapter's rows, so a failed refresh over an existing list still shows the
     * list.
     */
    private void toggleEmpty() {
        boolean hasItems = ListUtils.isNotEmpty(mAdapter.getTraces());
        xRecyclerView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        recycler_empty.setVisibility(hasItems ? View.GONE : View.VISIBLE);
    }
}
