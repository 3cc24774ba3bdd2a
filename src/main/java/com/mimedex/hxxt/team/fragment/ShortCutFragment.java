/*
 * Shows a team's reports in a pull-to-refresh list that pages by publish time, using the same flow
 * as the notice list. prepareContentView binds the views, registers with the shared
 * TeamEventDispatcher, reads the team id and sets up the list, whose setRefreshing(true) starts
 * the first load. Refresh, publishReport and delete with eventId 3 fetch with an empty lastTime,
 * so the reply replaces the adapter's data. Load-more sends the last item's publishTime and
 * appends the reply. A long press on an item opens its detail screen, and the listener is removed
 * in onDestroy.
 */
package com.mimedex.hxxt.team.fragment;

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
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res137026;
import com.mimedex.hxxt.bean.res.Res137028;
import com.mimedex.hxxt.bean.res.Res137032;
import com.mimedex.hxxt.bean.res.Res137039;
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.event.listener.TeamEventListener;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.team.activity.ShortCutDetailActivity;
import com.mimedex.hxxt.team.adapter.ShortCutAdapter;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.activity.TipsOffActivity;
import com.mimedex.hxxt.volunteer.adapter.ReportAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class ShortCutFragment extends BaseListFragment implements TeamEventListener {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recyclerEmpty;

    @BindView(R.id.tv_msg)
    TextView mTextEmpty;

    private ShortCutAdapter mAdapter;
    /**
     * Sent as the page size and also used as the end-of-list threshold: any reply shorter than 10
     * items ends load-more.
     */
    private static final int pageSize = 10;
    private TeamEventDispatcher watcher;


    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_team_activities, null);
        ButterKnife.bind(this, view);
        watcher = TeamEventDispatcher.getInstance();
        watcher.addEventListener(this);

        // Falls back to -1 when the arguments carry no "teamId". The value is sent with every
        // request and passed to the tip-off screen.
        teamId = getArguments().getLong("teamId", -1);
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the addEventListener call in prepareContentView. Until
        // this runs, dispatcher events keep reaching this fragment.
        watcher.removeEventListener(this);
    }

    private long teamId;

    private void initRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setStatusTextColor(R.color.color_898989);

        xRecyclerView.setLoadingListener(loadingListener);

        mAdapter = new ShortCutAdapter(getActivity());
        xRecyclerView.setAdapter(mAdapter);
        // The adapter decides per position whether a divider is drawn, because it is passed as the
        // visibilityProvider.
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).visibilityProvider(mAdapter).sizeResId(R.dimen.line_height).color(ContextCompat.getColor(getActivity(), R.color.color_d9d9d9)).marginResId(R.dimen.left_right_margin).build());

        // The click listener is a field initialised at construction, so it is already set when it
        // is handed to the adapter here.
        mAdapter.setOnItemClickListener(onItemClickListener);

        // Starts the refresh state, which calls onRefresh; this is how the first page gets loaded.
        xRecyclerView.setRefreshing(true);
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            getData("");
        }

        @Override
        public void onLoadMore() {
            // The cursor for the next page is the publishTime of the last item currently in the
            // adapter.
            Res137032.VolunteerReportInfoNew item = (Res137032.VolunteerReportInfoNew) mAdapter.getLastPositionObject();
            getData(item.publishTime);
        }
    };

    BaseListAdapter.OnItemClickListener onItemClickListener = new BaseListAdapter.OnItemClickListener() {

        @Override
        public void onItemLongClick(View childView, int adapterPosition, Object object) {
            // The long-pressed item is cast to VolunteerReportInfoNew, and its id opens the detail
            // screen.
            Res137032.VolunteerReportInfoNew topic = ((Res137032.VolunteerReportInfoNew) object);
            ShortCutDetailActivity.startShortCutDetailActivity(getActivity(), topic.id);
        }

        @Override
        public void onItemClick(View childView, int adapterPosition, Object object) {

        }
    };

    ReportAdapter.ReportTipOffListener onTipsOffClickListener = new ReportAdapter.ReportTipOffListener() {

        @Override
        public void onTipOff(Res137032.VolunteerReportInfoNew vrin) {
            TipsOffActivity.startTipsOffActivity(getActivity(), teamId, 3, vrin.id);
        }

    };

    /**
     * An empty or null lastTime selects a first-page load that replaces the data; any other value
     * appends. The callback reads the captured lastTime to choose.
     */
    private void getData(final String lastTime) {
        Map<String, String> map = new HashMap<>();
        // The first request leaves out "lastTime" altogether, instead of sending it empty.
        if (!TextUtils.isEmpty(lastTime)) {
            map.put("lastTime", lastTime);
        }
        map.put("pageSize", String.valueOf(pageSize));
        map.put("teamId", String.valueOf(teamId));

        HttpRequester.with(getActivity()).request("https://api.server.example/app-fund/volunteer/report/getReportList", Res137032.class, map, new ResponseListener<Res137032>() {

            @Override
            public void onResponse(Res137032 res) {
                // Both loading indicators are stopped, whichever one started this request.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Only code "0" updates the list; any other code keeps the current items and shows
                // the server's message.
                if (res.getCode().equals("0")) {
                    if (TextUtils.isEmpty(lastTime)) {
                        mAdapter.setData(res.data);
                    } else {
                        mAdapter.appendData(res.data);
                    }
                    // For example, 4 items in reply to a request for 10 turn load-more off.
                    // Exactly 10 leave it on, so another request follows.
                    if (res.data.size() < pageSize)
                        xRecyclerView.setNoMore(true);
                } else {
                    showToast(res.getMessage());
                }
                showEmpty();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // On a network failure the empty state is re-evaluated first and then load-more is
                // disabled; pull-to-refresh still works.
                showEmpty();
                xRecyclerView.setNoMore(true);
            }
        });
    }


    /**
     * Uses the adapter's full list, so items from earlier pages stay visible when a later page
     * comes back empty or fails.
     */
    private void showEmpty() {
        if (ListUtils.hasItems(mAdapter.getList())) {
            recyclerEmpty.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTextEmpty.setText("暂无简报");
            recyclerEmpty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void publishNotice() {

    }

    @Override
    public void publishReport() {
        // Runs when the dispatcher reports a published report, and reloads from the first page so
        // the list is replaced.
        getData("");
    }

    @Override
    public void publishActive(Res137039.TeamProjectInfo info) {

    }

    @Override
    public void publishTopic() {

    }

    @Override
    public void support(Res137026.CardMessageInfo item) {

    }

    @Override
    public void support(int eventId) {

    }

    @Override
    public void oppose(Res137026.CardMessageInfo item) {

    }

    @Override
    public void oppose(int eventId) {

    }

    @Override
    public void comment(Res137026.CardMessageInfo item) {

    }

    @Override
    public void comment(int eventId) {

    }

    @Override
    public void collect() {

    }

    @Override
    public void collect(int eventId, boolean collected) {

    }

    @Override
    public void delete(int eventId) {
        // Only eventId 3 causes a reload from the first page; any other id is ignored.
        switch (eventId) {
            case 3:
                getData("");
                break;
        }
    }


}
