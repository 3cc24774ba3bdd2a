/*
 * Shows a paged list of collected topics from a remote endpoint, using the same refresh, load-more
 * and retry flow as the briefing list but with larger pages and a base-list adapter.
 * prepareContentView binds the views, configures the XRecyclerView, adapter and item clicks, then
 * the retry link. Refresh, retry and refreshData request the first page; load-more requests the
 * page after the collection time of the adapter's last item. The request callback stops the
 * indicators, dismisses the inherited loading dialog, and switches between list and empty panel
 * from the adapter's list.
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
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.adapter.PGTopicAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res139020;
import com.mimedex.hxxt.team.activity.TopicDetailActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.EmptyViewUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class CollectionTopicFragment extends BaseListFragment {
    /**
     * Page size sent with every request and compared against each response to detect the last
     * page.
     */
    private static final int pageSize = 20;
    @BindView(R.id.tv_msg)
    TextView mTextEmpty;
    @BindView(R.id.tv_data_retry)
    TextView mTextRetry;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    private PGTopicAdapter mAdapter;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_collection, null);
        // Must run before the setup calls below, which read the bound views.
        ButterKnife.bind(this, root);
        initRecyclerView();
        initListener();
        return root;
    }

    /**
     * Requests one page of topics; an empty or null lastTime replaces the adapter data, any other
     * value appends to it.
     */
    private void getData139010(final String lastTime) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(lastTime))
            params.put("lastTime", lastTime);
        params.put("pageSize", String.valueOf(pageSize));

        HttpRequester.getInstance(getActivity()).request("https://api.service.example/app-fund/volunteer/collection/getTopicList", Res139020.class, params, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((Res139020) response);
            }

            public void handleResponse(Res139020 res) {
                DialogUtils.dismiss(mLoadingDialog);
                // Stopped for both refresh and load-more because this one callback answers both.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // With a null response nothing on screen is updated apart from the indicators and
                // dialog.
                if (res != null) {
                    // Only code "0" updates the data; other codes keep the current list and show
                    // the returned message as a toast.
                    if (res.getCode().equals("0")) {
                        if (TextUtils.isEmpty(lastTime))
                            mAdapter.setData(res.data);
                        else
                            mAdapter.appendData(res.data);
                        // A short page, or an empty follow-up page, ends paging
                        if (ListUtils.isNotEmpty(res.data)) {
                            // Example with pageSize 20: a follow-up page of 12 items sets no-more,
                            // but a full page of 20 leaves it on, and only a later empty page ends
                            // paging.
                            if (res.data.size() < pageSize)
                                xRecyclerView.setNoMore(true);
                        } else {
                            // An empty first page leaves load-more enabled and relies on the empty
                            // panel instead.
                            if (!TextUtils.isEmpty(lastTime))
                                xRecyclerView.setNoMore(true);
                        }
                    } else {
                        showToast(res.getMessage());
                    }
                    // The empty panel is shown only when the adapter's list has no items after
                    // this response.
                    EmptyViewUtils.updateEmptyView(ListUtils.isNotEmpty(mAdapter.getList()),
                            xRecyclerView, recycler_empty, mTextEmpty, "暂无话题");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismiss(mLoadingDialog);
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // A failed request keeps what is loaded, so the empty panel shows only when the
                // list was already empty.
                EmptyViewUtils.updateEmptyView(ListUtils.isNotEmpty(mAdapter.getList()),
                        xRecyclerView, recycler_empty, mTextEmpty, "暂无话题");
            }
        });
    }

    /**
     * Set on the XRecyclerView in initRecyclerView; refresh passes an empty lastTime so the list
     * is replaced.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            getData139010("");
        }

        @Override
        public void onLoadMore() {
            // The next page starts after the collection time of the last loaded item
            String lastTime = ((Res139020.VolunteerCharityAreaTopic) mAdapter.getLastPositionObject()).collectionTime;
            getData139010(lastTime);
        }
    };

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        // The listener is registered before setRefreshing below.
        xRecyclerView.setLoadingListener(loadingListener);
        xRecyclerView.setRefreshing(true);

        // Created before the divider decoration because it also decides which dividers are
        // visible.
        mAdapter = new PGTopicAdapter(getActivity());
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .marginResId(R.dimen.margin_10)
                .color(ContextCompat.getColor(getActivity(), R.color.color_f0))
                .visibilityProvider(mAdapter)
                .build());

        // The base-list listener hands over untyped items, so both callbacks cast them to the
        // topic type before delegating.
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, Object item) {
                // A tap opens the topic detail.
                onTopicClick(v, pos, (Res139020.VolunteerCharityAreaTopic) item);
            }

            @Override
            public void onItemLongClick(View v, int pos, Object item) {
                onTopicLongClick(v, pos, (Res139020.VolunteerCharityAreaTopic) item);
            }

            public void onTopicLongClick(View v, int pos, Res139020.VolunteerCharityAreaTopic item) {

            }

            public void onTopicClick(View v, int pos, Res139020.VolunteerCharityAreaTopic item) {
                // Opens the topic detail screen for the tapped topic's id.
                TopicDetailActivity.startTopicDetailActivity(getActivity(), item.id);
            }
        });
    }

    private void initListener() {
        mTextRetry.setVisibility(View.VISIBLE);
        mTextRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadingDialog = DialogUtils.show(getActivity(), mLoadingDialog);
                // The request is started before the empty panel is hidden; the response callback
                // runs later and sets the panel again from the result.
                getData139010("");
                EmptyViewUtils.updateEmptyView(true,
                        xRecyclerView, recycler_empty, mTextEmpty, "暂无话题");
            }
        });
    }

    /**
     * Reloads the first page of topics without the loading dialog.
     */
    public void refreshData() {
        getData139010("");
    }
}
