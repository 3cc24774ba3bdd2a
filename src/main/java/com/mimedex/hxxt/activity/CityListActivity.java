/*
 * Shows a list of provinces read from local region data and, through CityListDetailActivity, lets
 * the user pick a city or choose "all". A tapped province starts the detail screen with request
 * code 30. When that screen returns result code 40, its Intent is passed back unchanged to this
 * screen's caller with result code 20. The "all" row returns code 20 directly with empty ids. The
 * network loader and the empty-state toggle run together only on a request error.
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

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.CityXListAdapter;
import com.mimedex.hxxt.adapter.ClickableBaseAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res162010;
import com.mimedex.hxxt.db.ProvinceData;
import com.mimedex.hxxt.db.RegionsResult;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 *城市列表
 */

public class CityListActivity extends ToolBarActivity implements View.OnClickListener{
    private XRecyclerView mXrv_city_list;
    private LinearLayout mRecycler_empty;
    private TextView mTextEmpty, cityAll;
    private CityXListAdapter mCityListAdapter;
    private int PAGESIZE = 20;
    /**
     * Same list instance that prepareContentData hands to the adapter.
     */
    private List<ProvinceData> provinceDatas;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar){
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backView = toolbar.findViewById(R.id.bar_back);
        TextView titleView =   toolbar.findViewById(R.id.text_title);
        titleView.setText("选择地址");
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityListActivity.this.finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_citylist;
    }

    @Override
    public void prepareContentView() {
        cityAll = (TextView) findViewById(R.id.tv_city_all);
        mCityListAdapter = new CityXListAdapter(this);
        mRecycler_empty = (LinearLayout) findViewById(R.id.recycler_empty);
        mTextEmpty = (TextView) findViewById(R.id.tv_msg);

        mXrv_city_list = (XRecyclerView) findViewById(R.id.xrv_city_list);
        mXrv_city_list.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh and load-more gestures are both turned off; the rows come from the local
        // region data loaded in prepareContentData.
        mXrv_city_list.setPullRefreshEnabled(false);
        mXrv_city_list.setLoadingMoreEnabled(false);
        mXrv_city_list.setLoadingListener(loadingListener);
        mXrv_city_list.setArrowImageView(R.mipmap.iconfont_downgrey);
        mXrv_city_list.setRefreshProgressStyle(22);//下拉过程样式
        mXrv_city_list.setLoadingMoreProgressStyle(7);//上拉过程样式
        mXrv_city_list.setStatusTextColor(R.color.color_898989);
        mXrv_city_list.setAdapter(mCityListAdapter);
        // The adapter acts as the visibility provider, so it decides which rows draw the
        // 1-line-height divider.
        mXrv_city_list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .visibilityProvider(mCityListAdapter)
                .sizeResId(R.dimen.line_height)
                .color(getResources().getColor(R.color.color_d9d9d9))
                .build());
        mXrv_city_list.setItemAnimator(new DefaultItemAnimator());

        mCityListAdapter.setOnItemClickListener(new ClickableBaseAdapter.OnItemClickListener<ProvinceData>() {
            @Override
            public void onItemClick(View view, int position, ProvinceData data) {
                // Passes the province's id and name to the detail screen. Request code 30 must
                // match the check in onActivityResult, or the chosen city is never forwarded.
                Intent intent =new Intent(CityListActivity.this, CityListDetailActivity.class);
                intent.putExtra("provinceId", data.id);
                intent.putExtra("province", data.name);
                startActivityForResult(intent, 30);
            }
        });

        // Keeps the refresh header from showing on first display.
        mXrv_city_list.setRefreshing(false);
        cityAll.setOnClickListener(this);
    }

    @Override
    public void prepareContentData() {
        // Reads provinces from the local region store, so the list fills without a network round
        // trip.
        provinceDatas = RegionsResult.getAllProvince();
        mCityListAdapter.setItems(provinceDatas);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_city_all:
                // The "all" choice sends empty strings for city, cityId and provinceId, and the
                // unselected label as province. It uses result code 20, the same code as a
                // forwarded city pick, so a caller can tell the two apart only by the empty ids.
                Intent intent =new Intent();
                intent.putExtra("city", "");
                intent.putExtra("cityId", "");
                intent.putExtra("province", getResources().getString(R.string.location_no_select));
                intent.putExtra("provinceId", "");
                setResult(20, intent);
                finish();
                break;
        }
    }

    /**
     * Both callbacks run the same full province request; there is no paging by page number.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            getCityList162010();
        }

        @Override
        public void onLoadMore() {
            getCityList162010();
        }
    };

    private void getCityList162010(){
        // The dialog is stored in the inherited mLoadingDialog field so the error callback can
        // dismiss the same instance.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);

        // Sends no request parameters (null map).
        HttpRequester.getInstance().request("https://api.example/app-hospital/home/getProvinceList",  Res162010.class, null, new ResponseListener<Res162010>() {
            @Override
            public void onResponse(Res162010 response) {
            }
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure path ends the refresh indicator, closes the loading dialog, then
                // decides between the list and the empty message.
                mXrv_city_list.refreshComplete();
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                showEmpty();
            }
        });
    }

    private void showEmpty() {
        // The list stays visible while the adapter holds any items, even after a failed request.
        // The message panel shows only when the adapter is empty.
        if (ListUtils.isNotEmpty(mCityListAdapter.getItems())) {
            mRecycler_empty.setVisibility(View.GONE);
            mXrv_city_list.setVisibility(View.VISIBLE);
        } else {
            mTextEmpty.setText("暂无信息");
            mRecycler_empty.setVisibility(View.VISIBLE);
            mXrv_city_list.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Example: the user taps a province, so code 30 goes out; then the user taps a city, so
        // the detail screen sets code 40. Here (30, 40) matches, and the detail Intent with city,
        // cityId, province and provinceId is returned as code 20. Any other pair, such as a back
        // press, leaves this screen open.
        if(requestCode==30&&resultCode==40){
            setResult(20, data);
            finish();
        }
    }
}
