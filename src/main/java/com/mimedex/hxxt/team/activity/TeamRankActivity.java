/*
 * Shows the team ranking in a pull-to-refresh list, with loading more turned off. The list's
 * refresh listener calls getData, which requests the whole ranking with no parameters. Each
 * response or error ends the refresh indicator, and showEmpty then picks between the list and the
 * empty view based on what the adapter holds. Tapping a team opens GrowthIndexActivity with that
 * team's id.
 */
package com.mimedex.hxxt.team.activity;

import android.content.Intent;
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
import com.mimedex.hxxt.activity.AboutItemActivity;
import com.mimedex.hxxt.activity.GrowthIndexActivity;
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.bean.VolunteerTeamInfo;
import com.mimedex.hxxt.bean.res.Res137061;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.team.adapter.TeamRankAdapter;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.ListUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Map;

/**
 * 战队排行
 */
public class TeamRankActivity extends ToolBarActivity {
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.recyclerView)
    XRecyclerView xRecyclerView;

    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    @BindView(R.id.tv_msg)
    TextView mTextEmpty;

    private TeamRankAdapter mAdapter;

    /**
     * Only pull-to-refresh triggers a request. onLoadMore is empty because loading more is
     * disabled in initXRecyclerView.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {

        @Override
        public void onRefresh() {
            getData();
        }

        @Override
        public void onLoadMore() {}
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_list;
    }

    @Override
    public void prepareContentView() {
        initXRecyclerView();
    }

    @Override
    public void prepareContentData() {

    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Removes the toolbar's default content insets before the custom back/title layout is
        // inflated into it.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText(R.string.team_rank_title);
        TextView bar_right_text = (TextView) toolbar.findViewById(R.id.bar_right_text);
        bar_right_text.setVisibility(View.VISIBLE);
        bar_right_text.setText("说明");
        // The "说明" action opens AboutItemActivity with subject 20 and the ranking intro title
        // resource.
        bar_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamRankActivity.this, AboutItemActivity.class);
                intent.putExtra("subject", 20);
                intent.putExtra("titleResId", R.string.team_rank_intro);
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initXRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        // The loading listener and, further down, the adapter are attached before
        // setRefreshing(true) starts the first refresh.
        xRecyclerView.setLoadingListener(loadingListener);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(false);
        //不加载更多
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.line_height).color(getResources().getColor(R.color.color_d3d3d4)).marginResId(R.dimen.left_right_margin).build());

        mAdapter = new TeamRankAdapter(this);
        xRecyclerView.setAdapter(mAdapter);
        // Puts the list into its refreshing state when the screen is set up.
        xRecyclerView.setRefreshing(true);
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<VolunteerTeamInfo>() {
            @Override
            public void onItemClick(View view, int pos, VolunteerTeamInfo item) {
                Intent intent = new Intent(TeamRankActivity.this,GrowthIndexActivity.class);
                // Passes the tapped team's id under "id".
                intent.putExtra("id",item.id);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int pos, VolunteerTeamInfo info) {

            }
        });
    }

    private void getData() {
        // Passes a null parameter map, so the whole ranking comes back in one request.
        HttpRequester.getInstance(this).request("https://app.example/app-fund/volunteer/team/getTeamRankList", Res137061.class, (Map<String, String>) null, new ResponseListener<Res137061>() {
            @Override
            public void onResponse(Res137061 response) {
                // refreshComplete runs in both callbacks, so the refresh indicator stops whatever
                // the outcome.
                xRecyclerView.refreshComplete();
                // A code other than "0" keeps the adapter's previous list. For example, if a
                // refresh fails while 20 teams are already shown, showEmpty keeps the list
                // visible.
                if (response.code.equals("0")) {
                    mAdapter.setData(response.data);
                }
                showEmpty();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                xRecyclerView.refreshComplete();
                showEmpty();
            }
        });
    }

    //显示列表为空情况
    private void showEmpty() {
        // The decision depends only on the adapter's current list, not on the last response. So
        // after an error, the empty view appears only if nothing was loaded before.
        if (ListUtils.isNotEmpty(mAdapter.getList())) {
            recycler_empty.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTextEmpty.setText("数据为空");
            recycler_empty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }
    }

}
