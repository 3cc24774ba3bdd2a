/*
 * Shows volunteer teams in a swipe-to-refresh list, where the integer type argument picks the
 * endpoint: 0 asks for recommended teams, and 2 asks for teams in the stored province, city and
 * country. prepareContentView reads the type, sets up the list and the refresh layout, then
 * fetches, and a swipe repeats the same fetch. Both outcomes stop the refresh spinner and dismiss
 * the loading dialog. Tapping a team opens its news screen.
 */
package com.mimedex.hxxt.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.bean.VolunteerTeamInfo;
import com.mimedex.hxxt.bean.res.Res137042;
import com.mimedex.hxxt.team.adapter.TeamAdapter;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.volunteer.activity.TeamNewsActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class BaseTeamFragment extends BaseListFragment {

    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private TeamAdapter mAdapter;
    /**
     * Read once from the arguments; Bundle.getInt returns 0 when the key is absent, which selects
     * the recommended list.
     */
    private int type;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fragment_base_team, null);
        ButterKnife.bind(this, contentView);
        type = getArguments().getInt("type");
        // The adapter must exist before getData runs, because the response callback writes into
        // it.
        initRecyclerView();
        initRefreshLayout();
        getData();
        return contentView;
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
        // Starts the spinner for the first fetch, which follows right after; both callbacks turn
        // it off.
        swipeRefreshLayout.setRefreshing(true);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new TeamAdapter(getActivity());
        // Item animations are turned off, so data changes are not animated row by row.
        xRecyclerView.setItemAnimator(null);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .visibilityProvider(mAdapter)
                .sizeResId(R.dimen.line_height)
                .color(ContextCompat.getColor(getActivity(), R.color.color_d9d9d9))
                .marginResId(R.dimen.left_right_margin)
                .build());
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<VolunteerTeamInfo>() {
            @Override
            public void onItemClick(View view, int position, VolunteerTeamInfo item) {
                // Both the team's id and its groupId are passed on; the long-click handler below
                // does nothing.
                TeamNewsActivity.startTeamNewsActivity(getActivity(),item.id,item.groupId);
            }

            @Override
            public void onItemLongClick(View view, int position, VolunteerTeamInfo item) {

            }
        });
    }

    private void getData() {
        String url = "";
        Map<String, String> params = new HashMap<>();
        // One request with page 0 and a page size of 1000 fetches up to 1000 teams at once; there
        // is no load-more.
        params.put("page", "0");
        params.put("pageSize", "1000");
        if(type == 0){
            //推荐团队
            url = "https://api.volunteer.example/app-fund/volunteer/team/getRecommendTeamList";
        } else if(type == 2) {
            //同城团队
            url = "https://api.volunteer.example/app-fund/volunteer/team/getTeamByCity";
            // Location ids come from AppConfig and are sent only with the same-city request.
            params.put("provinceId", AppConfig.getProvinceId(getActivity()));
            params.put("cityId", AppConfig.getCityId(getActivity()));
            params.put("countryId", AppConfig.getCountryId(getActivity()));
        }
        HttpRequester.getInstance(getActivity())
                .request(url,
                        Res137042.class,
                        params,
                        new ResponseListener<Res137042>() {
                            @Override
                            public void onResponse(Res137042 res) {
                                swipeRefreshLayout.setRefreshing(false);
                                mAdapter.setData(res.data);
                                DialogUtils.dismissLoading(mLoadingDialog);
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On error the spinner and the dialog are cleared, and the adapter
                                // keeps the teams it had before.
                                swipeRefreshLayout.setRefreshing(false);
                                DialogUtils.dismissLoading(mLoadingDialog);
                            }
                        });
    }
}
