/*
 * Lists the teams that one member belongs to. prepareContentView sets up the RecyclerView, its
 * adapter, dividers and tap handling. prepareContentData then asks getMemberTeam for the fundId in
 * the "id" extra and feeds the result to the adapter. After a response that carries data,
 * isShowEmpty switches between the list and the empty layout. Tapping a row opens that team's news
 * screen.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.adapter.TeamMemberJoinTeamAdapter;
import com.mimedex.hxxt.bean.VolunteerTeamInfo;
import com.mimedex.hxxt.bean.res.Res137054;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.activity.TeamNewsActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class TeamMemberJoinTeamListsActivity extends ToolBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;

    /**
     * Created in prepareContentView and filled by the response handler, so prepareContentView must
     * run before any response arrives.
     */
    private TeamMemberJoinTeamAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_team_list;
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // The base toolbar setup runs first. The back-button layout is then inflated into the
        // toolbar, and the title is set on it.
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backImg = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleTv = (TextView) toolbar.findViewById(R.id.text_title);
        titleTv.setText("参加的组织");
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void prepareContentView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mAdapter = new TeamMemberJoinTeamAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // The adapter doubles as the divider visibility provider, so it decides which rows get a
        // divider. Each divider is line_height thick in color_f0.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).visibilityProvider(mAdapter).sizeResId(R.dimen.line_height).color(getResources().getColor(R.color.color_f0)).build());

        // Long presses are accepted and ignored; only a normal tap acts.
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<VolunteerTeamInfo>() {
            @Override
            public void onItemClick(View v, int pos, VolunteerTeamInfo data) {
                // A tap opens the team, with its groupId and id.
                openTeamNews(v, pos, data);
            }

            @Override
            public void onItemLongClick(View v, int pos, VolunteerTeamInfo data) {
            }

            // The team's groupId travels under the "strings" key and its id under "id".
            private void openTeamNews(View v, int pos, VolunteerTeamInfo data) {
                Intent intent = new Intent(TeamMemberJoinTeamListsActivity.this, TeamNewsActivity.class);
                intent.putExtra("strings", data.groupId);
                intent.putExtra("id", data.id);
                startActivity(intent);
            }

        });
    }

    @Override
    public void prepareContentData() {
        // This screen has no -1 check. A missing extra sends "-1" as the fundId.
        long id = getIntent().getLongExtra("id", -1);
        mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
        Map<String, String> params = new HashMap<>();
        params.put("fundId", String.valueOf(id));
        HttpRequester.getInstance().request("https://app.volunteer.example/app-fund/volunteer/team/getMemberTeam", Res137054.class, params, new ResponseListener<Res137054>() {
            @Override
            public void onResponse(Res137054 response) {
                handleMemberTeams(response);
            }

            // The loading dialog closes first on every response.
            void handleMemberTeams(Res137054 response) {
                DialogUtils.dismissLoading(mLoadingDialog);
                // With null data the handler returns before isShowEmpty, so neither the list nor
                // the empty view changes visibility.
                if (response.data == null) {
                    return;
                }
                if ("0".equals(response.code)) {
                    mAdapter.setData(response.data);
                } else {
                    DialogUtils.showMessage(TeamMemberJoinTeamListsActivity.this, response.message);
                }
                // Passes true, which shows the empty layout, when ListUtils.hasItems reports the
                // returned list has nothing in it.
                isShowEmpty(!ListUtils.hasItems(response.data));
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only closes the dialog, leaving the views as laid out.
                DialogUtils.dismissLoading(mLoadingDialog);
            }
        });
    }

    /**
     * Exactly one of the list and the empty layout is visible after each call.
     */
    private void isShowEmpty(boolean empty) {
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        recycler_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
