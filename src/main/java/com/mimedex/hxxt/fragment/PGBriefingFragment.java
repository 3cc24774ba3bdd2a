/*
 * Shows a pull-to-refresh, load-more list of charity-area reports, fetched ten per page and
 * filtered only by the shared search keywords. Every load goes through getData139021 with a page
 * index: pull-down, scroll-end, the retry text and getSearchData. Page 0 replaces the adapter's
 * items and later pages append to them. The page field is shared by all these paths: refreshes
 * reset it to 0, load-more raises it before the request, and a failed load-more lowers it again so
 * the same page is asked for next time. Tapping a report opens its detail screen by id.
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
import com.mimedex.hxxt.adapter.ClickableListAdapter;
import com.mimedex.hxxt.adapter.PGBriefingAdapter;
import com.mimedex.hxxt.bean.res.Res139021;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.team.activity.ShortCutDetailActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.EmptyViewUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class PGBriefingFragment extends BaseListFragment {
    /**
     * Dismissed by every response and error callback. It is set by the retry click or by
     * getSearchData, and is not cleared after dismissal.
     */
    private Dialog loadingDialog;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    /**
     * Rows per request. It is also the threshold for ending load-more: a non-empty page with fewer
     * than 10 items stops further pages.
     */
    private static final int pageSize = 10;
    private PGBriefingAdapter mAdapter;
    @BindView(R.id.tv_data_retry)
    TextView mTextRetry;
    @BindView(R.id.tv_msg)
    TextView mTextEmpty;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    /**
     * Zero-based index of the most recently requested page. It is read by the error callback for
     * the rollback check.
     */
    private int page = 0;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_collection, null);
        // Binding has to precede initRecyclerView and initListener, which use the bound views.
        ButterKnife.bind(this, view);
        initRecyclerView();
        initListener();
        return view;
    }

    /**
     * Sends the page request asynchronously. pageIndex is final so the callbacks can tell page 0,
     * which replaces items, from later pages, which append, and can check whether page still
     * matches.
     */
    private void getData139021(final int pageIndex) {
        final Map<String, String> reqMap = new HashMap<String, String>();
        // 当前页码
        reqMap.put("page", String.valueOf(pageIndex));
        // 每页行数
        reqMap.put("pageSize", String.valueOf(pageSize));
        // Unlike the project list, this check only tests for null, so an empty keyword string is
        // still sent.
        if (null != PublicGoodFragment.keyWords) {
            reqMap.put("keyWords", PublicGoodFragment.keyWords);
        }
        HttpRequester.from(getActivity()).request(
                "https://zx.charity.example/app-fund/volunteer/charityArea/getCharityAreaReportList",
                Res139021.class,
                reqMap,
                new ResponseListener() {

                    @Override
                    public void onResponse(Object info) {
                        handleResponse((Res139021) info);
                    }

                    public void handleResponse(Res139021 info) {
                        // Both spinners are stopped whatever started the load, and before the null
                        // check, so a null response still ends them.
                        DialogUtils.dismissLoading(loadingDialog);
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                        // A null response leaves the items and the empty view unchanged.
                        if (null != info) {
                            // "0" is the success code. Other codes show the server message and
                            // keep the current items.
                            if (info.getCode().equals("0")) {
                                if (pageIndex == 0) {
                                    mAdapter.setItems(info.data);
                                } else {
                                    mAdapter.appendItems(info.data);
                                }
                                // setNoMore is called on a page shorter than pageSize, or on an
                                // empty later page.
                                if (ListUtils.hasItems(info.data)) {
                                    // Example: page 1 with 10 items keeps load-more on; page 2
                                    // with 3 items appends them, giving 23, and ends load-more.
                                    if (info.data.size() < pageSize) {
                                        xRecyclerView.setNoMore(true);
                                    }
                                } else if (pageIndex != 0) {
                                    xRecyclerView.setNoMore(true);
                                }
                            } else {
                                showToast(info.getMessage());
                            }
                            // Computed from all items in the adapter, so an empty later page does
                            // not hide rows already shown.
                            EmptyViewUtils.setEmptyState(ListUtils.hasItems(mAdapter.getItems()), xRecyclerView, recycler_empty, mTextEmpty, "暂无简报");
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoading(loadingDialog);
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                        // Rolls back only a load-more whose page is unchanged. Example: page 2
                        // fails, so page goes back to 1 and the next scroll requests page 2 again.
                        // After an intervening refresh, page stays 0.
                        if (pageIndex != 0 && page == pageIndex) {
                            page--;
                        }
                        // On error the items are kept and a failed load-more page is requested
                        // again next time.
                        EmptyViewUtils.setEmptyState(ListUtils.hasItems(mAdapter.getItems()), xRecyclerView, recycler_empty, mTextEmpty, "暂无简报");
                    }
                });
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            page = 0;
            getData139021(page);
        }

        @Override
        public void onLoadMore() {
            // Incremented first, so the request carries the new page number.
            ++page;
            getData139021(page);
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
        xRecyclerView.setLoadingListener(loadingListener);
        xRecyclerView.setRefreshing(true);
        mAdapter = new PGBriefingAdapter(getActivity());
        xRecyclerView.setAdapter(mAdapter);
        // The adapter, passed as the visibility provider, decides which rows get a divider.
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .sizeResId(R.dimen.margin_10).color(ContextCompat.getColor(getActivity(), R.color.color_f0))
                .visibilityProvider(mAdapter).build());
        mAdapter.setOnItemClickListener(new ClickableListAdapter.OnItemClickListener<Res139021.VolunteerCharityAreaReport>() {
            @Override
            public void onItemClick(View view, int position, Res139021.VolunteerCharityAreaReport item) {
                // Every report opens the same detail screen, keyed only by its id.
                ShortCutDetailActivity.startShortCutDetailActivity(getActivity(), item.id);
            }
        });
    }

    private void initListener() {
        //点击重试，重新手动刷新数据
        mTextRetry.setVisibility(View.VISIBLE);
        mTextRetry.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click shows the loading dialog, hides the empty view by passing true,
                        // and reloads from page 0.
                        loadingDialog = DialogUtils.showLoading(getActivity(), mLoadingDialog);
                        EmptyViewUtils.setEmptyState(true, xRecyclerView, recycler_empty, mTextEmpty, "暂无活动");
                        page = 0;
                        getData139021(0);
                    }
                }
        );
    }

    /**
     * Stores the caller's dialog for dismissal, resets page and reloads page 0.
     */
    public void getSearchData(Dialog loading) {
        this.loadingDialog = loading;
        page = 0;
        getData139021(0);
    }
}
