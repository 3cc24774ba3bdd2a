/*
 * Base for fragments that list one project's volunteers filtered by check-in state, with
 * subclasses choosing the filter through getCheckType. prepareContentView binds the views, reads
 * the project id, configures the list and issues the first fetch. Each fetch posts the project id
 * and check type, passes a successful result to the adapter, then switches between the list and
 * the empty view. Pull refresh and load-more are switched off, so the list is refilled only by the
 * initial call and by the adapter's change callback.
 */
package com.mimedex.hxxt.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.VolRegisteredAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res136064;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseStatisticsDetailFragment extends BaseListFragment {

    /**
     * These values come back from getCheckType and are sent as the checkType parameter; showEmpty
     * has its own text only for 1 and 3.
     */
    public static final int CHECK_TYPE_ALL =  0;
    public static final int CHECK_TYPE_REGISTERED = 1; //已签到
    public static final int CHECK_TYPE_SIGN_OUTED = 2; //已签退
    public static final int CHECK_TYPE_NOT_REGISTERED = 3; //未签到
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_msg)
    TextView mTextEmpty;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    private static final int PAGE_SIZE = 20;
    private VolRegisteredAdapter mAdapter;
    private int pageIndex = 0;
    /**
     * Stays -1 until prepareContentView reads the id argument, and that argument also defaults to
     * -1 if absent.
     */
    protected long projectId = -1;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RegisteredFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RegisteredFragment");
    }

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View contenView = inflater.inflate(R.layout.fragment_registered, null);
        ButterKnife.bind(this, contenView);
        iv_top.setImageResource(R.mipmap.register_no_mam);
        // getArguments must be non-null here; a fragment created without arguments would throw
        // before the list is set up.
        projectId = getArguments().getLong("id", -1);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With both gestures disabled, the loadingListener below is attached but not triggered by
        // pulling or scrolling.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(loadingListener);
        recyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setStatusTextColor(R.color.color_898989);
        mAdapter = new VolRegisteredAdapter(getActivity());
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .visibilityProvider(mAdapter)
                .sizeResId(R.dimen.line_height)
                .color(getResources().getColor(R.color.color_d3d3d4))
                .build());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setRefreshing(true);
        // When the adapter reports that its data changed, the whole list is fetched again with an
        // empty lastTime.
        mAdapter.setOnChangeListener(new VolRegisteredAdapter.DataChangeListener() {
            @Override
            public void onDataChanged() {
                getProjectUserList136064("");
            }
        });
        getProjectUserList136064("");
        return contenView;
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            pageIndex = 0;
            getProjectUserList136064("");
        }
        @Override
        public void onLoadMore() {
            pageIndex++;
            // The last item's applyTime is passed to the fetch; with an empty list nothing is
            // requested, though pageIndex has already advanced.
            List<Res136064.UserCheckInfo> checkInfos = mAdapter.getList();
            if(ListUtils.isNotEmpty(checkInfos)){
                getProjectUserList136064(checkInfos.get(checkInfos.size() - 1).applyTime);
            }
        }
    };

    private void getProjectUserList136064(String lastTime) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(projectId));
        params.put("checkType", String.valueOf(getCheckType()));
        HttpRequester.getInstance(getActivity())
                .request("https://api.volunteer.example/app-fund/volunteer/getProjectUserList",
                        Res136064.class,
                        params,
                        new ResponseListener<Res136064>() {
                            @Override
                            public void onResponse(Res136064 res) {
                                // A null response leaves the indicators and the views exactly as
                                // they were.
                                if (res != null) {
                                    recyclerView.refreshComplete();
                                    recyclerView.loadMoreComplete();
                                    // Only code "0" counts as success; other codes show the server
                                    // message and leave the adapter's current data in place.
                                    if ("0".equals(res.getCode())) {
                                        mAdapter.setProjectInfo(getCheckType(),projectId);
                                        mAdapter.setData(res.data);
                                    } else {
                                        showToast(res.getMessage());
                                        LogUtils.log("msg==" + res.getMessage() + ",code=" + res.getCode());
                                    }
                                    // Runs after both branches, so a failed request on an already
                                    // filled list still shows the list.
                                    showEmpty(getCheckType());
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                recyclerView.refreshComplete();
                                recyclerView.loadMoreComplete();
                                // Network errors clear both indicators and re-check the empty view
                                // against whatever the adapter already holds.
                                showEmpty(getCheckType());
                            }
                        });
    }

    /**
     * Visibility depends on the adapter's list, not the response. For example, an empty result for
     * check type 3 hides the list and shows the not-signed-in text, while types 0 and 2 keep the
     * current text.
     */
    private void showEmpty(int result_type) {
        if(ListUtils.isNotEmpty(mAdapter.getList())) {
            recycler_empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            if (result_type == 1) {
                mTextEmpty.setText("还没人来签到");
            } else if(result_type == 3){
                mTextEmpty.setText("还没人未签到");
            }
            recycler_empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Subclasses return one of the CHECK_TYPE values; it is read on every request, every success
     * and every empty check.
     */
    protected abstract int getCheckType() ;
}
