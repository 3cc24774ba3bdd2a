/*
 * Lists the volunteer doctors tied to a project near the given coordinates and opens a doctor's
 * detail screen on tap. prepareContentView sets up the list, its divider and the click listener;
 * prepareContentData stores the coordinates and sends one request. A reply with code "0" and a
 * non-empty list goes to the adapter and into the data field, and the list view is shown; an empty
 * list or a network error shows the empty view instead. The data field and both coordinates are
 * shared with the click listener, which reuses them to build the detail Intent, so a click before
 * a successful load does nothing.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.mimedex.hxxt.adapter.AllAidDoctorsAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res131017;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc: 助病医生
 */
public class AllAidDoctorsActivity extends ToolBarActivity {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;

    /**
     * Also serves as the divider's visibility provider, so it decides which rows get a divider.
     */
    private AllAidDoctorsAdapter mAdapter;

    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    @BindView(R.id.tv_msg)
    TextView tv_msg;

    /**
     * Kept in fields, not just passed on, because the click listener forwards the same coordinates
     * to the detail screen.
     */
    private double longitude;
    private double latitude;
    /**
     * Last non-empty list delivered to the adapter; the click listener indexes it by position, and
     * it stays null until a successful load.
     */
    private List<Res131017.CharityFundDoctorInfo> data;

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
        return R.layout.activity_all_aid_doctors;
    }


    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleView = (TextView) toolbar.findViewById(R.id.text_title);
        titleView.setText(R.string.all_aid_doctors_title);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void prepareContentView() {
        // Text for the empty view shown when there are no doctors or the request fails.
        tv_msg.setText("还没有任何志愿者医生");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        // Progress-style numbers are passed as they stand to XRecyclerView.
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingListener(loadingListener);
        // Overridden later at setPullRefreshEnabled(false); since both refresh and load-more end
        // up disabled, loadingListener's empty callbacks are not needed.
        xRecyclerView.setPullRefreshEnabled(true);

        mAdapter = new AllAidDoctorsAdapter();
        // The divider's colour and thickness come from resources, and the adapter decides per row
        // whether it is drawn.
        xRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this).visibilityProvider(mAdapter)
                .color(getResources().getColor(R.color.color_d9d9d9))
                .sizeResId(R.dimen.margin_13).build());
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);

        mAdapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void prepareContentData() {
        longitude = this.getIntent().getDoubleExtra("longitude", 0);
        latitude = this.getIntent().getDoubleExtra("latitude", 0);
        // 请求助病医生
        requestNearbyAidDoctors(longitude, latitude);
    }

    /**
     * Both callbacks are empty because pull-to-refresh and load-more are turned off in
     * prepareContentView.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {

        }
    };

    /**
     * The loading dialog is stored in mLoadingDialog so that both callbacks below can dismiss it.
     * projectId comes from the "project_id" long extra and defaults to 0.
     */
    private void requestNearbyAidDoctors(double longitude, double latitude) {
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        Map<String, String> params = new HashMap<>();
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        params.put("projectId", String.valueOf(this.getIntent().getLongExtra("project_id", 0)));
        HttpRequester.getInstance(this).request(
                "https://api.example/app-fund/doctor/getFundDoctorList",
                Res131017.class,
                params,
                new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleNearbyAidDoctors((Res131017) response);
                    }

                    public void handleNearbyAidDoctors(Res131017 res) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        // Writing the comparison as "0".equals(...) keeps a null code from
                        // throwing. A non-zero code only logs code and message, leaving the views
                        // unchanged.
                        if ("0".equals(res.code)) {
                            refreshAidDoctors(res);
                        } else {
                            LogUtils.d("code=" + res.code + ",msg=" + res.message);
                        }
                    }

                    // A network failure swaps the list for the empty view; no retry is offered.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        recycler_empty.setVisibility(View.VISIBLE);
                        xRecyclerView.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * A null reply changes nothing, while a null or empty data list shows the empty view and keeps
     * any earlier data field.
     */
    private void refreshAidDoctors(Res131017 res) {
        if (null == res) {
            return;
        }
        if (null == res.data || res.data.size() <= 0) {
            recycler_empty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
            return;
        }
        // Saved before the adapter gets the list, so the positions the click listener receives
        // index the same entries the adapter shows.
        data = res.data;
        mAdapter.setDoctors(res.data);
        recycler_empty.setVisibility(View.GONE);
        xRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The tapped position is used directly as an index into data; when nothing has loaded yet,
     * data is null and no screen opens.
     */
    ItemClickListener onItemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(AllAidDoctorsActivity.this, AidDoctorDetailActivity.class);
            if (data != null) {
                // AidDoctorDetailActivity reads this with getLongExtra under the same key and
                // passes it on as the "id" request parameter.
                intent.putExtra("hospital_id", data.get(position).id);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                startActivity(intent);
            }
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    };
}
