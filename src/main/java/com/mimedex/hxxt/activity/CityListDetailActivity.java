/*
 * Lists the cities of one province, chosen by the provinceId and province extras, and returns the
 * tapped city to its caller. Cities are read from local region data when the screen is built. A
 * tap finishes with result code 40 and the city name and id, the province name from the incoming
 * Intent, and the city's own province id. It reuses the province screen's layout and hides its
 * "all" row.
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
import com.mimedex.hxxt.adapter.CityListDetailAdapter;
import com.mimedex.hxxt.adapter.ClickableBaseAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res162011;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.RegionsResult;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.ListUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *城市列表
 */

public class CityListDetailActivity extends ToolBarActivity {
    private XRecyclerView mXrv_city_list;
    private LinearLayout mRecycler_empty;
    private TextView mTextEmpty,  cityAll;
    private CityListDetailAdapter mCityListDetailAdapter;
    private int PAGESIZE = 20;
    /**
     * Both come from the launching Intent in prepareContentData. They stay null if the extras are
     * absent.
     */
    private String province, provinceId;
    private List<CityData> cityDatas;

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
                CityListDetailActivity.this.finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Same layout as the province list, which is why tv_city_all is hidden below.
        return R.layout.activity_citylist;
    }

    @Override
    public void prepareContentView() {
        cityAll = (TextView) findViewById(R.id.tv_city_all);
        // The "all" entry belongs only to the province level, so it is removed here.
        cityAll.setVisibility(View.GONE);

        mCityListDetailAdapter = new CityListDetailAdapter(this);
        mRecycler_empty = (LinearLayout) findViewById(R.id.recycler_empty);
        mTextEmpty = (TextView) findViewById(R.id.tv_msg);

        mXrv_city_list = (XRecyclerView) findViewById(R.id.xrv_city_list);
        mXrv_city_list.setLayoutManager(new LinearLayoutManager(this));
        mXrv_city_list.setPullRefreshEnabled(false);
        mXrv_city_list.setLoadingMoreEnabled(false);
        mXrv_city_list.setLoadingListener(loadingListener);
        mXrv_city_list.setArrowImageView(R.mipmap.iconfont_downgrey);
        mXrv_city_list.setRefreshProgressStyle(22);//下拉过程样式
        mXrv_city_list.setLoadingMoreProgressStyle(7);//上拉过程样式
        mXrv_city_list.setStatusTextColor(R.color.color_898989);
        mXrv_city_list.setAdapter(mCityListDetailAdapter);
        mXrv_city_list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .visibilityProvider(mCityListDetailAdapter)
                .sizeResId(R.dimen.line_height)
                .color(getResources().getColor(R.color.color_d9d9d9))
                .build());
        mXrv_city_list.setItemAnimator(new DefaultItemAnimator());

        mCityListDetailAdapter.setOnItemClickListener(new ClickableBaseAdapter.OnItemClickListener<CityData>() {
            @Override
            public void onItemClick(View view, int viewType, CityData item) {
                // Result code 40 is the value CityListActivity checks for in onActivityResult. The
                // province name is echoed from the incoming extra, while provinceId is taken from
                // the city row's p_id field.
                Intent intent =new Intent();
                intent.putExtra("city", item.name);
                intent.putExtra("cityId", item.id);
                intent.putExtra("province", province);
                intent.putExtra("provinceId", item.p_id);
                setResult(40, intent);
                finish();
            }
        });

        mXrv_city_list.setRefreshing(false);
    }

    @Override
    public void prepareContentData() {
        // Reads the extras before the city lookup, because the lookup is keyed on provinceId.
        if(this.getIntent()!=null){
            province = this.getIntent().getStringExtra("province");
            provinceId = this.getIntent().getStringExtra("provinceId");
        }

        // Filters the local region store by the province id passed in.
        cityDatas = RegionsResult.getCitiesByProvinceId(provinceId);
        mCityListDetailAdapter.setItems(cityDatas);
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            getCityList162011();
        }

        @Override
        public void onLoadMore() {
            getCityList162011();
        }
    };

    private void getCityList162011(){
        // The province id is the only parameter; a HashMap accepts it even when it is null.
        Map<String, String> map = new HashMap<>();
        map.put("provinceId",provinceId);

        HttpRequester.getInstance().request("https://api.example/app-hospital/home/getCityListByProvinceId",  Res162011.class, map, new ResponseListener<Res162011>() {
            @Override
            public void onResponse(Res162011 response) {
            }
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the province screen, no loading dialog is shown here, so the error path
                // only stops both list indicators before checking for emptiness.
                mXrv_city_list.refreshComplete();
                mXrv_city_list.loadMoreComplete();
                showEmpty();
            }
        });
    }

    private void showEmpty() {
        // The list stays visible if the adapter still holds the locally loaded cities. Otherwise
        // the message panel replaces it.
        if (ListUtils.isNotEmpty(mCityListDetailAdapter.getItems())) {
            mRecycler_empty.setVisibility(View.GONE);
            mXrv_city_list.setVisibility(View.VISIBLE);
        } else {
            mTextEmpty.setText("暂无信息");
            mRecycler_empty.setVisibility(View.VISIBLE);
            mXrv_city_list.setVisibility(View.GONE);
        }
    }
}
