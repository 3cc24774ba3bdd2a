/*
 * Shows a paged, pull-to-refresh list of projects from the server and opens a project's detail
 * screen when an item is tapped. Refresh, login and logout all reload from page 0, and load-more
 * asks for the page after pageIndex. getData sends page and count. The response then either
 * replaces the adapter's projects (page 0) or adds to them, and decides whether more pages can be
 * loaded. Page start and end are reported to the analytics agent on resume and pause.
 */
package com.mimedex.hxxt.fragment;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.ProjectIntroduceActivity;
import com.mimedex.hxxt.adapter.AssiAdapter;
import com.mimedex.hxxt.bean.res.Res131001;
import com.mimedex.hxxt.event.listener.LoginListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AssistanceFragment extends BaseListFragment implements LoginListener{
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.bar_back)
    ImageView mImageBack;

    private AssiAdapter mAdapter;
    /**
     * Index of the last page received successfully, counting from 0: after pages 0 and 1 have
     * loaded it is 1, so the next load-more requests page 2.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    /**
     * Passes the tapped project's id and status to the detail activity as the extras project_id
     * and status.
     */
    AssiAdapter.OnItemClickListener onItemClickListener = new AssiAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, long id,int status) {
            Intent intent = new Intent(getActivity(), ProjectIntroduceActivity.class);
            intent.putExtra("project_id",id);
            intent.putExtra("status",status);
            startActivity(intent);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AssistanceFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AssistanceFragment");
    }

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        // The layout is inflated without a parent, and ButterKnife fills the @BindView fields
        // before any of them is used below.
        View root = inflater.inflate(R.layout.fragment_assi, null);
        ButterKnife.bind(this, root);
        mTextTitle.setText(R.string.tab_assi);
        mImageBack.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);//修改箭头图片
        xRecyclerView.setRefreshProgressStyle(22);//修改进度条样式
        xRecyclerView.setLoadingMoreProgressStyle(7);//修改进度条样式

        //监听下拉刷新
        xRecyclerView.setLoadingListener(loadingListener);
        mAdapter = new AssiAdapter(getActivity());
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager1);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        // The adapter is the divider's visibility provider, so it decides which rows get a
        // divider, and it must exist before this builder runs.
        xRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity())
                .visibilityProvider(mAdapter)
                .color(getResources().getColor(R.color.color_f0))
                .sizeResId(R.dimen.margin_10)
                .build());

        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置上拉下拉
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);

        mAdapter.setOnItemClickListener(onItemClickListener);
        // The list is put into its refreshing state only when a network is available.
        if (DialogUtils.isNetworkAvailable(getActivity())) {
            xRecyclerView.setRefreshing(true);
        }
        return root;
    }


    /**
     * With no network, an error message is shown, no request is sent, and the refresh and
     * load-more spinners are stopped here.
     */
    public void getData(final int page, int pageSize) {
        if (!DialogUtils.isNetworkAvailable(getActivity())) {
            DialogUtils.showMessage(getActivity(), R.string.net_status_error);
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
            return;
        }

        Map<String,String> params = new HashMap<>();
        // Both values go as decimal strings: page 2 with pageSize 10 sends page=2 and count=10.
        params.put("page",page+"");
        params.put("count",pageSize+"");

        HttpRequester.with(getActivity()).request("https://server.example/app-fund/project/getProjectList", Res131001.class, params, new ResponseListener<Res131001>() {


            @Override
            public void onResponse(Res131001 response) {

                handleResponse(response);
            }

            public void handleResponse(Res131001 response) {

                // Both spinners are stopped first, whatever the outcome, because the same callback
                // serves refresh and load-more.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                if (response.code.equals("0")) {
                    // pageIndex moves to the received page only on code "0", so a failed load-more
                    // retries the same page number next time.
                    pageIndex = page;
                    if (ListUtils.isNotEmpty(response.data.data)) {
                        // Page 0 replaces the adapter's contents; any later page is appended.
                        if (page == 0) {
                            mAdapter.setProjects(response.data.data);
                        } else {
                            mAdapter.addProjects(response.data.data);
                        }
                        // Fewer than 4 items ends paging: a page of 3 sets no-more, while a page
                        // of 4 to 10 leaves load-more enabled.
                        if (response.data.data.size() < 4) {
                            xRecyclerView.setNoMore(true);
                        }
                    } else {
                        // An empty or missing page also ends paging, even on page 0.
                        xRecyclerView.setNoMore(true);
                    }

                } else {
                    // A non-zero code leaves pageIndex and the adapter unchanged and shows the
                    // server's message.
                    showToast(response.message);
                }


            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request changes no paging state, so the next load-more asks for the
                // same page again.
                showToast(R.string.get_data_fail);
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }


        });
    }

    /**
     * Refresh restarts at page 0; load-more requests the page after the last one received.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            pageIndex = 0;
            getData(pageIndex, pageSize);
        }

        @Override
        public void onLoadMore() {
            // pageIndex advances only when the next page is received successfully.
            getData(pageIndex + 1, pageSize);
        }

    };




    @Override
    public void login() {
        // Login and logout both reset paging and reload page 0, which replaces the whole list.
        pageIndex = 0;
        getData(pageIndex,pageSize);
    }

    @Override
    public void loginOut() {
        //退出
        pageIndex = 0;
        getData(pageIndex,pageSize);
    }
}
