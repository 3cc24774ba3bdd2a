/*
 * Shows a list of projects for one team id, fetched from the server page by page, with
 * pull-to-refresh and load-more. Subclasses supply only the status value, which is sent with every
 * request, so each subclass lists a different slice of the same endpoint. prepareContentView reads
 * the id from the arguments and sets up the list. The list's loading listener then drives getData,
 * whose callbacks fill the adapter and end with showEmpty, which switches between the list and the
 * empty view. Item taps open the project detail screen, and the tip-off callback opens the report
 * screen for that item's id.
 */
package com.mimedex.hxxt.volunteer.fragment;

import android.content.Intent;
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
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.baolaitong.xrecyclerview.ItemClickListener;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.bean.res.Res137039;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.volunteer.activity.ActiveDetailActivity;
import com.mimedex.hxxt.volunteer.activity.TipsOffActivity;
import com.mimedex.hxxt.volunteer.adapter.BaseActiveAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses must put the team id as a long under "id" in the arguments before the view is
 * created, as their newInstance factories do.
 */
public abstract class BaseActiveFragment extends BaseListFragment {

    /**
     * Rows asked for per page; a reply with fewer rows than this is treated as the last page.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.xRecyclerView)
    protected XRecyclerView xRecyclerView;

    protected BaseActiveAdapter mAdapter;

    /**
     * Read once from the arguments; it is -1 when no "id" was supplied, and is then sent as teamId
     * -1.
     */
    private long teamId;

    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;

    @BindView(R.id.tv_msg)
    TextView mTextEmpty;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_base_active, null);
        ButterKnife.bind(this, view);
        // getArguments() must be non-null here, so the fragment has to be built with arguments.
        teamId = getArguments().getLong("id", -1L);

        initXRecyclerView();

        return view;
    }

    private void initXRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingListener(loadingListener);

        mAdapter = new BaseActiveAdapter(getActivity());
        // The list keeps this second manager, because it replaces the one set at the top of this
        // method.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(mLinearLayoutManager);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity()).sizeResId(R.dimen.divider).color(getResources().getColor(R.color.color_f0)).build());
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        xRecyclerView.setPullRefreshEnabled(true);//下拉刷新效果
        xRecyclerView.setLoadingMoreEnabled(true);//上拉加载更多效果
        mAdapter.setItemListener(onItemClickListener);
        mAdapter.setTipOffListener(onTipsOffClickListener);
        // Starts in the refreshing state with an empty adapter; the first page is expected to
        // arrive through the onRefresh callback below.
        xRecyclerView.setRefreshing(true);
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // An empty lastTime makes getData ask for the first page and replace the adapter's
            // items.
            getData("", getProjectStatus());
        }

        @Override
        public void onLoadMore() {
            // The publish time of the last loaded item is the cursor for the next page, and the
            // rows that come back are appended.
            getData(mAdapter.getLastPublishTime(), getProjectStatus());
        }
    };

    /**
     * The value is sent as the "status" request parameter, so 40 gives status=40.
     */
    public abstract int getProjectStatus();

    ItemClickListener onItemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(getActivity(), ActiveDetailActivity.class);
            // position is used as an index into the adapter's item list, so it must match that
            // list's order.
            intent.putExtra("id", mAdapter.getItems().get(position).id);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            BaseActiveFragment.this.startActivity(intent);
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    };

    BaseActiveAdapter.TipOffListener onTipsOffClickListener = new BaseActiveAdapter.TipOffListener() {
        @Override
        public void onTipOff(Res137039.TeamProjectInfo item) {
            // Passes the team id, the constant 1 and the tapped project's id to the report screen.
            TipsOffActivity.startTipsOffActivity(getActivity(), teamId, 1, item.id);
        }
    };

    /**
     * lastTime empty means the list is replaced, otherwise appended. Offline, no request is sent
     * and the refresh indicators are stopped.
     */
    private void getData(final String lastTime, int status) {
        // Both indicators are stopped when offline, because the call may come from either a
        // refresh or a load-more.
        if (!DialogUtils.isNetworkAvailable(getActivity())) {
            DialogUtils.showToast(getActivity(), R.string.net_status_error);
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("teamId", String.valueOf(teamId));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // Left out for the first page, so only later pages carry the cursor.
        if (!TextUtils.isEmpty(lastTime))
            params.put("lastTime", lastTime);
        params.put("status", "" + status);
        HttpRequester.getInstance(getActivity()).request("https://api.example/app-fund/volunteer/team/project/getTeamProjectList", Res137039.class, params, new ResponseListener<Res137039>() {
            @Override
            public void onResponse(Res137039 response) {
                // Both indicators stop on every reply, whichever gesture started the request.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                if (response.getCode().equals("0")) {
                    // A refresh that returns no rows leaves the previous items in place, since
                    // neither setItems nor addItems runs.
                    if (ListUtils.isNotEmpty(response.data)) {
                        if (TextUtils.isEmpty(lastTime))
                            mAdapter.setItems(response.data);
                        else
                            mAdapter.addItems(response.data);
                        // With PAGE_SIZE 10, a page of 7 rows sets no-more, while exactly 10 rows
                        // keeps load-more on; if the next request then returns none, that also
                        // sets no-more.
                        if (response.data.size() < PAGE_SIZE) {
                            xRecyclerView.setNoMore(true);
                        }
                    } else {
                        xRecyclerView.setNoMore(true);
                    }
                } else {
                    // A non-zero code shows the server's message and leaves the list unchanged.
                    showToast(response.getMessage());
                }
                // Runs after every reply, so the empty view matches whatever the adapter holds
                // after this response.
                showEmpty();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request keeps the current items and only reports the failure.
                showToast(R.string.get_data_fail);
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                showEmpty();
            }
        });
    }

    /**
     * 无数据的时候显示
     */
    private void showEmpty() {
        // Decides only from the adapter's contents, so a failed first load with no items shows the
        // empty view.
        if (ListUtils.isNotEmpty(mAdapter.getItems())) {
            recycler_empty.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
        } else {
            // getString needs an attached fragment, so the text is set only while the fragment is
            // added; the visibility switch still runs either way.
            if (isAdded())
                mTextEmpty.setText(getString(R.string.activity_empty));
            recycler_empty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }
    }
}
