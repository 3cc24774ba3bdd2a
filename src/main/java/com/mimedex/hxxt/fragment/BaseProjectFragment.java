/*
 * Base for paged project lists: a pull-to-refresh list is filled from the url argument, filtered
 * by the state string the subclass returns from getType. A refresh asks for the first page with no
 * cursor, and loading more passes the applyTime of the last listed project as a cursor. Each
 * response either replaces or extends the adapter's list, then finishes the matching refresh or
 * load-more indicator and marks the end of data. Tapping a project opens one of two detail screens
 * chosen by the state, passing its id as project_id.
 */
package com.mimedex.hxxt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.ItemClickListener;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.ProjectDetailElseMeOverActivity;
import com.mimedex.hxxt.activity.ProjectDetailElseRaisingMoneyActivity;
import com.mimedex.hxxt.adapter.FundProjectAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.UserRaiseProject;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseProjectFragment extends BaseListFragment {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    /**
     * Read from the arguments in onCreate, before the first request is sent.
     */
    String url;
    private FundProjectAdapter mAdapter;
    /**
     * Not sent with the request; each returned page is only compared with it to detect the last
     * page.
     */
    private int pageSize = 20;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_project, null);
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingListener(loadingListener);
        xRecyclerView.setPullRefreshEnabled(true);

        mAdapter = new FundProjectAdapter(getActivity());

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);

        xRecyclerView.setLayoutManager(layoutManager1);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        xRecyclerView.setRefreshing(true);
        mAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // State "0" opens ProjectDetailElseRaisingMoneyActivity; every other state opens
                // ProjectDetailElseMeOverActivity. Both get the tapped project's id under
                // project_id, the key BaseDetailFragment reads from its arguments.
                if ("0".equals(getType())) {//筹款中
                    UserRaiseProject.Result result = mAdapter.getProjects().get(position);
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ProjectDetailElseRaisingMoneyActivity.class);
                    intent.putExtra("project_id", mAdapter.getProjects().get(position).id);
                    startActivity(intent);
                } else {
                    Intent intent =  new Intent(getActivity(), ProjectDetailElseMeOverActivity.class);
                    intent.putExtra("project_id", mAdapter.getProjects().get(position).id);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {

        @Override
        public void onRefresh() {
            // An empty applyTime marks a refresh throughout getData and completeLoading.
            getData("");
        }

        @Override
        public void onLoadMore() {
            // The last item's applyTime is the cursor, e.g. with 20 items listed it is taken from
            // index 19.
            String applyTime = mAdapter.getProjects().get(mAdapter.getItemCount() - 1).applyTime;
            getData(applyTime);
        }
    };

    private void getData(String applyTime) {
        // With no network, a toast is shown, no request goes out and the refresh or load-more
        // indicator is completed.
        if (!DialogUtils.isNetworkAvailable(getActivity())) {
            DialogUtils.showToast(getActivity(), R.string.net_status_error);
            completeLoading(applyTime);
        } else {
            Map<String, String> params = new HashMap<>();
            // A first-page request carries no applyTime at all, not an empty value.
            if (!TextUtils.isEmpty(applyTime)) {
                params.put("applyTime", applyTime);
            }
            // getType() is sent as state on every request, so each subclass's own state filters
            // the list.
            params.put("state", getType());
            LogUtils.d("url = " + url);
            HttpRequester.get(getActivity()).request(
                    url, UserRaiseProject.class, params, new ResponseListener<UserRaiseProject>() {
                        @Override
                        public void onResponse(UserRaiseProject response) {
                            if ("0".equals(response.code)) {
                                List<UserRaiseProject.Result> list = response.data;
                                // The adapter receives the first page as is. A non-empty later page
                                // is added after the items already listed.
                                if (TextUtils.isEmpty(applyTime)) {
                                    resetView(list);
                                    // resetView runs even on an empty first page, switching to the
                                    // empty view and its message.
                                    mAdapter.setProjects(list);
                                } else if (ListUtils.isNotEmpty(list)) {
                                    // A new list is built from the current items plus the page and
                                    // handed to the adapter as a whole.
                                    List<UserRaiseProject.Result> all = new ArrayList<>(mAdapter.getProjects());
                                    all.addAll(list);
                                    mAdapter.setProjects(all);
                                }
                                if (TextUtils.isEmpty(applyTime)) {
                                    xRecyclerView.refreshComplete();
                                }else{
                                    // An empty later page means nothing more is left, so loading
                                    // more is switched off before the indicator is completed.
                                    if(!ListUtils.isNotEmpty(list)){
                                        xRecyclerView.setNoMore(true);
                                    }
                                    xRecyclerView.loadMoreComplete();
                                }
                                // A non-empty page shorter than pageSize is also the last one: a
                                // first page of 12 stops further loading, while one of exactly 20
                                // still allows it.
                                if (ListUtils.isNotEmpty(list) && list.size() < pageSize) {
                                    xRecyclerView.setNoMore(true);
                                }
                            } else {
                                // A non-zero code leaves the list as it is and only stops the
                                // indicator.
                                completeLoading(applyTime);
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            DialogUtils.showToast(getActivity(), R.string.net_status_error);
                            completeLoading(applyTime);
                        }
                    });
        }
    }

    private void completeLoading(String applyTime) {
        if (TextUtils.isEmpty(applyTime)) {
            xRecyclerView.refreshComplete();
        } else {
            xRecyclerView.loadMoreComplete();
        }
    }

    public void resetView(List<UserRaiseProject.Result> dataList) {
        // The list and the empty view swap so exactly one is shown.
        if (dataList != null && dataList.size() > 0) {
            xRecyclerView.setVisibility(View.VISIBLE);
            recycler_empty.setVisibility(View.GONE);
        } else {
            xRecyclerView.setVisibility(View.GONE);
            recycler_empty.setVisibility(View.VISIBLE);
            updateEmptyMsg();
        }
    }

    /**
     * Subclasses can override this to show a different empty message; the text view is looked up
     * inside recycler_empty.
     */
    protected void updateEmptyMsg() {
        ((TextView)recycler_empty.findViewById(R.id.tv_msg)).setText(R.string.empty_msg_project_end);
    }

    /**
     * Returns the state value sent with each request; "0" also selects the detail screen on a tap.
     */
    protected abstract String getType();

}
