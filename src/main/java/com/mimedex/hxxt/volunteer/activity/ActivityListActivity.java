/*
 * Shows a paged, pull-to-refresh list of volunteer projects and opens the details screen for a
 * tapped item. Loading goes through the XRecyclerView's loading listener: a refresh asks for the
 * first page with no lastTime, and load-more asks for the page after the last held item's
 * createDate. One response handler serves both, replacing items on a refresh and appending
 * otherwise, and it marks the list exhausted when a page comes back short or empty. Every path,
 * including offline and failed requests, stops both loading indicators and switches between the
 * list and the empty panel.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.mimedex.hxxt.bean.ProjectInfo;
import com.mimedex.hxxt.bean.res.Res136003;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.adapter.ActivityListAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityListActivity extends ToolBarActivity {

  @BindView(R.id.recyclerView)
  XRecyclerView xRecyclerView;
  @BindView(R.id.recycler_empty)
  LinearLayout recycler_empty;
  @BindView(R.id.tv_msg)
  TextView mTextEmpty;

  /**
   * Page size sent to the server, and also the threshold for the last page: fewer than 20 items
   * back means no more pages.
   */
  private static final int PAGE_SIZE = 20;
  private ActivityListAdapter mAdapter;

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
    return R.layout.activity_event_list;
  }

  @Override
  public void prepareContentView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    xRecyclerView.setLayoutManager(layoutManager);
    xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
    xRecyclerView.setRefreshProgressStyle(22);
    xRecyclerView.setLoadingMoreProgressStyle(7);
    // prepareContentData makes no request, so the first page depends on this listener's onRefresh.
    xRecyclerView.setLoadingListener(loadingListener);
    xRecyclerView.setStatusTextColor(R.color.color_898989);
    xRecyclerView.setPullRefreshEnabled(true);
    xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.line_height)
        .color(getResources().getColor(R.color.color_d3d3d4)).marginResId(R.dimen.left_right_margin).build());
    mAdapter = new ActivityListAdapter(this);
    xRecyclerView.setAdapter(mAdapter);
    xRecyclerView.setRefreshing(true);

    mAdapter.setOnItemClickListener(new ItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        Intent intent = new Intent(ActivityListActivity.this, ActivityDetails.class);
        // position indexes the adapter's current items; the project id goes to ActivityDetails
        // under the "id" extra it reads.
        intent.putExtra("id", mAdapter.getItems().get(position).id);
        startActivity(intent);
      }

      @Override
      public void onItemLongClick(View view, int position) {
      }
    });
  }

  @Override
  public void prepareContentData() {
  }

  @Override
  public void onCreateCustomToolBar(Toolbar toolbar) {
    toolbar.setContentInsetsRelative(0, 0);
    getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
    ImageView imageBack = (ImageView) toolbar.findViewById(R.id.bar_back);
    TextView mTextTitle = (TextView) toolbar.findViewById(R.id.text_title);
    mTextTitle.setText(R.string.volunteer_event_list);

    TextView helpText = (TextView) toolbar.findViewById(R.id.bar_right_text);
    helpText.setVisibility(View.VISIBLE);
    helpText.setText("帮助");
    helpText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(ActivityListActivity.this, AboutItemActivity.class);
        intent.putExtra("subject", 10);
        startActivity(intent);
      }
    });

    imageBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }

  // An empty lastTime loads the first page; otherwise the page after that time is appended.
  private void getEventData(final String lastTime) {
    // When offline, both indicators are stopped and the empty state is recomputed, so the list
    // does not stay in a loading state.
    if (!DialogUtils.isNetworkConnected(this)) {
      DialogUtils.showToast(this, R.string.net_status_error);
      xRecyclerView.refreshComplete();
      xRecyclerView.loadMoreComplete();
      showEmpty();
      return;
    }
    Map<String, String> params = new HashMap<>();
    // For the first page lastTime is left out entirely rather than sent empty.
    if (!TextUtils.isEmpty(lastTime)) {
      params.put("lastTime", lastTime);
    }
    params.put("pageSize", PAGE_SIZE + "");
    HttpRequester.getInstance(this).request("https://api.example/app-fund/volunteer/project/getProjectList",
        Res136003.class, params, new ResponseListener<Res136003>() {
          @Override
          public void onResponse(Res136003 response) {
            handleListResponse(response);
          }

          @Override
          public void onErrorResponse(VolleyError error) {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
            showEmpty();
          }

          public void handleListResponse(Res136003 response) {
            // Both indicators are stopped whichever kind of load this was, since one handler
            // serves both refresh and load-more.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
            if (response.getCode().equals("0")) {
              if (ListUtils.isNotEmpty(response.data)) {
                // The captured lastTime tells which load this is: empty replaces the items,
                // anything else appends to them.
                if (TextUtils.isEmpty(lastTime)) {
                  mAdapter.setItems(response.data);
                } else {
                  mAdapter.addItems(response.data);
                }
                // A short page is the last one. For example, 13 items back with PAGE_SIZE 20 sets
                // no-more, while exactly 20 leaves load-more on, so a following empty page is what
                // ends it.
                if (response.data.size() < PAGE_SIZE) {
                  xRecyclerView.setNoMore(true);
                }
              } else {
                xRecyclerView.setNoMore(true);
              }
            } else {
              // A non-zero code shows the server message and leaves both the items and the no-more
              // flag untouched.
              showToast(response.getMessage());
            }
            // Runs after every outcome, so the empty panel matches the adapter's items after this
            // response.
            showEmpty();
          }
        });
  }

  XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
    @Override
    public void onRefresh() {
      getEventData("");
    }

    @Override
    public void onLoadMore() {
      // The last item's createDate is the cursor for the next page; when no items are held, no
      // request is made.
      List<ProjectInfo> list = mAdapter.getItems();
      if (ListUtils.isNotEmpty(list)) {
        getEventData(list.get(list.size() - 1).createDate);
      }
    }
  };

  /**
   * Shows the list when the adapter holds items, and otherwise the empty panel with its message;
   * each branch shows one view and hides the other.
   */
  private void showEmpty() {
    if (ListUtils.isNotEmpty(mAdapter.getItems())) {
      recycler_empty.setVisibility(View.GONE);
      xRecyclerView.setVisibility(View.VISIBLE);
    } else {
      mTextEmpty.setText(getString(R.string.activity_empty));
      recycler_empty.setVisibility(View.VISIBLE);
      xRecyclerView.setVisibility(View.GONE);
    }
  }
}
