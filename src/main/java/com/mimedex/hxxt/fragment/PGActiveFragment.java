/*
 * Shows a pull-to-refresh, load-more list of charity-area projects, fetched ten per page and
 * filtered by the shared search keywords, an optional tag and an optional stored location. Every
 * load goes through getData139022 with a page index: pull-down, scroll-end, the retry text,
 * getSearchData and a type-1 delete event. Page 0 replaces the adapter's items and later pages
 * append to them. The page field is shared by all these paths: refreshes reset it to 0, load-more
 * raises it before the request, and a failed load-more lowers it again so the same page is asked
 * for next time. The fragment registers with the team event dispatcher while its view is built and
 * unregisters in onDestroy.
 */
package com.mimedex.hxxt.fragment;

import android.app.Dialog;
import android.content.Intent;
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
import com.mimedex.hxxt.bean.res.Res137026;
import com.mimedex.hxxt.bean.res.Res137039;
import com.mimedex.hxxt.bean.res.Res139022;
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.event.listener.TeamEventListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.EmptyViewUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.PreferenceHelper;
import com.mimedex.hxxt.volunteer.activity.H5ActiveActivity;
import com.mimedex.hxxt.volunteer.activity.NativeActiveActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class PGActiveFragment extends BaseListFragment implements TeamEventListener {
    /**
     * Dismissed by every response and error callback. It is set by the retry click or by
     * getSearchData, and is not cleared after dismissal, so later loads dismiss the same dialog
     * again.
     */
    private Dialog loading;
    /**
     * Singleton dispatcher. This fragment is added in initListener and removed in onDestroy.
     */
    TeamEventDispatcher watcher;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    /**
     * Rows asked for per request. It is also the threshold for ending load-more: a non-empty page
     * with fewer than 10 items means no further pages.
     */
    private static final int pageSize = 10;
    private PGActiveAdapter mAdapter;
    @BindView(R.id.tv_data_retry)
    TextView mTextRetry;
    @BindView(R.id.tv_msg)
    TextView mTextEmpty;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    /**
     * Zero-based index of the page most recently requested. It is read by the error callback to
     * decide whether to roll back.
     */
    private int page = 0;
    /**
     * Null or 0 means no tag filter is sent.
     */
    private Long tagId;
    private PreferenceHelper spUtil;
    /**
     * Only the value "本市" adds the stored location ids to the request. It is set to "" when those
     * ids are missing, which turns the location filter off for later requests.
     */
    private String location;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        // Must be set before any request, because getData139022 reads the stored province, city
        // and county ids from it.
        spUtil = PreferenceHelper.init(getActivity());
        View view = inflater.inflate(R.layout.fragment_pg_active, null);
        // Binding has to run before initRecyclerView and initListener, which both use the bound
        // views.
        ButterKnife.bind(this, view);
        // Assigned before initListener, which registers this fragment with the dispatcher.
        watcher = TeamEventDispatcher.getInstance();
        initRecyclerView();
        initListener();
        return view;
    }

    @Override
    protected void prepareContentData() {
        super.prepareContentData();
    }

    /**
     * Builds the query map from the page index, the keywords, the location and the tag, then sends
     * it asynchronously. pageIndex is final so the callbacks know which page they answer, even if
     * page has moved on by the time they run.
     */
    private void getData139022(final int pageIndex) {
        Map<String, String> reqMap = new HashMap<String, String>();
        // 当前页码
        reqMap.put("page", String.valueOf(pageIndex));
        // 每页行数
        reqMap.put("pageSize", String.valueOf(pageSize));
        // Keywords live in a static field of PublicGoodFragment, shared with the sibling list
        // fragments, and are sent only when non-empty.
        if (!ListUtils.isStringEmpty(PublicGoodFragment.keyWords)) {
            reqMap.put("keyWords", PublicGoodFragment.keyWords);
        }
        // Province and city ids are put even when empty, and the county only when non-empty. If
        // province or city is missing, a toast asks the user to pick a location, and location is
        // cleared; this request still goes out with the empty ids.
        if ("本市".equals(location)) {
            reqMap.put("provinceId", spUtil.getString("provinceId"));
            reqMap.put("cityId", spUtil.getString("cityId"));
            if (!ListUtils.isStringEmpty(spUtil.getString("countyId"))) {
                reqMap.put("countyId", spUtil.getString("countyId"));
            }
            if (TextUtils.isEmpty(spUtil.getString("provinceId")) || TextUtils.isEmpty(spUtil.getString("cityId"))) {
                showToast("请您先在首页选择当前位置");
                location = "";
            }
        }
        // A tag of 0 is treated the same as no tag.
        if (null != tagId && 0 != tagId) {
            reqMap.put("tagId", String.valueOf(tagId));
        }
        HttpRequester.from(getActivity()).request(
                "https://zx.charity.example/app-fund/volunteer/charityArea/getCharityAreaProjectList",
                Res139022.class,
                reqMap,
                new ResponseListener() {

                    @Override
                    public void onResponse(Object info) {
                        handleResponse((Res139022) info);

                    }

                    public void handleResponse(Res139022 info) {
                        // The refresh and load-more spinners are both stopped whichever one
                        // started the load, and before the null check, so a null response still
                        // ends them.
                        DialogUtils.dismissLoading(loading);
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                        // On a null response nothing but the spinners and dialog changes, and the
                        // empty view is not recomputed.
                        if (null != info) {
                            // "0" is the success code. Any other code shows the server message and
                            // leaves the current items in place.
                            if (info.getCode().equals("0")) {
                                // Example: page 2 returning 4 items appends them after the 20
                                // already shown, giving 24. Because 4 < 10, the check below ends
                                // load-more.
                                if (pageIndex == 0) {
                                    mAdapter.setItems(info.data);
                                } else {
                                    mAdapter.appendItems(info.data);
                                }
                                // setNoMore is called when a page with items is shorter than
                                // pageSize, or when a later page comes back empty. A full page
                                // keeps load-more enabled.
                                if (ListUtils.hasItems(info.data)) {
                                    if (info.data.size() < pageSize) {
                                        xRecyclerView.setNoMore(true);
                                    }
                                } else if (pageIndex != 0) {
                                    xRecyclerView.setNoMore(true);
                                }
                            } else {
                                showToast(info.getMessage());
                            }
                            // Based on the adapter's items, not on this response, so a failed or
                            // empty later page keeps an already filled list visible.
                            EmptyViewUtils.setEmptyState(ListUtils.hasItems(mAdapter.getItems()), xRecyclerView, recycler_empty, mTextEmpty, "暂无活动");
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoading(loading);
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                        // The rollback happens only for a load-more whose page has not changed
                        // since. Example: page 3 fails while page is still 3, so page drops to 2
                        // and the next scroll requests 3 again. If a refresh has reset page to 0
                        // in the meantime, it is left alone.
                        if (pageIndex != 0 && page == pageIndex) {
                            page--;
                        }
                        // On a network error the current items are kept and the empty state is
                        // recomputed. A failed load-more page is requested again next time.
                        EmptyViewUtils.setEmptyState(ListUtils.hasItems(mAdapter.getItems()), xRecyclerView, recycler_empty, mTextEmpty, "暂无活动");
                    }
                });
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            page = 0;
            getData139022(page);
        }

        @Override
        public void onLoadMore() {
            // Incremented before the call, so the request uses the new page number.
            ++page;
            getData139022(page);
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
        mAdapter = new PGActiveAdapter(getActivity());
        xRecyclerView.setAdapter(mAdapter);
        // Whether a divider is drawn under each row is decided by the adapter, which is passed as
        // the visibility provider.
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .sizeResId(R.dimen.margin_10).color(ContextCompat.getColor(getActivity(), R.color.color_f0))
                .visibilityProvider(mAdapter).build());
        mAdapter.setOnItemClickListener(new ClickableListAdapter.OnItemClickListener<Res139022.VolunteerCharityAreaProject>() {
            @Override
            public void onItemClick(View view, int position, Res139022.VolunteerCharityAreaProject item) {
                // Types 1 to 3 open the native detail screen through the parent fragment, with
                // request code 7, so the result goes to the parent. Type 4 opens the web detail
                // screen. Any other type is ignored.
                if (item.type == 1 || item.type == 2 || item.type == 3) {
                    Intent intent = new Intent(getActivity(), NativeActiveActivity.class);
                    intent.putExtra("id", item.id);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getParentFragment().startActivityForResult(intent, 7);
                } else if (4 == item.type) {
                    H5ActiveActivity.startH5ActiveActivity(getActivity(), item.id);
                }
            }
        });
    }

    /**
     * The retry text is always visible. A click shows the loading dialog, hides the empty view by
     * passing true, and reloads from page 0.
     */
    private void initListener() {
        //点击重试，重新手动刷新数据
        mTextRetry.setVisibility(View.VISIBLE);
        mTextRetry.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loading = DialogUtils.showLoading(getActivity(), mLoadingDialog);
                        EmptyViewUtils.setEmptyState(true, xRecyclerView, recycler_empty, mTextEmpty, "暂无活动");
                        page = 0;
                        getData139022(0);
                    }
                }
        );
        // Paired with the removal in onDestroy, so the dispatcher drops this fragment when it is
        // destroyed.
        watcher.addEventListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        watcher.removeEventListener(this);
    }

    /**
     * Search entry point. It stores the caller's dialog so the response dismisses it, then reloads
     * page 0 and resets page.
     */
    public void getSearchData(Dialog loading) {
        this.loading = loading;
        page = 0;
        getData139022(0);
    }

    /**
     * Only stores the filters and sends no request. They take effect on the next load, such as the
     * next getSearchData or pull-down.
     */
    public void setTagInfo(Long tagId, String location) {
        this.tagId = tagId;
        this.location = location;
    }

    /**
     * Of the shown TeamEventListener callbacks, only delete has a body; the rest are empty.
     */
    @Override
    public void collect() {

    }

    @Override
    public void collect(int action, boolean isCollection) {

    }

    @Override
    public void publishNotice() {

    }

    @Override
    public void publishActive(Res137039.TeamProjectInfo projectInfo) {

    }

    @Override
    public void publishReport() {

    }

    @Override
    public void publishTopic() {

    }

    @Override
    public void support(Res137026.CardMessageInfo cardMessageInfo) {

    }

    @Override
    public void support(int id) {

    }

    @Override
    public void oppose(Res137026.CardMessageInfo cardMessageInfo) {

    }

    @Override
    public void oppose(int id) {

    }

    @Override
    public void comment(Res137026.CardMessageInfo cardMessageInfo) {

    }

    @Override
    public void comment(int id) {

    }

    @Override
    public void delete(int type) {
        // Type 1 resets page and reloads from page 0. Every other type is ignored.
        if (type == 1) {//只有更新公益活动数据
            page = 0;
            getData139022(0);
        }
    }

}
