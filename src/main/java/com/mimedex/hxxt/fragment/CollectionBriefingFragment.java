/*
 * Shows a paged list of collected briefing reports from a remote endpoint, with pull-to-refresh,
 * load-more and a retry link on the empty panel. prepareContentView binds the views, sets up the
 * XRecyclerView and its adapter, then wires the retry link. A refresh, the retry link or
 * refreshData asks for the first page, while load-more asks for the page after the last loaded
 * item's collection time. Both outcomes of the single request path stop the list indicators,
 * dismiss the loading dialog held by the base class, and choose between list and empty panel from
 * what the adapter now holds.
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
import com.mimedex.hxxt.adapter.PGBriefingAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res139021;
import com.mimedex.hxxt.team.activity.ShortCutDetailActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.EmptyViewUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class CollectionBriefingFragment extends BaseListFragment {
    /**
     * Items requested per call; a follow-up response shorter than this is taken as the last page.
     */
    private static final int pageSize = 10;
    @BindView(R.id.tv_msg)
    TextView mTextEmpty;
    @BindView(R.id.tv_data_retry)
    TextView mTextRetry;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    private PGBriefingAdapter mAdapter;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_collection, null);
        // Binding has to come before initRecyclerView and initListener, which both dereference the
        // bound views.
        ButterKnife.bind(this, root);
        initRecyclerView();
        initListener();
        return root;
    }

    /**
     * An empty or null lastTime means a first-page request whose result replaces the adapter
     * items; any other value appends the result instead.
     */
    private void getData139011(final String lastTime) {
        Map<String, String> params = new HashMap<>();
        // Without a lastTime key the request carries only pageSize.
        if (!TextUtils.isEmpty(lastTime))
            params.put("lastTime", lastTime);
        params.put("pageSize", String.valueOf(pageSize));

        HttpRequester.getInstance(getActivity()).request("https://api.service.example/app-fund/volunteer/collection/getReportList", Res139021.class, params, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((Res139021) response);
            }

            public void handleResponse(Res139021 res) {
                // Both indicators are stopped whatever started the request, since refresh and
                // load-more share this callback.
                DialogUtils.dismiss(mLoadingDialog);
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // A null response leaves the list and empty panel as they were.
                if (res != null) {
                    // Only code "0" changes the items; any other code keeps them and shows the
                    // returned message as a toast.
                    if (res.getCode().equals("0")) {
                        if (TextUtils.isEmpty(lastTime))
                            mAdapter.setItems(res.data);
                        else
                            mAdapter.appendItems(res.data);
                        // A short page, or an empty follow-up page, ends paging
                        if (ListUtils.isNotEmpty(res.data)) {
                            // Example with pageSize 10: a page of 7 items sets no-more, while a
                            // page of exactly 10 keeps paging on, so the next load-more may come
                            // back empty and end it then.
                            if (res.data.size() < pageSize)
                                xRecyclerView.setNoMore(true);
                        } else {
                            // An empty first page does not set no-more; the empty panel below
                            // handles that case.
                            if (!TextUtils.isEmpty(lastTime))
                                xRecyclerView.setNoMore(true);
                        }
                    } else {
                        showToast(res.getMessage());
                    }
                    // Shows the list when the adapter holds any item after the update, otherwise
                    // the empty panel with its message.
                    EmptyViewUtils.updateEmptyView(ListUtils.isNotEmpty(mAdapter.getItems()),
                            xRecyclerView, recycler_empty, mTextEmpty, "暂无简报");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismiss(mLoadingDialog);
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // A network error keeps the loaded items, so the empty panel appears only if
                // nothing was loaded before.
                EmptyViewUtils.updateEmptyView(ListUtils.isNotEmpty(mAdapter.getItems()),
                        xRecyclerView, recycler_empty, mTextEmpty, "暂无简报");
            }
        });
    }

    /**
     * Registered in initRecyclerView; the pull gesture calls onRefresh and reaching the end of the
     * list calls onLoadMore.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            getData139011("");
        }

        @Override
        public void onLoadMore() {
            // The next page starts after the collection time of the last loaded item
            String lastTime = mAdapter.getReport().collectionTime;
            getData139011(lastTime);
        }
    };
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingListener(loadingListener);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.setRefreshing(true);

        // The adapter is also the divider visibility provider below, so it has to exist before the
        // decoration is built.
        mAdapter = new PGBriefingAdapter(getActivity());
        xRecyclerView.setAdapter(mAdapter);

        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .marginResId(R.dimen.margin_10)
                .color(ContextCompat.getColor(getActivity(), R.color.color_f0))
                .visibilityProvider(mAdapter)
                .build());

        mAdapter.setOnItemClickListener(new ClickableListAdapter.OnItemClickListener<Res139021.VolunteerCharityAreaReport>() {
            @Override
            public void onItemClick(View v, int pos, Res139021.VolunteerCharityAreaReport report) {
                // Opens the detail screen for the tapped report by its id.
                ShortCutDetailActivity.startShortCutDetailActivity(getActivity(), report.id);
            }
        });
    }

    private void initListener() {
        mTextRetry.setVisibility(View.VISIBLE);
        mTextRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadingDialog = DialogUtils.show(getActivity(), mLoadingDialog);
                // Passing true hides the empty panel while the first page reloads behind the
                // loading dialog.
                EmptyViewUtils.updateEmptyView(true,
                        xRecyclerView, recycler_empty, mTextEmpty, "暂无简报");
                getData139011("");
            }
        });
    }

    /**
     * Reloads the first page without showing the loading dialog.
     */
    public void refreshData() {
        getData139011("");
    }
}
