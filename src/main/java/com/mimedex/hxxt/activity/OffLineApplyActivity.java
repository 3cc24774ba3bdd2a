/*
 * Shows pharmacies near the device for a project, using the Baidu LocationClient to get
 * coordinates. prepareContentData shows a loading dialog and starts the client with a 10 s scan
 * interval; each fix reaches PharmacyLocationListener, which stores it, dismisses the dialog and,
 * on the first fix only, posts longitude, latitude and the project_id extra. A successful response
 * becomes mList and is handed to the adapter, and its size decides whether load-more stays open.
 * Tapping a row opens the detail screen with that pharmacy and the location, and the header opens
 * the doctors screen once a location exists.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.baolaitong.xrecyclerview.ItemClickListener;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.AllAidStationsAdapter;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.bean.CharityPharmacyInfo;
import com.mimedex.hxxt.bean.res.Res131012;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OffLineApplyActivity extends ToolBarActivity
{

    /**
     * Registered with the location client in prepareContentData.
     */
    public OffLineApplyActivity.PharmacyLocationListener myListener = new OffLineApplyActivity.PharmacyLocationListener();
    private LocationClient mLocClient;
    private AllAidStationsAdapter mAdapter;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    /**
     * Keeps the pharmacy request to one, although the client keeps delivering a fix every 10 s.
     */
    boolean isFirstLoc = true; // 是否首次定位
    /**
     * Null until the first successful response is handled in refreshMoreNearbyAidStations.
     */
    private List<CharityPharmacyInfo> mList;
    /**
     * Latest fix, overwritten on every callback; null until the first one, which gates load-more
     * and the header click.
     */
    private BDLocation bdLocation = null;
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener()
    {
        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {
            // Load-more sends no request: it hands the already fetched list to the adapter again
            // and marks the end of the list.
            if (bdLocation != null) {
                mAdapter.setStations(mList);
                mAdapter.setLoading(false);
                xRecyclerView.setNoMore(true);
            }
        }
    };

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    ItemClickListener onItemClickListener = new ItemClickListener()
    {
        @Override
        public void onItemClick(View view, int position) {
            // position 0 is the header row
            if (position != 0) {
                Intent intent = new Intent(OffLineApplyActivity.this, NearbyAidStationDetailActivity.class);
                // The header takes position 0, so rows are shifted by one: position 3 opens
                // mList.get(2).
                intent.putExtra("CharityPharmacyInfo", (Serializable) mList.get(position - 1));
                intent.putExtra("BDLocation", bdLocation);
                startActivity(intent);
            }
        }

        @Override
        public void onItemLongClick(View view, int position) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_apply;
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
        xRecyclerView.setPullRefreshEnabled(false);
        mAdapter = new AllAidStationsAdapter();
        // The adapter also acts as the divider's visibility provider, so it decides which rows get
        // a divider.
        xRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                .visibilityProvider(mAdapter).color(getResources().getColor(R.color.color_d9d9d9))
                .sizeResId(R.dimen.line_height).build());
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setOnItemClickListener(onItemClickListener);
        mAdapter.setOnHeaderClickListener(new AllAidStationsAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick() {
                Intent allAidDoctorsIntent = new Intent(OffLineApplyActivity.this, AllAidDoctorsActivity.class);
                // Without a location fix the header tap does nothing.
                if (bdLocation != null) {
                    allAidDoctorsIntent.putExtra("longitude", bdLocation.getLongitude());
                    allAidDoctorsIntent.putExtra("latitude", bdLocation.getLatitude());
                    allAidDoctorsIntent.putExtra("project_id", getIntent().getLongExtra("project_id", 0));
                    startActivity(allAidDoctorsIntent);
                }
            }
        });
    }

    @Override
    public void prepareContentData() {
        // Stays up until the first location or hot-spot callback dismisses it.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, null);
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        option.setScanSpan(10000);//设置发起定位请求的间隔时间为10000ms
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText(R.string.off_line_title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getPharmacyList131012(BDLocation location) {
        String url = "https://app.example/app-fund/pharmacy/getPharmacyList";
        Map<String, String> map = new HashMap<>();
        map.put("longitude", String.valueOf(location.getLongitude()));
        map.put("latitude", String.valueOf(location.getLatitude()));
        // Coordinates and project id are sent as decimal strings; a missing project_id extra is
        // sent as "0".
        map.put("projectId", String.valueOf(getIntent().getLongExtra("project_id", 0)));
        ResponseListener<Res131012> listener = new ResponseListener<Res131012>() {
            // Network errors are ignored, so the list stays empty and no message is shown.
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(Res131012 response) {
                if ("0".equals(response.code)) {
                    refreshMoreNearbyAidStations(response);
                } else {
                    LogUtils.warn("code=" + response.code + ",msg=" + response.message);
                }
            }
        };
        HttpRequester.getInstance(this).postParams(url, Res131012.class, map, listener);
    }

    private void refreshMoreNearbyAidStations(Res131012 response) {
        if (response != null && response.data != null) {
            mList = response.data;
            mAdapter.setStations(mList);
            // Five or fewer stations close load-more at once; more than five leave it open, e.g. 8
            // stations give setNoMore(false) and setLoading(true), so onLoadMore runs later.
            if (mList.size() <= 5) {
                mAdapter.setLoading(false);
                xRecyclerView.setNoMore(true);
            }else{
                xRecyclerView.setNoMore(false);
                mAdapter.setLoading(true);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // Stops the periodic location updates started in prepareContentData.
        mLocClient.stop();
        super.onDestroy();
    }


    public class PharmacyLocationListener implements BDLocationListener {
        /**
         * 接收异步返回的定位结果，参数是BDLocation类型参数
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Every fix replaces the stored one, so the detail and doctor screens get the newest
            // coordinates.
            bdLocation = location;
            DialogUtils.dismissLoadingDialog(mLoadingDialog);

            LogUtils.debug("getLongitude==" + location.getLongitude());
            LogUtils.debug("getLatitude==" + location.getLatitude());
            if (isFirstLoc) {
                isFirstLoc = false;
                getPharmacyList131012(location);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            // The dialog is dismissed here too, so it does not stay up when no location result
            // arrives.
            DialogUtils.dismissLoadingDialog(mLoadingDialog);
        }

        public void hideLoading(BDLocation location) {
            DialogUtils.dismissLoadingDialog(mLoadingDialog);
        }
    }
}
