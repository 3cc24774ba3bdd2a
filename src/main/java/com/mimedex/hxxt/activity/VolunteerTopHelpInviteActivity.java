/*
 * Shows one of two server lists in a refreshable, pageable list, choosing the list endpoint from
 * the "type" intent extra, where 1 selects the patient list and any other value selects the
 * register list. prepareContentView reads the type, adds a header and sets up the list. The list's
 * refresh and load-more callbacks call getRegisterList136028136029, whose response handler either
 * replaces or appends the adapter's data depending on pageIndex. Each response or error ends the
 * list's spinners and then showEmpty switches between the list and the empty-state panel. The
 * onResume and onPause overrides report page start and end to the MobclickAgent analytics library.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.VolunteerHelpInviteAdapter;
import com.mimedex.hxxt.bean.res.Res136028136029;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册列表
 */
public class VolunteerTopHelpInviteActivity extends ToolBarActivity {
    /**
     * Read from the intent in prepareContentView and reused for every request, so it picks the
     * endpoint and the adapter's display type for the whole life of the screen.
     */
    private int type;
    private TextView title;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    private VolunteerHelpInviteAdapter mAdapter;
    /**
     * Only tells the response handler whether to replace the list (0, after a refresh) or append
     * to it (greater than 0, after load-more); the request itself pages by the lastTime cursor,
     * not by this number.
     */
    private int pageIndex = 0;
    private final static int PAGE_SIZE = 20;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    @BindView(R.id.tv_msg)
    TextView mTextEmpty;// 数据为空的时候提示

    @Override
    public int getLayoutId() {
        return R.layout.activity_volunteer_top_help_invite;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView barBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText("");
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void prepareContentView() {
        mTextEmpty.setText("");
        // A missing extra defaults to 1, which selects the patient-list endpoint.
        type = getIntent().getIntExtra("type", 1);
        // The parent is passed only so the header gets proper layout params; attachToRoot is false
        // because addHeaderView attaches it.
        View header = LayoutInflater.from(this).inflate(R.layout.sign_up_header, (ViewGroup) xRecyclerView.getRootView(), false);
        TextView tips = (TextView) header.findViewById(R.id.tvTip);
        TextView tvTime = (TextView) header.findViewById(R.id.tvTime);
        // A type other than 1 or 2 leaves the header and title texts as they are in the layouts.
        switch (type) {
            case 1:
                title.setText("");
                tips.setText("");
                tvTime.setText("");
                break;
            case 2:
                title.setText("");
                tips.setText("");
                tvTime.setText("");
                break;
            default:
                break;
        }
        xRecyclerView.addHeaderView(header);
        initXRecyclerView();
    }

    @Override
    public void prepareContentData() {

    }

    private void initXRecyclerView() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(loadingListener);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        mAdapter = new VolunteerHelpInviteAdapter(this);
        // The adapter acts as the visibility provider, so it decides which rows get no divider.
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .visibilityProvider(mAdapter)
                .color(getResources().getColor(R.color.color_f0)).sizeResId(R.dimen.line_height)
                .build());
        xRecyclerView.setAdapter(mAdapter);
        // Nothing else in this class asks for the first page, so the initial load starts from the
        // refresh this begins.
        xRecyclerView.setRefreshing(true);
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // Resetting to 0 makes the response replace the adapter's data instead of appending to
            // it.
            pageIndex = 0;
            getRegisterList136028136029(type, "");
        }

        @Override
        public void onLoadMore() {
            pageIndex++;
            // The adapter's last update time is the cursor for the next page, so it must be read
            // before any new data arrives.
            getRegisterList136028136029(type, mAdapter.getLastUpdateTime());
        }
    };

    /**
     * 获取注册列表
     */
    private void getRegisterList136028136029(int type, String lastUpdateTime) {
        Map<String, String> params = new HashMap<>();
        String url;
        if (type == 1) {
            url = "https://service.example/app-fund/volunteer/user/getPatientList";
        } else {
            url = "https://service.example/app-fund/volunteer/user/getRegisterList";
        }
        // On refresh the cursor is empty, so no lastTime is sent and the server returns the list
        // from its start; load-more sends the cursor taken from the adapter.
        if (!TextUtils.isEmpty(lastUpdateTime))
            params.put("lastTime", lastUpdateTime);
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // Set before the request so rows from either endpoint are drawn in the matching style.
        mAdapter.setDisplayType(type);
        HttpRequester.with(this).request(url, Res136028136029.class, params, new ResponseListener() {
            @Override
            public void onResponse(Object originResult) {
                handleRegisterList((Res136028136029) originResult);
            }

            public void handleRegisterList(Res136028136029 response) {
                if (response != null) {
                    // Both spinners are stopped whichever action started the request, since only
                    // one is running at a time.
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                    if ("0".equals(response.code)) {
                        if ("0".equals(response.getCode())) {
                            if (pageIndex == 0) {
                                mAdapter.setData(response.data);
                            } else {
                                mAdapter.appendData(response.data);
                            }
                            // A null or empty page means the end of the list has been reached.
                            if (!ListUtils.isNotEmpty(response.data)) {
                                //已到最底部
                                xRecyclerView.setNoMore(true);
                            }
                            // A short page also ends paging: with PAGE_SIZE 20, a page of 20 items
                            // may have more after it, but a page of 13 cannot.
                            if (ListUtils.isNotEmpty(response.data) && response.data.size() < PAGE_SIZE) {
                                xRecyclerView.setNoMore(true);//底部不显示加载
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    } else {
                        LogUtils.log("code==" + response.code + "message==" + response.message);
                    }
                    // Runs after every non-null response, whatever its code, so the empty panel
                    // reflects what the adapter holds now.
                    showEmpty();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // A failed request leaves the adapter's data unchanged and only updates the
                // empty-state view.
                showEmpty();
            }
        });
    }

    /**
     * Shows the list when the adapter holds any items and shows the empty panel otherwise; the two
     * views are always set to opposite visibility.
     */
    private void showEmpty() {
        if (ListUtils.isNotEmpty(mAdapter.getList())) {
            recycler_empty.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTextEmpty.setText("");
            recycler_empty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }
    }
}
