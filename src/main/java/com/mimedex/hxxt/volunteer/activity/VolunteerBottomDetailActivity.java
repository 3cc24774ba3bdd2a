/*
 * Lists the projects returned by the my-project-list endpoint, with pull-to-refresh and load-more
 * paging. The initial load and both listener callbacks go through getMyServiceList136024, which
 * sends an optional lastTime cursor taken from the date of the last item shown. pageIndex only
 * tells the response handler whether to replace or append, and it is not sent to the server.
 * pageSize is only compared with each page's length to decide when to stop loading more. A failed
 * request hides the list and shows the empty message.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res136024;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.adapter.VolunteerBottomAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * 项目详情列表
 */
public class VolunteerBottomDetailActivity extends ToolBarActivity {
    @BindView(R.id.xRecyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    @BindView(R.id.tv_msg)
    TextView tv_msg;

    /**
     * 0 means the next response replaces the list, and any larger value means it is appended; only
     * onRefresh resets it.
     */
    private int pageIndex = 0;
    private int pageSize = 20;   //每页的条数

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
    public int getLayoutId() {
        return R.layout.activity_volunteer_top_detail;
    }


    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.bar_back);
        ImageView rightButton = (ImageView) toolbar.findViewById(R.id.bar_right_image);
        final TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText("参加公益活动");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void prepareContentView() {
        // Message shown in the empty panel whenever the response handler hides the list.
        tv_msg.setText("还没有参加任何活动");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);

        recyclerView.setLoadingListener(loadingListener);
        recyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setStatusTextColor(R.color.color_898989);

        // Shows the refresh indicator; the first request itself is sent from prepareContentData.
        recyclerView.setRefreshing(true);


            mAdapter = new VolunteerBottomAdapter();

        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void prepareContentData() {
        getMyServiceList136024("");
    }

    private VolunteerBottomAdapter mAdapter  ;

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            pageIndex = 0;
            getMyServiceList136024("");
        }

        @Override
        public void onLoadMore() {

                // pageIndex rises even when the adapter is empty and no request follows, and it
                // stays above 0 until onRefresh.
                pageIndex++;
                List<Res136024.ProjectInfo> volunteerBottomInfos = mAdapter.getItems();
                if (ListUtils.isNotEmpty(volunteerBottomInfos)) {
                    // The cursor is the date of the last item; for example, with 20 items shown,
                    // the date at index 19 is sent as lastTime.
                    int postion = volunteerBottomInfos.size()-1;
                    String lastTime = volunteerBottomInfos.get(postion).date;
                    getMyServiceList136024(lastTime);
                }

        }
    };

    private void getMyServiceList136024(String lastTime){
        HashMap<String, String> params = new HashMap<>();
        // An empty lastTime sends no cursor, which is how refresh and the initial load ask for the
        // start of the list.
        if (!TextUtils.isEmpty(lastTime)) {
            params.put("lastTime", lastTime);
        }
        HttpRequester.with(this)
                .get("https://api.example/app-fund/volunteer/census/getMyProjectList", Res136024.class, params, new ResponseListener<Res136024>() {
                    @Override
                    public void handleResponse(Res136024 response) {
                        if(response==null){
                            return;
                        }
                        // The list is made visible before the code is checked, so a non-zero code
                        // leaves it showing with its old items.
                        recycler_empty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                        if ("0".equals(response.getCode())) {
                            // First page: the items are replaced, and the empty panel is shown
                            // when ListUtils reports the page empty.
                            if (pageIndex == 0) {
                                mAdapter.setItems(response.data);
                                if (ListUtils.isNotEmpty(response.data)) {
                                    recycler_empty.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    recycler_empty.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            } else {
                                mAdapter.addItems(response.data);
                            }
                            // Loading more stops when a page is empty or shorter than pageSize;
                            // for example, 12 items against a pageSize of 20 stops it, while
                            // exactly 20 keeps it on.
                            if (!ListUtils.isNotEmpty(response.data)) {
                                recyclerView.setNoMore(true);
                            }
                            if (ListUtils.isNotEmpty(response.data) && response.data.size() < pageSize) {
                                recyclerView.setNoMore(true);
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                        // On a request error the empty panel replaces the list, even if items were
                        // already shown.
                        recycler_empty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                });
    }

}
