/*
 * Lists the user's collected activities with pull-to-refresh and load-more, and opens an
 * activity's detail screen on tap. Paging uses a cursor: a refresh sends no lastTime, and a
 * load-more sends the collectionTime of the adapter's last item, 20 items per page. The first page
 * replaces the adapter's items and later pages are appended, and a short or empty later page marks
 * the end. After each response or error, the list and the empty view swap according to whether the
 * adapter holds any items.
 */
package com.mimedex.hxxt.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.ClickableListAdapter;
import com.mimedex.hxxt.adapter.PGActiveAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res139022;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.EmptyViewUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.activity.NativeActiveActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class CollectionActiveFragment extends BaseListFragment {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;

    @BindView(R.id.tv_msg)
    TextView mTextEmpty;

    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;

    @BindView(R.id.tv_data_retry)
    TextView mTextRetry;

    /**
     * Sent with every request and used to find the last page: a page with fewer items than this
     * ends paging.
     */
    private static final int pageSize = 20;

    private PGActiveAdapter mAdapter;

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            getData139012("");
        }

        // The cursor is read from the last adapter item, so the list must already hold items when
        // load-more fires.
        @Override
        public void onLoadMore() {
            String lastTime = mAdapter.getLastItem().collectionTime;
            getData139012(lastTime);
        }
    };

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fragment_collection, null);
        ButterKnife.bind(this, contentView);
        initRecyclerView();
        // No fetch is issued here directly; initRecyclerView calls setRefreshing(true) after
        // attaching the listener.
        initListener();
        return contentView;
    }

    private void getData139012(String lastTime) {
        Map<String, String> params = new HashMap<>();
        // An empty or null lastTime means the first page, so the cursor parameter is left out.
        if (!TextUtils.isEmpty(lastTime)) {
            params.put("lastTime", lastTime);
        }
        params.put("pageSize", String.valueOf(pageSize));
        HttpRequester.getInstance(getActivity())
                .request("https://api.volunteer.example/app-fund/volunteer/collection/getProjectList",
                        Res139022.class,
                        params,
                        new ResponseListener<Res139022>() {
                            @Override
                            public void onResponse(Res139022 res) {
                                // The loading dialog that retry shows is dismissed before the
                                // result is checked, and both indicators stop, whichever gesture
                                // started the request.
                                DialogUtils.dismissLoading(mLoadingDialog);
                                xRecyclerView.refreshComplete();
                                xRecyclerView.loadMoreComplete();
                                if (res != null) {
                                    if (res.getCode().equals("0")) {
                                        // The lastTime captured by this callback decides whether
                                        // the data replaces the list or is appended to it.
                                        if (TextUtils.isEmpty(lastTime)) {
                                            mAdapter.setItems(res.data);
                                        } else {
                                            mAdapter.appendItems(res.data);
                                        }
                                        // For example, a page of 20 leaves load-more on and a page
                                        // of 13 sets noMore. An empty first page does not set
                                        // noMore, but an empty later page does.
                                        if (ListUtils.isNotEmpty(res.data)) {
                                            if (res.data.size() < pageSize) {
                                                xRecyclerView.setNoMore(true);
                                            }
                                        } else {
                                            if(!TextUtils.isEmpty(lastTime)) {
                                                xRecyclerView.setNoMore(true);
                                            }
                                        }
                                    } else {
                                        // Failure codes only show the server message; the adapter
                                        // keeps its items.
                                        showToast(res.getMessage());
                                    }
                                    // The flag follows all of the adapter's items, not just this
                                    // page, so an empty later page still counts as having data.
                                    EmptyViewUtils.toggleEmptyView(ListUtils.isNotEmpty(mAdapter.getItems()), xRecyclerView, recycler_empty, mTextEmpty,
                                            "暂无活动");
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                DialogUtils.dismissLoading(mLoadingDialog);
                                xRecyclerView.refreshComplete();
                                xRecyclerView.loadMoreComplete();
                                // Errors leave the paging state untouched and only re-check the
                                // empty view.
                                EmptyViewUtils.toggleEmptyView(ListUtils.isNotEmpty(mAdapter.getItems()), xRecyclerView, recycler_empty, mTextEmpty,
                                        "暂无活动");
                            }
                        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        //setting progressstyle,can check the source:ProgressStyle.java
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.setLoadingListener(loadingListener);
        xRecyclerView.setRefreshing(true);

        mAdapter = new PGActiveAdapter(getActivity());
        xRecyclerView.setAdapter(mAdapter);
        // The adapter serves as the divider's visibility provider, deciding position by position
        // whether a gap is drawn.
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .sizeResId(R.dimen.margin_10)
                .color(ContextCompat.getColor(getActivity(), R.color.color_f0))
                .visibilityProvider(mAdapter)
                .build());
        mAdapter.setOnItemClickListener(new ClickableListAdapter.OnItemClickListener<Res139022.VolunteerCharityAreaProject>() {
            @Override
            public void onItemClick(View view, int position, Res139022.VolunteerCharityAreaProject item) {
                NativeActiveActivity.startNativeActiveActivity(getActivity(), item.id, false);
            }
        });
    }

    private void initListener() {
        mTextRetry.setVisibility(View.VISIBLE);
        // Retry shows the loading dialog, switches the display and reloads the first page.
        mTextRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingDialog = DialogUtils.showLoading(getActivity(), mLoadingDialog);
                // Passes true, the same flag a non-empty list gives, so the list state is shown
                // until the result callback decides again.
                EmptyViewUtils.toggleEmptyView(true, xRecyclerView, recycler_empty, mTextEmpty,
                        "暂无活动");
                getData139012("");
            }
        });
    }

    /**
     * Public way to reload from the first page, which replaces the current items.
     */
    public void refreshData(){
        getData139012("");
    }
}
