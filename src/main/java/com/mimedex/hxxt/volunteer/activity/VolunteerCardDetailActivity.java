/*
 * Shows a user's volunteer statistics: a header with a positive energy value and, below it, a
 * paged list of detail entries grouped by year. prepareContentData fetches only the header value.
 * List pages are requested through the XRecyclerView loading listener, which resets pageIndex on
 * refresh and raises it on load-more. Each list response is split by convert into parallel year
 * titles and entry lists, which replace the adapter data on the first page and are appended after
 * that. Later pages are requested with the updateTime of the last shown entry as lastTime, so
 * pageIndex only decides between replacing and appending.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.AboutItemActivity;
import com.mimedex.hxxt.adapter.VolunteerCardDetailAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.req.Req136027;
import com.mimedex.hxxt.bean.res.Res136020;
import com.mimedex.hxxt.bean.res.Res136020.PositiveDetail;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DateUtils;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 志愿者详情
 */
public class VolunteerCardDetailActivity extends ToolBarActivity {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;

    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;

    @BindView(R.id.tv_msg)
    TextView tv_msg;

    private View headerView;

    private VolunteerCardDetailAdapter mAdapter;

    protected TextView mTextVolunteerEnergyValue;


    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Zero content insets let the inflated toolbar layout start at the toolbar's edge instead
        // of after the default inset.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.bar_back);

        TextView tvTitle = (TextView) toolbar.findViewById(R.id.text_title);
        tvTitle.setText(R.string.user_statistics);

