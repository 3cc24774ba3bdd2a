/*
 * Shows a paged, pull-to-refresh list of charity-area topics fetched from a remote endpoint and
 * filtered by the keyword held in PublicGoodFragment.keyWords. A refresh, the retry text and
 * getSearchData each reset page to 0 and call getData139020, while load-more raises page by one.
 * The page number of each request decides whether its results replace or extend the adapter's
 * list. Every reply or error stops the list's spinners, dismisses any loading dialog handed in,
 * and recomputes the empty view from the adapter's full list. Tapping a row opens that topic's
 * detail screen by its id.
 */
package com.mimedex.hxxt.fragment;

import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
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

public class PGTopicFragment extends BaseListFragment {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.tv_msg)
    TextView mTextEmpty;
    @BindView(R.id.tv_data_retry)
    TextView mTextRetry;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;

    /**
     * Rows requested per call; a reply with fewer rows than this is taken as the last page.
     */
    private static final int pageSize = 10;
    /**
     * Dialog supplied by the retry text or getSearchData, dismissed by each reply or error; it
     * stays null until one of those sets it.
     */
    private Dialog loadingDialog;
    private PGTopicAdapter mAdapter;
    /**
     * Zero-based number of the last page requested; onLoadMore raises it before the call and the
     * error handler lowers it back if that page fails.
     */
    private int page = 0;
    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View mView = inflater.inflate(R.layout.fragment_collection, null);
        ButterKnife.bind(this, mView);
        initRecyclerView();
        initListener();
        return mView;
    }
    /**
     * Drives paging: a pull-down reloads from page 0 and reaching the end fetches the next page,
     * e.g. after pages 0 and 1 have loaded, load-more sets page to 2 and requests it.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {

        @Override
        public void onRefresh() {
            page = 0;
            getData139020(page);
        }

        @Override
        public void onLoadMore() {
            page++;
            getData139020(page);
        }
    };

    /**
     * orientation is the page number of this request; the listener captures it, so the reply knows
     * whether it was a first page even if page has changed since.
     */
    private void getData139020(final int orientation) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(orientation));
        map.put("pageSize", String.valueOf(pageSize));
        // The keyword is read from a static field at call time, so a search set elsewhere also
        // applies to later refreshes and load-mores; with no keyword the parameter is left out.
        if (PublicGoodFragment.keyWords != null) {
            map.put("keyWords", PublicGoodFragment.keyWords);
        }
        HttpRequester.with(getActivity()).request("https://api.example/app-fund/volunteer/charityArea/getCharityAreaTopicList", Res139020.class, map, new ResponseListener<Res139020>() {

            @Override
            public void onResponse(Res139020 res) {
                // The dialog and both spinners are stopped before the result is checked, so a null
                // or failed reply never leaves loading shown.
                DialogUtils.dismissDialog(loadingDialog);
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                if (res != null) {
                    // Only code "0" counts as success; any other code shows the server message and
                    // leaves the list as it was.
                    if (res.getCode().equals("0")) {
                        // Page 0 replaces the list; later pages are appended to it.
                        if (orientation == 0) {
                            mAdapter.setData(res.data);
                        } else {
                            mAdapter.appendData(res.data);
                        }
                        if (ListUtils.hasItems(res.data)) {
                            // Example: with pageSize 10, a page of 7 rows means nothing follows,
                            // so load-more is switched off; exactly 10 rows keeps it on, and the
                            // next page may then come back empty.
                            if (res.data.size() < pageSize) {
                                xRecyclerView.setNoMore(true); // 数据全部加载完毕
                            }
                        } else {
                            // An empty first page only clears the list; an empty later page marks
                            // the end.
                            if (orientation != 0) {
                                xRecyclerView.setNoMore(true);
                            }
                        }
                    } else {
                        showToast(res.getMessage());
                    }
                    // Uses the adapter's whole list rather than this reply, so an empty later page
                    // does not hide rows already shown; this step is skipped when res is null.
                    EmptyViewUtils.updateEmptyView(ListUtils.hasItems(mAdapter.getList()), xRecyclerView, recycler_empty, mTextEmpty, "暂无话题");
                }
            }

            // On a network error the list is kept. The spinners are ended, the empty view is
            // refreshed and a failed load-more page is requested again next time.
            @Override
            public void onErrorResponse(VolleyError e) {
                // Lowers page only while it still equals the failed page, so a refresh that has
                // since reset page to 0 is left alone, and a failed first page needs no undo.
                // Example: load-more of page 3 fails while page is 3, so page goes back to 2.
                if (orientation != 0 && page == orientation) {
                    page--;
                }
                DialogUtils.dismissDialog(loadingDialog);
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                EmptyViewUtils.updateEmptyView(ListUtils.hasItems(mAdapter.getList()), xRecyclerView, recycler_empty, mTextEmpty, "暂无话题");
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.setLoadingListener(loadingListener);
        // Started after the loading listener is attached, so the first refresh has a listener to
        // report to.
        xRecyclerView.setRefreshing(true);
        mAdapter = new PGTopicAdapter(getActivity());
        xRecyclerView.setAdapter(mAdapter);
        // The adapter also serves as the divider's visibility provider, so it decides which rows
        // get a divider.
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .sizeResId(R.dimen.margin_10)
                .color(ContextCompat.getColor(getActivity(), R.color.color_f0))
                .visibilityProvider(mAdapter)
                .build());
        // A tap opens the topic detail; a long press does nothing.
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                openTopicDetail(view, position, (Res139020.VolunteerCharityAreaTopic) item);
            }

            @Override
            public void onItemLongClick(View view, int position, Object item) {
                onTopicLongClick(view, position, (Res139020.VolunteerCharityAreaTopic) item);
            }

            public void openTopicDetail(View view, int position, Res139020.VolunteerCharityAreaTopic item) {
                // Only the topic's id is passed to the detail screen.
                TopicDetailActivity.startTopicDetailActivity(getActivity(), item.id);
            }

            public void onTopicLongClick(View view, int position, Res139020.VolunteerCharityAreaTopic item) {
            }
        });
    }

    private void initListener() {
        // The retry text is made visible here and lets the user reload from page 0.
        mTextRetry.setVisibility(View.VISIBLE);
        mTextRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is kept in loadingDialog so the reply or error can dismiss it;
                // passing true hides the empty view while the reload runs.
                loadingDialog = DialogUtils.showLoadingDialog(getActivity(), mLoadingDialog);
                EmptyViewUtils.updateEmptyView(true, xRecyclerView, recycler_empty, mTextEmpty, "暂无活动");
                page = 0;
                getData139020(page);
            }
        });
    }

    /**
     * Runs a search started from outside: the caller's dialog is stored so it can be dismissed,
     * and the list reloads from page 0 with the current keyword.
     */
    public void getSearchData(Dialog loadingDialog) {
        this.loadingDialog = loadingDialog;
        page = 0;
        getData139020(page);
    }
}
