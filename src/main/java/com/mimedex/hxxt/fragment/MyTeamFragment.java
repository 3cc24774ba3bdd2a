/*
 * Shows the user's volunteer teams as one flat list split into three headed sections: teams
 * created, joined and followed. prepareContentView binds the views, builds the list and the
 * refresh layout, and then starts the first fetch. Pull-to-refresh and a sticky TeamStatusEnum
 * event rerun the same request. Every result, good or failed, stops the spinner and goes through
 * organizeData, which rebuilds the whole list and replaces the adapter's contents. The fragment is
 * registered on the default EventBus in onStart and unregistered in onPause.
 */
package com.mimedex.hxxt.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.VolunteerTeamInfo;
import com.mimedex.hxxt.bean.res.Res137001;
import com.mimedex.hxxt.net.HttpManager;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.observer.Watcher;
import com.mimedex.hxxt.util.CollectionUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.volunteer.activity.TeamNewsActivity;
import com.mimedex.hxxt.volunteer.adapter.VolunteerTeamAdapter;
import com.mimedex.hxxt.volunteer.inter.TeamStatusEnum;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTeamFragment extends BaseListFragment{

    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private VolunteerTeamAdapter mAdapter;

    private Watcher watcher;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_base_team, null);
        // Binding has to happen before the two init calls, because they use the bound list and
        // refresh views.
        ButterKnife.bind(this, view);
        watcher = Watcher.getInstance();
        // The adapter is created here, and the response handler calls mAdapter.setTeams, so this
        // must run before getData.
        initRecyclerView();
        initRefreshLayout();
        getData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if an already registered subscriber registers again, so the check keeps
        // repeated onStart calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_green_light));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // The spinner shows until the first response arrives. Both the success and error paths
        // turn it off.
        swipeRefreshLayout.setRefreshing(true);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        mAdapter = new VolunteerTeamAdapter(getActivity());
        // With no item animator, each full list replacement from setTeams is redrawn directly,
        // without change animations.
        xRecyclerView.setItemAnimator(null);
        xRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new VolunteerTeamAdapter.OnTeamItemClickListener() {
            @Override
            public void onItemClick(int position, VolunteerTeamInfo item) {
                // Relation types 0 to 3 open the team news screen with the row's id and groupId.
                // Any other value makes the tap do nothing.
                switch (item.ralationType) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        TeamNewsActivity.startTeamNewsActivity(getActivity(), item.id, item.groupId);
                        break;
                    default:
                        break;
                }
            }
        });
        // All four casts need VolunteerTeamAdapter to implement each divider provider interface.
        // If it stopped doing so, a ClassCastException would be thrown here while the list is
        // being set up.
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorProvider((FlexibleDividerDecoration.ColorProvider) mAdapter)
                .visibilityProvider((FlexibleDividerDecoration.VisibilityProvider) mAdapter)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) mAdapter)
                .marginProvider((HorizontalDividerItemDecoration.MarginProvider) mAdapter)
                .build());
    }

    /**
     * 获取团队信息
     */
    private void getData() {
        String interfaceId = "https://service.example/app-fund/volunteer/team/getVolunteerTeam";
        Map<String, String> params = null;
        HttpManager.getInstance(getActivity()).request(interfaceId, Res137001.class, params, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                // The cast is valid because Res137001.class is passed to the request as the
                // response type.
                Res137001 res = (Res137001) response;
                swipeRefreshLayout.setRefreshing(false);
                // Only code "0" counts as success. Any other code shows the server's message and
                // falls back to the empty three-section list.
                if (res.code.equals("0")) {
                    organizeData(res.data, true);
                } else {
                    showToast(res.message);
                    organizeData(null, false);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                showToast(R.string.get_data_fail);
                // A network failure gives the same layout as a rejected response: three section
                // headers with no teams under them.
                organizeData(null, false);
            }
        });
    }

    /**
     * 数据整理
     */
    public void organizeData(Res137001.VolunteerTeamHome data, boolean datavalid) {
        //新建团队
        VolunteerTeamInfo teamInfo = new VolunteerTeamInfo();
        // Header rows are VolunteerTeamInfo objects with itemType 0, placed in the same list as
        // the team rows. The adapter tells them apart by itemType.
        teamInfo.name = "我创建的";
        teamInfo.itemType = 0;
        //加入团队
        VolunteerTeamInfo teamInfo1 = new VolunteerTeamInfo();
        teamInfo1.name = "我加入的";
        teamInfo1.itemType = 0;
        //关注团队
        VolunteerTeamInfo teamInfo2 = new VolunteerTeamInfo();
        teamInfo2.name = "我关注的";
        teamInfo2.itemType = 0;
        //汇集数据
        List<VolunteerTeamInfo> list = new ArrayList<>();
        // On invalid data, only the three headers are added and their count fields keep the
        // object's default. The valid branch reads data's three lists, so data must be non-null
        // whenever datavalid is true.
        if (!datavalid) {
            list.add(teamInfo);
            list.add(teamInfo1);
            list.add(teamInfo2);
        } else {
            // Each header comes right before its teams, and its count is set to their number. For
            // example, two created, none joined and one followed gives six rows: created header
            // (count 2), team, team, joined header (count 0), followed header (count 1), team.
            list.add(teamInfo);
            if (CollectionUtils.isNotEmpty(data.createTeamList)) {
                list.addAll(data.createTeamList);
                teamInfo.count = getItemCount(data.createTeamList);
            } else {
                teamInfo.count = 0;
            }
            list.add(teamInfo1);
            if (CollectionUtils.isNotEmpty(data.joinTeamList)) {
                list.addAll(data.joinTeamList);
                teamInfo1.count = getItemCount(data.joinTeamList);
            } else {
                teamInfo1.count = 0;
            }
            list.add(teamInfo2);
            if (CollectionUtils.isNotEmpty(data.attentionTeamList)) {
                list.addAll(data.attentionTeamList);
                teamInfo2.count = getItemCount(data.attentionTeamList);
            } else {
                teamInfo2.count = 0;
            }
        }
        mAdapter.setTeams(list);
    }

    private int getItemCount(List<VolunteerTeamInfo> list) {
        // Returns 0 for either a null or an empty list.
        return CollectionUtils.isNotEmpty(list) ? list.size() : 0;
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            getData();
        }

        @Override
        public void onLoadMore() {
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here means events posted while the fragment is paused are not handled
        // until onStart registers it again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Because the subscription is sticky, an event posted while the fragment was unregistered is
     * delivered as soon as onStart registers it, which triggers a refetch.
     */
    @Subscribe(sticky = true)
    public void createNewTeam(TeamStatusEnum event) {
        LogUtils.debug("event " + event.toString());
        getData();
        // Removing the sticky event keeps it from being delivered again, and causing another
        // fetch, on every later onStart.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
