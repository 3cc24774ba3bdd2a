/*
 * Contribution record list with totals. prepareContentView binds the views and sets up the list,
 * whose refresh and load-more callbacks set mPage and call getData. getData sends a GET with page
 * and pageSize: a first-page reply replaces the items and fills the total amount and service
 * hours, while a later page appends. Every reply with a body, and every error, ends in updateUI,
 * which stops both loading indicators, switches between list and empty view, and turns off
 * load-more once a page comes back short. Tapping an item opens BrowserActivity on a page for that
 * item's examId.
 */
package com.mimedex.hxxt.wallet.fragment;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.mimedex.hxxt.activity.BrowserActivity;
import com.mimedex.hxxt.activity.MoneyIntroduceActivity;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res1312003;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.wallet.adapter.BaseListAdapter;
import com.mimedex.hxxt.wallet.adapter.RecordContributeAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 贡献值明细
 */
public class RecordContributeFragment extends BaseRecordFragment {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    @BindView(R.id.tv_contribute_money)
    TextView mContribteMoney;
    @BindView(R.id.tv_contribute_time)
    TextView mContribteTime;
    @BindView(R.id.tv_pg_contribute_explain)
    TextView mExplain;

    /**
     * Also the cut-off in updateUI: a page with fewer than 20 items means there are no more pages.
     */
    private int mPageSize = 20; //默认每页条数
    /**
     * Zero-based: 0 is the first page, and each load-more adds one, so the third request sends
     * page 2.
     */
    private int mPage = 0; //默认的页数
    private RecordContributeAdapter mAdapter;

    public static RecordContributeFragment newInstance() {
        return new RecordContributeFragment();
    }

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_pg_contribute, null);
        ButterKnife.bind(this, view);
        initXrecyclerView();
        initListener();
        return view;
    }

    /**
     * Called from prepareContentView after binding, so mExplain is already set.
     */
    @Override
    protected void initListener() {
        mExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MoneyIntroduceActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected String getUrl() {
        return "https://app.example/app-fund/volunteer/wallet/donateRecord";
    }
    @Override
    protected int getType() {
        return 1;
    }

    private void getData(String createTime) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(mPage));
        map.put("pageSize", String.valueOf(mPageSize));
        HttpRequester.with(getActivity()).get("https://app.example/app-fund/volunteer/wallet/donateRecord", Res1312003.class, map, new ResponseListener() {
            @Override
            public void onResponse(Object respond) {
                handleRecordResponse((Res1312003) respond);
            }

            public void handleRecordResponse(Res1312003 respond) {
                if (respond != null) {
                    if (respond.getCode().equals("0")) {
                        // Only page 0 replaces the list and the totals. Later pages just append,
                        // leaving the totals from the first page.
                        if (mPage == 0) {
                            //设置条数
                            mAdapter.setItems(respond.data.walletRecordInfo);
                            mContribteMoney.setText(respond.data.totalAmount);
                            mContribteTime.setText(String.valueOf(respond.data.totalServiceHour));
                        } else {
                            //添加条数
                            mAdapter.addItems(respond.data.walletRecordInfo);
                        }
                    } else {
                        // On a non-"0" code the list is left unchanged.
                        showToast(respond.getMessage());
                    }
                    // This also runs on a non-"0" code, where data may be null for error
                    // responses.
                    updateUI(respond.data != null ? respond.data.walletRecordInfo : null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // updateUI(null) still stops the indicators and, with no items, turns off
                // load-more.
                showToast(R.string.request_fail);
                updateUI(null);
            }
        });
    }

    /**
     * Closes whichever loading state started the request, so refresh and load-more are both
     * completed here.
     */
    private void updateUI(List<Res1312003.DataBean.WalletRecordInfoBean> items) {
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        DialogUtils.dismissLoadingDialog(mLoadingDialog);
        // The empty state is judged on the adapter's whole list, not on this page, so a failed
        // load-more after earlier pages keeps the list shown.
        if (!ListUtils.isNotEmpty(mAdapter.getItems())) {
            xRecyclerView.setVisibility(View.GONE);
            recycler_empty.setVisibility(View.VISIBLE);
        } else {
            xRecyclerView.setVisibility(View.VISIBLE);
            recycler_empty.setVisibility(View.GONE);
        }
        // With pageSize 20, a page of 20 items keeps load-more on, while 7 items or a null or
        // empty list turns it off.
        if (ListUtils.isNotEmpty(items)) {
            if (items.size() < mPageSize) {
                xRecyclerView.setNoMore(true);
            }
        } else {
            xRecyclerView.setNoMore(true);
        }
    }

    private void initXrecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        //设置下拉刷新时的箭头图片
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingListener(loadingListener);
        // The adapter is created before the divider so it can serve as the divider's visibility
        // provider.
        mAdapter = new RecordContributeAdapter(getActivity());
        //纵向列表
        LinearLayoutManager linearManager = new LinearLayoutManager(getActivity());
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearManager);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.addItemDecoration(
                new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity())
                        .visibilityProvider(mAdapter)
                        .color(getResources().getColor(R.color.color_d9d9d9))
                        .sizeResId(R.dimen.line_height)
                        .build());
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        // loadingListener is a field set at construction, so it is already attached when this
        // refresh begins.
        xRecyclerView.setRefreshing(true);
        mAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener<Res1312003.DataBean.WalletRecordInfoBean>() {
            @Override
            public void onItemClick(View view, int position, Res1312003.DataBean.WalletRecordInfoBean item) {
                Intent intent = new Intent();
                // The tapped item's examId is appended to the query string.
                intent.putExtra("URL", "https://app.example/hxxtdt/#/login?path=candidate&examId=" + item.examId);
                intent.setClass(getActivity(), BrowserActivity.class);
                startActivity(intent);
            }
        });
    }

    private XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // Resetting to 0 first makes the reply replace the list instead of appending to it.
            mPage = 0;
            getData("");
        }

        @Override
        public void onLoadMore() {
            // The page advances before the request, so a failed load leaves mPage one higher.
            mPage++;
            getData(mAdapter.getLastCreateTime());
        }
    };

}
