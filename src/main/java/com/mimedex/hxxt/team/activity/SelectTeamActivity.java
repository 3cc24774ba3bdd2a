/*
 * Lets the user pick one volunteer team from the published team list and returns it to the caller.
 * startSelectTeamActivityForResult launches the page for a result; prepareContentView builds the
 * list, click listener and divider, and prepareContentData fetches up to 1000 teams in one request
 * under a loading dialog. A tap on a row puts that team in the result intent under "info" with
 * RESULT_OK and finishes, and the caller receives it in onActivityResult with the request code it
 * passed.
 */
package com.mimedex.hxxt.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.VolunteerTeamInfo;
import com.mimedex.hxxt.bean.res.Res137063;
import com.mimedex.hxxt.team.adapter.TeamAdapter;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

/**
 *     选择团队
 */

public class SelectTeamActivity extends ToolBarActivity {

    /**
     * A request code callers can pass to startSelectTeamActivityForResult and then match in
     * onActivityResult; this class itself never reads it.
     */
    public static final int REQUEST_SELECT_TEAM = 17;
    /**
     * Assigned by SelectTeamActivity_ViewBinding and cleared by its unbind.
     */
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;

    private TeamAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_team;
    }

    @Override
    public void prepareContentView() {
        initRecyclerView();
    }

    @Override
    public void prepareContentData() {
        getData();
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText(R.string.select_team);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        // Created before the divider below because the adapter also serves as its
        // visibilityProvider and decides which rows draw a divider.
        mAdapter = new TeamAdapter(this);
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // A tap picks the team, returned as the "info" extra.
                selectTeam(view, position, (VolunteerTeamInfo) data);
            }

            @Override
            public void onItemLongClick(View view, int position, Object data) {
                ignoreTeam(view, position, (VolunteerTeamInfo) data);
            }

            private void ignoreTeam(View view, int position, VolunteerTeamInfo info) {

            }

            /**
             * 返回所选团队并关闭页面
             */
            private void selectTeam(View view, int position, VolunteerTeamInfo info) {
                Intent intent = new Intent();
                intent.putExtra("info", info);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Removing the item animator means the rows redraw when setData replaces them, with no
        // change animation.
        xRecyclerView.setItemAnimator(null);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .visibilityProvider(mAdapter)
                .sizeResId(R.dimen.line_height)
                .color(ContextCompat.getColor(this,R.color.color_d9d9d9))
                .marginResId(R.dimen.left_right_margin)
                .build());
    }

    private void getData() {
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        Map<String, String> map = new HashMap<>();
        // One large page stands in for paging here: the request sends pageSize as the string
        // "1000" and no page number, so the list shows at most what the server returns for that
        // single page.
        map.put("pageSize", "1000");
        HttpRequester.getInstance(this).request("https://app.example/app-fund/volunteer/team/getPublishTeamList",
                Res137063.class, map, new ResponseListener<Res137063>() {
                    @Override
                    public void onResponse(Res137063 res137063) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        // A non-"0" code is ignored without a message, and a network error only
                        // closes the dialog, so in both cases the list keeps whatever it held
                        // before.
                        if (res137063.code.equals("0")) {
                            mAdapter.setData(res137063.data);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                    }
                });

    }

    /**
     * The result comes back to the given activity's onActivityResult under requestCode, with the
     * chosen team in the "info" extra.
     */
    public static void startSelectTeamActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectTeamActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

}
