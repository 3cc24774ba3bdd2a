/*
 * Shows a paged list of payment records in an XRecyclerView backed by a RecordAdapter, with the
 * request URL and adapter mode supplied by subclasses. Pull-to-refresh resets the page to 0 and
 * load-more increments it, and both call getData. Its callback replaces or appends items, then
 * updateUI stops the indicators, switches to the empty view when needed and ends loading on a
 * short page. initXrecyclerView wires all of this and starts the first refresh.
 */
package com.mimedex.hxxt.wallet.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res1312002;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.wallet.adapter.RecordAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 支付记录(支出和收入)
 */

public abstract class BaseRecordFragment extends BaseListFragment {
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;

    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;

    private RecordAdapter mAdapter;
    private int mType;
    /**
     * Sent to the server as the page size; updateUI also treats a reply with fewer than 20 items
     * as the last page.
     */
    private int mPageSize = 20;
    /**
     * Zero-based page index; 0 means the adapter's items are replaced instead of appended.
     */
    private int mPage = 0;

    protected abstract int getType();

    protected abstract String getUrl();

    private XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            mPage = 0;
            getData(getUrl(),"");
        }

        @Override
        public void onLoadMore() {
            mPage++;
            String lastCreateTime = mAdapter.getLastCreateTime();
            getData(getUrl(),lastCreateTime);
        }

    };

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        initXrecyclerView();
        initListener();
        return view;
    }

    public int getLayoutId() {
        return R.layout.fragment_base_recyclerview_blank;
    }

    protected void initListener() {

    }

    /**
     * Sends the current counters as page and pageSize parameters, for example page=2 and
     * pageSize=20 after two load-mores, in a GET to the given URL.
     */
    private void getData(String url, String lastCreateTime) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(mPage));
        params.put("pageSize", String.valueOf(mPageSize));
        HttpRequester.from(getActivity()).get(url, Res1312002.class, params, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleRecordResponse((Res1312002) response);
            }

            public void handleRecordResponse(Res1312002 data){
                if (data != null) {
                    // The adapter mode is taken from getType() again on every response, before any
                    // items are set.
                    mType = getType();
                    mAdapter.setMode(mType);

                    // The subclass hook receives the whole response before the code check, so it
                    // also sees error responses.
                    setSubclassData(data);
                    if (data.getCode().equals("0")) {
                        if (mPage == 0) {
                            mAdapter.setItems(data.data);
                        } else {
                            mAdapter.addItems(data.data);
                        }
                    } else {
                        showToast(data.getMessage());
                    }
                    // Runs for both success and error codes, so the indicators stop whenever a
                    // non-null response arrives.
                    updateUI(data.data);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(R.string.request_fail);
                // Passing null makes updateUI mark that there are no more pages.
                updateUI(null);

            }
        });
    }

    public void setSubclassData(Res1312002 data) {

    }

    /**
     * The empty view depends on all adapter items, not just this page, so a failed load-more keeps
     * a filled list visible. For example, a reply with 20 items leaves load-more on, while 7 items
     * or none sets no-more.
     */
    private void updateUI(List<Res1312002.ItemData> data) {
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        DialogUtils.dismissLoadingDialog(mLoadingDialog);
        if (!ListUtils.isNotEmpty(mAdapter.getItems())) {
            xRecyclerView.setVisibility(View.GONE);
            recycler_empty.setVisibility(View.VISIBLE);
        } else {
            xRecyclerView.setVisibility(View.VISIBLE);
            recycler_empty.setVisibility(View.GONE);
        }
        if (ListUtils.isNotEmpty(data)) {
            if (data.size() < mPageSize)
                xRecyclerView.setNoMore(true);
        } else {
            xRecyclerView.setNoMore(true);
        }
    }

    private void initXrecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingListener(loadingListener);
        // The adapter is created before the divider because it serves as the divider's visibility
        // provider.
        mAdapter = new RecordAdapter(getActivity());
        LinearLayoutManager linearManager = new LinearLayoutManager(getActivity());
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearManager);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity())
                .visibilityProvider(mAdapter).color(getResources()
                        .getColor(R.color.color_d9d9d9)).
                        sizeResId(R.dimen.line_height).build());
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        // Called last so the loading listener and adapter are already set when the first refresh
        // starts.
        xRecyclerView.setRefreshing(true);
    }
}
