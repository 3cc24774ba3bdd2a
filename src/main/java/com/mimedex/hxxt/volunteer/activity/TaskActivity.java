/*
 * Shows a paged list of volunteer tasks fetched from the server, with pull-to-refresh and
 * load-more both driven by the list widget's loading listener. prepareContentView wires up the
 * list and puts it into the refreshing state, and prepareContentData requests nothing, so every
 * request goes through that listener into getData. getData sends the page number and page size. On
 * a response it stops both spinners, replaces the rows for page 0 or appends them for later pages,
 * and then switches between the list and the empty panel. Tapping a row opens the task detail
 * screen with that row's content, id and, for type 1 tasks, its registration count.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.ItemClickListener;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.AboutItemActivity;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res136007;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.adapter.TaskAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务列表页面，支持下拉刷新和分页加载
 */
public class TaskActivity extends ToolBarActivity {
    @BindView(R.id.recyclerView)
    XRecyclerView xRecyclerView;
    /**
     * Holds the rows on screen. setItems replaces them for page 0 and addItems appends later
     * pages. showEmpty reads them to choose between the list and the empty panel.
     */
    private TaskAdapter mAdapter;

    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;//空页面
    @BindView(R.id.tv_msg)
    TextView mTextEmpty;//空页面提示文字

    /**
     * Zero-based index of the last page loaded. It is reset to 0 on refresh and advanced only
     * when a load-more request succeeds.
     */
    private int pageCount = 0;
    /**
     * Sent as pageSize with each request. A non-empty page shorter than this, e.g. 13 rows, ends
     * paging.
     */
    private static final int PAGE_SIZE = 20;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    public void prepareContentView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingListener(loadingListener);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.line_height)
                .color(getResources().getColor(R.color.color_d3d3d4))
                .marginResId(R.dimen.left_right_margin)
                .build());
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        mAdapter = new TaskAdapter(this);
        xRecyclerView.setAdapter(mAdapter);

        // Puts the list into its refreshing state once the adapter is attached. prepareContentData
        // loads nothing, so the first page arrives only through the loading listener.
        xRecyclerView.setRefreshing(true);

        mAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(TaskActivity.this, TaskInfoActivity.class);
                // The row's content field becomes the URL extra, which the detail screen loads
                // into its web view.
                intent.putExtra("URL", mAdapter.getItems().get(position).content);
                intent.putExtra("id", mAdapter.getItems().get(position).id);
                // Only taskType 1 is passed on unchanged, together with its regNum. Every other
                // type is sent as -1, which makes the detail screen hide its bottom bar.
                if (mAdapter.getItems().get(position).taskType == 1) {
                    intent.putExtra("taskType", 1);
                    intent.putExtra("regNum", mAdapter.getItems().get(position).regNum);
                } else {
                    intent.putExtra("taskType", -1);
                }
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics: this start call pairs with the end call in onPause, both keyed by the
        // simple class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(TaskActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(TaskActivity.this);
    }

    /**
     * Left empty because the first load comes from the refresh started in prepareContentView.
     */
    @Override
    public void prepareContentData() {

    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);

        ImageView mImageViewBack = (ImageView) toolbar
                .findViewById(R.id.bar_back);
        TextView mTextTitle = (TextView) toolbar.findViewById(R.id.text_title);
        mTextTitle.setText(getString(R.string.task_title));

        TextView help = (TextView) toolbar.findViewById(R.id.bar_right_text);
        help.setVisibility(View.VISIBLE);
        help.setText("帮助");
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaskActivity.this, AboutItemActivity.class);
                intent.putExtra("subject", 11);
                startActivity(intent);
            }
        });

        mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A load-more asks for the page after the counter. The counter moves only on success, so a
     * failed load-more asks for the same page again.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // Resetting before the request makes the response treat the result as page 0, so it
            // replaces every row instead of appending.
            pageCount = 0;
            getData(pageCount);
        }

        @Override
        public void onLoadMore() {
            getData(pageCount + 1);
        }
    };

    /**
     * page is 0 for a refresh and pageCount + 1 for a load-more. The response handler chooses
     * between replacing and appending from this captured value, not from pageCount.
     */
    private void getData(final int page) {
        boolean isNetworkAvailable = DialogUtils.isNetworkAvailable(this);
        // With no network the request is skipped, and both spinners are stopped.
        if (!isNetworkAvailable) {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
            DialogUtils.showMessage(this, R.string.net_status_error);
            return;
        }
        // Both values go as strings, e.g. page 2 becomes "2" and pageSize "20".
        final Map<String, String> map = new HashMap<String, String>();
        map.put("page", page + "");
        map.put("pageSize", PAGE_SIZE + "");
        HttpRequester.getInstance(this).request("https://api.volunteer.example/app-fund/volunteer/task/getTaskList", Res136007.class, map, new ResponseListener<Res136007>() {
            @Override
            public void onResponse(Res136007 res136009) {
                // Both spinners are stopped on every response, because this one handler serves
                // both refresh and load-more.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // "0" is the success code. Any other code shows the server's message and leaves
                // pageCount and the rows unchanged.
                if (res136009.getCode().equals("0")) {
                    // The counter advances only here. For example, with pageCount 1, a successful
                    // load-more for page 2 sets it to 2.
                    pageCount = page;
                    List<Res136007.TaskInfo> list = res136009.data;
                    if (ListUtils.isNotEmpty(list)) {
                        if (page == 0) {
                            mAdapter.setItems(list);
                        } else {
                            mAdapter.addItems(list);
                        }
                        // For example, a full page of 20 rows keeps load-more on, while 7 rows
                        // turn it off.
                        if (list.size() < PAGE_SIZE) {
                            xRecyclerView.setNoMore(true);
                        }
                    } else {
                        // An empty successful page also ends paging. On a refresh the old rows are
                        // kept, because setItems is not called.
                        xRecyclerView.setNoMore(true);
                    }
                } else {
                    showToast(res136009.getMessage());
                }
                // Runs after both success and a server-side failure, so the empty panel always
                // follows the adapter's current rows.
                showEmpty();
            }

            @Override
            public void onErrorResponse(VolleyError pErrorMsg) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Network or parse failures leave pageCount and the rows untouched; the toast
                // appends the error's message to a fixed prefix.
                showToast("信息获取失败" + pErrorMsg.getMessage());
                showEmpty();
            }
        });
    }

    /**
     * Decides only from the adapter's rows, so a failed refresh over rows already shown keeps the
     * list visible and replaces the empty text each time it is shown.
     */
    private void showEmpty() {//显示空页面

        if (ListUtils.isNotEmpty(mAdapter.getItems())) {
            recycler_empty.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTextEmpty.setText(getString(R.string.task_empty));
            recycler_empty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }
    }
}