        TextView rightLabel = (TextView) toolbar.findViewById(R.id.bar_right_text);
        rightLabel.setVisibility(View.VISIBLE);
        rightLabel.setText(R.string.positive_energy_text);
        rightLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right label opens AboutItemActivity with a fixed "subject" extra.
                Intent intent = new Intent(VolunteerCardDetailActivity.this, AboutItemActivity.class);
                intent.putExtra("subject", 9);
                startActivity(intent);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired with the calls in onPause, so the analytics agent records time
        // on this screen under the class's simple name.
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
        return R.layout.activity_volunteer_card_detail;
    }

    /**
     * Sent as the pageSize parameter and compared with each response's size; a page with fewer
     * entries than this marks the end of the list.
     */
    private int pageSize = 20;

    /**
     * 0 means the current response is the first page, so the adapter data is replaced; any other
     * value means a load-more page, which is appended. Only the value 0 is tested.
     */
    private int pageIndex = 0;

    @Override
    public void prepareContentView() {


        // Text of the empty-state view, which is shown when the first page comes back empty or a
        // list request fails.
        tv_msg.setText("暂时没有统计");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        // All list loading goes through this listener; refresh is enabled below so the first page
        // can be requested again by pulling.
        xRecyclerView.setLoadingListener(loadingListener);

        xRecyclerView.setStatusTextColor(R.color.color_898989);

        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setRefreshing(true);

        // 设置头部
        headerView = LayoutInflater.from(this).inflate(R.layout.volunteercard_header, null);

        // This text view receives the positive energy value once getVolunteerEnergyValue136020
        // succeeds.
        mTextVolunteerEnergyValue = (TextView) headerView.findViewById(R.id.title_text);

        mAdapter = new VolunteerCardDetailAdapter();

        xRecyclerView.addHeaderView(headerView);
        xRecyclerView.setAdapter(mAdapter);
    }


    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // Refresh restarts from the first page; the empty lastTime means no cursor parameter
            // is sent.
            pageIndex = 0;
            getUserVolunterPositiveEnergy136020("");
        }

        @Override
        public void onLoadMore() {
            // pageIndex is raised before the request so that the response is appended rather than
            // replacing the shown groups.
            pageIndex++;
            List<List<PositiveDetail>> itemsList = mAdapter.getGroups();
            if (ListUtils.isNotEmpty(itemsList)) {
                //调用接口查询下一页的数据;
                List<PositiveDetail> itemList = itemsList.get(itemsList.size() - 1);
                PositiveDetail bean = itemList.get(itemList.size() - 1);
                getUserVolunterPositiveEnergy136020(bean.updateTime);
            }
        }
    };

    @Override
    public void prepareContentData() {

        // Only the header value is fetched here; list pages come through loadingListener.
        getVolunteerEnergyValue136020();
    }

    private void getVolunteerEnergyValue136020() {
        // When offline, the request is skipped after a message; no indicator is touched because
        // this call is not tied to refresh or load-more.
        if (!DialogUtils.isNetworkAvailable(this)) {
            DialogUtils.showMessage(this, R.string.net_status_error);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The reply is parsed as Req136027. On code "0" its data.positiveEnergy becomes the header
        // text; otherwise the server message is shown as a toast.
        HttpRequester.getInstance(this).request(
                "https://server.example/app-fund/volunteer/user/getVolunteerInfo"
                , Req136027.class
                , params
                , new ResponseListener<Req136027>() {
                    @Override
                    public void onResponse(Req136027 response) {
                        handleResponse(response);
                    }

                    public void handleResponse(Req136027 res) {

                        if ("0".equals(res.getCode())) {
                            mTextVolunteerEnergyValue.setText("" + res.data.positiveEnergy);

                        } else {
                            showToast(res.getMessage());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast(error.getMessage());
                    }
                });
    }

    private void getUserVolunterPositiveEnergy136020(String lastTime) {
        if (!DialogUtils.isNetworkAvailable(this)) {
            DialogUtils.showMessage(this, R.string.net_status_error);
            // Both indicators are finished when offline so that a refresh or load-more spinner
            // does not keep running without a request behind it.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Only later pages carry lastTime; the first page omits it.
        if (!TextUtils.isEmpty(lastTime)) {
            params.put("lastTime", lastTime);
        }
        params.put("pageSize", String.valueOf(pageSize));

        HttpRequester.getInstance(this).request(
                "https://server.example/app-fund/volunteer/census/getUserVolunterPositiveEnergy"
                , Res136020.class
                , params
                , new ResponseListener<Res136020>() {
                    @Override
                    public void onResponse(Res136020 response) {
                        handleResponse(response);
                    }

                    public void handleResponse(Res136020 res) {

                        // The list is shown again before the result is checked, which undoes an
                        // empty view left by an earlier failure or an empty first page.
                        recycler_empty.setVisibility(View.GONE);
                        xRecyclerView.setVisibility(View.VISIBLE);

                        // Both indicators are completed because the same handler serves refresh
                        // and load-more.
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                        if ("0".equals(res.getCode())) {
                            ArrayList<String> titles = new ArrayList<String>();
                            ArrayList<List<PositiveDetail>> itemsList = new ArrayList<List<PositiveDetail>>();
                            List<PositiveDetail> items = res.data;

                            // convert fills titles and itemsList in place; null or empty data
                            // leaves both lists empty.
                            convert(items, itemsList, titles);

                            if (pageIndex == 0) {
                                mAdapter.setData(titles, itemsList);
                                // The empty view replaces the list only when the first page has no
                                // entries; an empty later page keeps what is already shown.
                                if (ListUtils.isNotEmpty(res.data)) {
                                    recycler_empty.setVisibility(View.GONE);
                                    xRecyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    recycler_empty.setVisibility(View.VISIBLE);
                                    xRecyclerView.setVisibility(View.GONE);
                                }
                            } else {
                                mAdapter.appendData(titles, itemsList);
                            }
                            // Both an empty page and a short page end paging. With pageSize 20, a
                            // page of 13 entries sets no-more, while a full page of 20 allows
                            // another load-more.
                            if (!ListUtils.isNotEmpty(res.data)) {
                                xRecyclerView.setNoMore(true);
                            }

                            if (ListUtils.isNotEmpty(res.data) && res.data.size() < pageSize) {
                                xRecyclerView.setNoMore(true);
                            }
                        } else {
                            showToast(res.getMessage());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast(error.getMessage());

                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();

                        // On failure the list is hidden behind the empty view, whether the request
                        // came from refresh or from load-more.
                        recycler_empty.setVisibility(View.VISIBLE);
                        xRecyclerView.setVisibility(View.GONE);
                    }
                });
    }

    // Groups the details by year; titles and itemsList share the same index per group.
    public void convert(List<PositiveDetail> items,
                        List<List<PositiveDetail>> itemsList,
                        List<String> titles) {
        // Null or empty input adds nothing to either list.
        if (items != null && items.size() > 0) {
            for (int positon = 0; positon < items.size(); positon++) {
                PositiveDetail positiveDetail = items.get(positon);
                // Only the year of updateTime is kept, and that value serves as both the group
                // title and the lookup key.
                String yearMouth = DateUtils.convertDateFormat(positiveDetail.updateTime, "yyyy-MM-dd", "yyyy");

                // An entry whose converted year is empty is left out of every group.
                if (!TextUtils.isEmpty(yearMouth)) {

                    // Groups follow the order of first appearance. Entries in years Y1, Y1, Y2
                    // give titles [Y1, Y2] and itemsList [[first, second], [third]].
                    if (!titles.contains(yearMouth)) {
                        titles.add(yearMouth);
                        List<PositiveDetail> tmpList = new ArrayList<PositiveDetail>();
                        tmpList.add(positiveDetail);
                        itemsList.add(tmpList);
                    } else {
                        // titles and itemsList always grow together, so a title's index is also
                        // its group's index in itemsList.
                        int index = titles.indexOf(yearMouth);
                        List<PositiveDetail> tmpList;
                        if (index > -1 && index < titles.size()) {
                            tmpList = itemsList.get(index);
                            tmpList.add(positiveDetail);
                        }
                    }
                }
            }
        }
    }
}
