/*
 * Shows a team's projects in a pull-to-refresh list that pages by page number. prepareContentView
 * binds the views, registers with the shared TeamEventDispatcher, reads teamId and showPublish
 * from the arguments and sets up the list, whose setRefreshing(true) starts the first load. The
 * page field tracks the last requested page: refresh, publishActive and delete reset it to 0 and
 * replace the data, and load-more increments it and appends. A failed load-more steps page back,
 * so the same page is requested again, and showEmpty runs after every reply.
 */
package com.mimedex.hxxt.team.fragment;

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
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res137026;
import com.mimedex.hxxt.bean.res.Res137039;
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.event.listener.TeamEventListener;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.team.adapter.TeamActivitiesAdapter;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.volunteer.inter.IChangeEvent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamActivitiesFragment extends BaseListFragment implements TeamEventListener {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recyclerEmpty;

    @BindView(R.id.tv_msg)
    TextView mTextEmpty;

    private TeamActivitiesAdapter mAdapter;

    private TeamEventDispatcher watcher;

    /**
     * Zero-based index of the last page requested. onRefresh resets it, onLoadMore increments it
     * before sending, and a failed load-more winds it back.
     */
    private int page = 0;

    /**
     * Twenty items per request; a non-empty reply shorter than this ends load-more.
     */
    private final int pageSize = 20;


    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_team_activities, null);
        ButterKnife.bind(this, view);
        watcher = TeamEventDispatcher.getInstance();
        // The dispatcher is shared, so this registration is undone in onDetach; after that,
        // dispatcher events no longer reach this fragment.
        watcher.addEventListener(this);

        // A missing "teamId" gives -1, which is then sent with each request.
        teamId = getArguments().getLong("teamId", -1);
        // Bundle.getBoolean returns false when the key is absent.
        showPublish = getArguments().getBoolean("showPublish");
        initRecyclerView();
        return view;
    }

    private boolean showPublish;

    @Override
    public void onDetach() {
        super.onDetach();
        watcher.removeEventListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void changeFarNum(Res137039.TeamProjectInfo info) {
    }

    public void changeNum(IChangeEvent event) {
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
        mAdapter = new TeamActivitiesAdapter(getActivity());
        xRecyclerView.setAdapter(mAdapter);

        xRecyclerView.setLoadingListener(loadingListener);

        // The adapter is the visibilityProvider, so it decides per position whether a divider is
        // drawn.
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).visibilityProvider(mAdapter).sizeResId(R.dimen.line_height).color(ContextCompat.getColor(getActivity(), R.color.color_d9d9d9)).marginResId(R.dimen.left_right_margin).build());

        // Starts the refresh state, which calls onRefresh; this is what loads page 0 the first
        // time.
        xRecyclerView.setRefreshing(true);
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // Resetting first makes page and the request agree: both are 0, so the reply replaces
            // the list.
            page = 0;
            getData(page);
        }

        @Override
        public void onLoadMore() {
            // Pre-increment, so page already holds the requested number before the reply arrives:
            // from page 0 the first load-more requests page 1.
            getData(++page);
        }
    };

    private void getData(final int pageNum) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("teamId", String.valueOf(teamId));

        HttpRequester.with(getActivity()).request("https://api.server.example/app-fund/volunteer/team/project/getTeamProjectList", Res137039.class, map, new ResponseListener<Res137039>() {
            @Override
            public void onResponse(Res137039 res) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                if (res.code.equals("0")) {
                    // Only page 0 replaces the adapter's data; every later page is appended.
                    if (pageNum == 0) {
                        mAdapter.setData(res.data);
                    } else {
                        mAdapter.appendData(res.data);
                    }
                    // A short, non-empty reply ends the list: 12 of 20 turns load-more off. An
                    // empty reply leaves load-more on, and so does a full one.
                    if (ListUtils.hasItems(res.data) && res.data.size() < pageSize)
                        xRecyclerView.setNoMore(true);
                } else {
                    // This reply type exposes code and message as fields instead of the getters
                    // used by the other lists.
                    showToast(res.message);
                }
                showEmpty();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A fixed failure message is shown, and load-more stays enabled so the user can
                // try again.
                showToast(R.string.get_data_fail);
                // If page 2 fails while page is still 2, page drops to 1 and the next load-more
                // asks for 2 again. If a refresh has reset page to 0 in the meantime, page differs
                // from pageNum and is left alone.
                if (pageNum > 0 && page == pageNum)
                    page = pageNum - 1;
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                showEmpty();
            }
        });
    }

    /**
     * Checks the adapter's whole list, so earlier pages stay visible when a later request fails or
     * comes back empty.
     */
    private void showEmpty() {
        if (ListUtils.hasItems(mAdapter.getList())) {
            recyclerEmpty.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTextEmpty.setText("暂无活动");
            recyclerEmpty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void publishNotice() {

    }

    @Override
    public void publishReport() {

    }

    /**
     * Runs when the dispatcher reports a published project; the info argument is not used.
     */
    @Override
    public void publishActive(Res137039.TeamProjectInfo info) {
        // Reloads from page 0 and resets the page field. The reply replaces the data
        // because pageNum is 0.
        page = 0;
        getData(0);
    }

    @Override
    public void publishTopic() {

    }

    @Override
    public void support(Res137026.CardMessageInfo item) {

    }

    @Override
    public void support(int eventId) {
        // This callback only logs the id; nothing on screen changes.
        LogUtils.log("position = " + eventId);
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

    /**
     * Every delete event reloads from page 0, whatever eventId it carries.
     */
    @Override
    public void delete(int eventId) {
        page = 0;
        getData(0);
    }

}
