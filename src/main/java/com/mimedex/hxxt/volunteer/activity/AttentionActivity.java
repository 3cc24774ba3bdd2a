package com.mimedex.hxxt.volunteer.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res137058;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.adapter.AttentionAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注的志愿者: the users who follow a team, newest first, paged by the follow time of the last row.
 * A row opens the member's page.
 */
public class AttentionActivity extends ToolBarActivity {

    private static final int PAGE_SIZE = 20;

    private XRecyclerView xRecyclerView;
    private LinearLayout recycler_empty;
    private AttentionAdapter mAdapter;
    private long teamId = -1;

    public static void startAttentionActivity(Context context, long teamId) {
        Intent intent = new Intent(context, AttentionActivity.class);
        intent.putExtra("id", teamId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText("关注的志愿者");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void prepareContentView() {
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
        recycler_empty = (LinearLayout) findViewById(R.id.recycler_empty);
        TextView tvMsg = (TextView) findViewById(R.id.tv_msg);
        tvMsg.setText("暂时没有关注的志愿者");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        mAdapter = new AttentionAdapter(this);
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .visibilityProvider(mAdapter)
                .sizeResId(R.dimen.line_height)
                .color(ContextCompat.getColor(this, R.color.color_d9d9d9))
                .build());
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getAttentionUserList("");
            }

            @Override
            public void onLoadMore() {
                List<Res137058.VolunteerTeamAttentionMember> items = mAdapter.getItems();
                if (ListUtils.isNotEmpty(items)) {
                    getAttentionUserList(items.get(items.size() - 1).attentionTime);
                } else {
                    getAttentionUserList("");
                }
            }
        });
    }

    @Override
    public void prepareContentData() {
        teamId = getIntent().getLongExtra("id", -1);
        if (teamId == -1) {
            showToast("获取数据失败");
            return;
        }
        xRecyclerView.setRefreshing(true);
    }

    /**
     * An empty lastTime asks for the first page, which replaces the list; otherwise the page after
     * that follow time is appended.
     */
    private void getAttentionUserList(final String lastTime) {
        if (!DialogUtils.isNetworkAvailable(this)) {
            finishLoading();
            DialogUtils.showMessage(this, R.string.net_status_error);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(teamId));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        if (!TextUtils.isEmpty(lastTime)) {
            params.put("lastTime", lastTime);
        }
        HttpRequester.getInstance(this).request(AppConfig.ATTENTION_USER_LIST_URL, Res137058.class, params, new ResponseListener<Res137058>() {
            @Override
            public void onResponse(Res137058 res) {
                finishLoading();
                if ("0".equals(res.code)) {
                    List<Res137058.VolunteerTeamAttentionMember> list = res.data == null
                            ? new ArrayList<Res137058.VolunteerTeamAttentionMember>() : res.data;
                    if (TextUtils.isEmpty(lastTime) || mAdapter.getItems() == null) {
                        mAdapter.setItems(list);
                    } else {
                        mAdapter.addItems(list);
                    }
                    if (list.size() < PAGE_SIZE) {
                        xRecyclerView.setNoMore(true);
                    }
                } else {
                    showToast(res.message);
                }
                toggleEmpty();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                finishLoading();
                showToast(R.string.request_fail);
                toggleEmpty();
            }
        });
    }

    private void finishLoading() {
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
    }

    private void toggleEmpty() {
        boolean hasItems = ListUtils.isNotEmpty(mAdapter.getItems());
        xRecyclerView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        recycler_empty.setVisibility(hasItems ? View.GONE : View.VISIBLE);
    }
}
