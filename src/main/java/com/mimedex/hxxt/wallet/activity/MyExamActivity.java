/*
 * Loads the user's exam entries page by page from a server endpoint into an XRecyclerView backed
 * by ExamAdapter. Pull-to-refresh and load-more both go through loadingListener, which sets mPage
 * before calling getData. A response for page 0 replaces the adapter's items and a response for
 * any later page appends to them. updateUI then stops the indicators, switches between the list
 * and the empty view, and turns load-more off when a page comes back short. getData's callback
 * writes into mAdapter, so initXrecyclerView must have created the adapter before any response
 * arrives.
 */
package com.mimedex.hxxt.wallet.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res1312009;
import com.mimedex.hxxt.qa.activity.AnswerDetailActivity;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.wallet.adapter.BaseListAdapter;
import com.mimedex.hxxt.wallet.adapter.ExamAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的考试页面
 */
public class MyExamActivity extends ToolBarActivity {

    /**
     * Bound by MyExamActivity_ViewBinding; updateUI shows it only while the adapter holds at least
     * one item.
     */
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    /**
     * Empty placeholder whose visibility is always the inverse of xRecyclerView's, decided from
     * the adapter's items in updateUI.
     */
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;

    /**
     * Created in initXrecyclerView and written by getData's callback; it also serves as the
     * divider's visibility provider.
     */
    private ExamAdapter mAdapter;
    /**
     * Sent as pageSize and also compared with the returned count, so a page with fewer than 20
     * items ends load-more.
     */
    private int mPageSize = 20;
    /**
     * Zero-based page index sent with each request: 0 replaces the list, any higher value appends.
     * onRefresh resets it and onLoadMore increments it.
     */
    private int mPage = 0;

    /**
     * Inflates the shared back-button toolbar layout into the given toolbar, hides its right text
     * and bottom view, colours the title and sets it to the my-exam string; the back arrow
     * finishes the activity.
     */
    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView btnBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView center = (TextView) toolbar.findViewById(R.id.text_title);
        TextView right = (TextView) toolbar.findViewById(R.id.bar_right_text);
        toolbar.findViewById(R.id.bottomView).setVisibility(View.GONE);
        int color = ContextCompat.getColor(this, R.color.color_3e3a39);
        right.setTextColor(color);
        right.setVisibility(View.GONE);
        center.setTextColor(color);
        center.setText(R.string.my_exam);

        btnBack.setImageResource(R.mipmap.arrow_back_white);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_recyclerview_blank;
    }

    @Override
    public void prepareContentView() {
        // Builds the list, the adapter and the listeners that getData's results depend on.
        initXrecyclerView();
    }

    @Override
    public void prepareContentData() {
        getData();
    }

    /**
     * 获取我的考试的数据
     */
    private void getData() {
        // Paging goes as string parameters; after two load-more gestures mPage is 2, so the
        // request carries page=2 and pageSize=20.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(mPage));
        params.put("pageSize", String.valueOf(mPageSize));

        // A non-null response and a network error both finish in updateUI, which stops whichever
        // indicator started the request.
        HttpRequester.getInstance(this).requestWithParams("https://service.example/app-fund/volunteer/ask/myPeriod", Res1312009.class,
                params, new ResponseListener<Res1312009>() {
                    @Override
                    public void onResponse(Res1312009 res) {
                        if (null != res) {
                            // Code "0" means success: page 0 replaces the adapter's items, later
                            // pages are appended. Any other code shows the server message and
                            // keeps the current items.
                            if (res.getCode().equals("0")) {
                                if (mPage == 0) {
                                    mAdapter.setItems(res.data);
                                } else {
                                    mAdapter.addItems(res.data);
                                }
                            } else {
                                showToast(res.getMessage());
                            }
                            // Runs for a failed code as well, so the indicators stop and the empty
                            // view is re-evaluated.
                            updateUI(res.data);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast(R.string.request_fail);
                        // With null, updateUI also marks the list as having no more pages.
                        updateUI(null);
                    }
                });
    }

    /**
     * 更新UI
     *
     * @param lists 数据源
     */
    private void updateUI(List<Res1312009.DataBean> lists) {
        // Both completion calls run because either gesture may be the one in progress.
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        DialogUtils.dismissDialog(mLoadingDialog);
        // Visibility follows every item the adapter holds, not just the latest page, so an empty
        // later page still leaves the earlier items visible.
        if (!ListUtils.isNotEmpty(mAdapter.getItems())) {
            xRecyclerView.setVisibility(View.GONE);
            recycler_empty.setVisibility(View.VISIBLE);
        } else {
            xRecyclerView.setVisibility(View.VISIBLE);
            recycler_empty.setVisibility(View.GONE);
        }
        // No-more is set when the page is null, empty or shorter than mPageSize: 12 items against
        // 20 sets it, while exactly 20 leaves load-more on.
        if (ListUtils.isNotEmpty(lists)) {
            if (lists.size() < mPageSize) {
                xRecyclerView.setNoMore(true);
            }
        } else {
            xRecyclerView.setNoMore(true);
        }
    }

    /**
     * 初始化XRecyclerView
     */
    private void initXrecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        // Routes both gestures to loadingListener, which adjusts mPage before calling getData.
        xRecyclerView.setLoadingListener(loadingListener);
        // The adapter has to exist before the divider decoration below, which uses it as its
        // visibility provider.
        mAdapter = new ExamAdapter(this);
        final LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager1);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        // 分割线
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .visibilityProvider(mAdapter).color(this.getResources()
                        .getColor(R.color.color_d9d9d9))
                .sizeResId(R.dimen.line_height).build());
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        // Enters the refreshing state only after the listener, adapter and refresh flags are in
        // place.
        xRecyclerView.setRefreshing(true);
        // A tap opens AnswerDetailActivity and passes the item's periodId under the extra key
        // "id".
        mAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener<Res1312009.DataBean>() {
            @Override
            public void onItemClick(View view, int position, Res1312009.DataBean result) {
               Intent intent = new Intent(MyExamActivity.this,AnswerDetailActivity.class);
               intent.putExtra("id",result.periodId);
                startActivity(intent);
            }
        });
    }

    /**
     * 刷新加载更多
     */
    private XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            mPage = 0;
            getData();
        }

        @Override
        public void onLoadMore() {
            ++mPage;
            getData();
        }
    };

}
