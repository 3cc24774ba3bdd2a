/*
 * Shows a team's notifications in a pull-to-refresh list that pages by publish time.
 * prepareContentView binds the views, registers the fragment with the shared TeamEventDispatcher,
 * reads the team id from the arguments and sets up the list, whose setRefreshing(true) starts the
 * first load. Refresh and the dispatcher's publishNotice both fetch with an empty lastTime, so the
 * reply replaces the adapter's data. Load-more passes the publishTime of the last shown item, so
 * its reply is appended. After every reply or failure showEmpty switches between the list and the
 * empty-state panel, and the listener is removed again in onDetach.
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
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res137026;
import com.mimedex.hxxt.bean.res.Res137036;
import com.mimedex.hxxt.bean.res.Res137039;
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.event.listener.TeamEventListener;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.team.adapter.NoticeAdapter;
import com.mimedex.hxxt.util.ListUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class NoticeFragment extends BaseListFragment implements TeamEventListener {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recyclerEmpty;

    @BindView(R.id.tv_msg)
    TextView mTextEmpty;

    private NoticeAdapter mAdapter;
    /**
     * Sent as the page size and also used as the end-of-list threshold: a reply with fewer items,
     * e.g. 7 of 10, means there is nothing more to load.
     */
    private static final int pageSize = 10;
    private TeamEventDispatcher watcher;


    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_team_activities, null);
        ButterKnife.bind(this, view);
        watcher = TeamEventDispatcher.getInstance();
        // The dispatcher is a shared instance, so this registration is paired with the removal in
        // onDetach; without that, events would keep reaching the detached fragment.
        watcher.addEventListener(this);

        // Falls back to -1 when the arguments hold no "teamId", and that value is then sent to the
        // server as is.
        teamId = getArguments().getLong("teamId", -1);
        initRecyclerView();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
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

        // loadingListener is a field initialised when the fragment is constructed, so it is
        // already non-null when this runs.
        xRecyclerView.setLoadingListener(loadingListener);

        mAdapter = new NoticeAdapter(getActivity());
        xRecyclerView.setAdapter(mAdapter);
        // The adapter acts as visibilityProvider, so it decides per position whether a divider is
        // drawn; size, grey color and side margins come from resources.
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).visibilityProvider(mAdapter).sizeResId(R.dimen.line_height).color(ContextCompat.getColor(getActivity(), R.color.color_d9d9d9)).marginResId(R.dimen.left_right_margin).build());

        // Starts the refresh state, which calls onRefresh on the listener set above; this is the
        // only place the initial load is started.
        xRecyclerView.setRefreshing(true);
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            getData("");
        }

        @Override
        public void onLoadMore() {
            // The last item's publishTime is the cursor, so the next request continues from the
            // last item already shown.
            Res137036.VolunteerNotificationInfo item = (Res137036.VolunteerNotificationInfo) mAdapter.getLastPositionObject();
            getData(item.publishTime);
        }
    };

    /**
     * An empty or null lastTime means a first-page load, and any other value means a follow-up
     * page. The callback captures it to choose between replace and append.
     */
    private void getData(final String lastTime) {
        Map<String, String> map = new HashMap<>();
        // For the first page the parameter is left out entirely rather than sent empty.
        if (!TextUtils.isEmpty(lastTime)) {
            map.put("lastTime", lastTime);
        }
        map.put("pageSize", String.valueOf(pageSize));
        map.put("teamId", String.valueOf(teamId));

        HttpRequester.with(getActivity()).request("https://api.server.example/app-fund/volunteer/report/getNotificationList", Res137036.class, map, new ResponseListener<Res137036>() {

            @Override
            public void onResponse(Res137036 res) {
                // Both loading indicators are stopped, whichever kind of load was in flight.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Only code "0" counts as success; any other code leaves the current list
                // untouched and shows the server's message.
                if (res.getCode().equals("0")) {
                    if (TextUtils.isEmpty(lastTime)) {
                        mAdapter.setData(res.data);
                    } else {
                        mAdapter.appendData(res.data);
                    }
                    // With pageSize 10, a reply of 7 items turns load-more off. A full reply of 10
                    // leaves it on, so one more request follows, and it may return zero items.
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
                // A network failure turns load-more off, while pull-to-refresh stays available.
                xRecyclerView.setNoMore(true);
                showEmpty();
            }
        });
    }


    /**
     * Checks the adapter's whole list, not the last reply, so an empty or failed later page keeps
     * the items already loaded visible.
     */
    private void showEmpty() {
        if (ListUtils.hasItems(mAdapter.getList())) {
            recyclerEmpty.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTextEmpty.setText("暂无通知");
            recyclerEmpty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void publishNotice() {
        getData("");
    }

    /**
     * This and every other event callback below do nothing here; publishNotice is the only event
     * this fragment reacts to.
     */
    @Override
    public void publishReport() {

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

    }


}
