/*
 * Shows one aid station in two passes. The station handed over by the caller is drawn at once,
 * then the server's copy for the same id replaces it when the reply succeeds. Both passes go
 * through showStation, which turns region ids into names and hides the distance row when there is
 * no distance. The caller's location only adds coordinates to the request; without it the request
 * carries just the id. A failed or offline request leaves the first pass on screen.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.CharityPharmacyInfo;
import com.mimedex.hxxt.bean.res.Res131011;
import com.mimedex.hxxt.db.RegionsResult;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 援助站详情: shows the station passed in the "CharityPharmacyInfo" extra at once, then asks the
 * server for its current details, with the distance measured from the "BDLocation" extra when the
 * caller had a location.
 */
public class NearbyAidStationDetailActivity extends ToolBarActivity {

    private TextView mTextName;
    private TextView mTextAddress;
    private TextView mTextDetailAddress;
    private TextView mTextDistance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nearby_aid_station_detail;
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleView = (TextView) toolbar.findViewById(R.id.text_title);
        titleView.setText("援助站详情");
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void prepareContentView() {
        mTextName = (TextView) findViewById(R.id.tvStationName);
        mTextAddress = (TextView) findViewById(R.id.tvAddress);
        mTextDetailAddress = (TextView) findViewById(R.id.tvDetailAddress);
        mTextDistance = (TextView) findViewById(R.id.tvDistance);
    }

    @Override
    public void prepareContentData() {
        CharityPharmacyInfo info = (CharityPharmacyInfo) getIntent().getSerializableExtra("CharityPharmacyInfo");
        // Without the station there is no id to ask for, so nothing is shown or requested.
        if (info == null) {
            showToast("获取数据失败");
            return;
        }
        // Drawing the passed copy first gives content on screen before the network reply arrives.
        showStation(info);
        BDLocation location = getIntent().getParcelableExtra("BDLocation");
        requestStationDetail(info.id, location);
    }

    private void requestStationDetail(long id, BDLocation location) {
        if (!DialogUtils.isNetworkAvailable(this)) {
            DialogUtils.showMessage(this, R.string.net_status_error);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        if (location != null) {
            // Longitude and latitude are sent as the decimal text that String.valueOf gives for
            // the double.
            params.put("longitude", String.valueOf(location.getLongitude()));
            params.put("latitude", String.valueOf(location.getLatitude()));
        }
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        HttpRequester.getInstance(this).request(AppConfig.NEARBY_PHARMACY_URL, Res131011.class, params, new ResponseListener<Res131011>() {
            @Override
            public void onResponse(Res131011 res) {
                DialogUtils.dismissDialog(mLoadingDialog);
                if ("0".equals(res.code)) {
                    // A success with null data keeps the passed station on screen.
                    if (res.data != null) {
                        showStation(res.data);
                    }
                } else {
                    showToast(res.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissDialog(mLoadingDialog);
                showToast(R.string.request_fail);
            }
        });
    }

    private void showStation(CharityPharmacyInfo info) {
        mTextName.setText(info.pharmacyName);
        // Region names are joined with no separator, so a province, city and county show as their
        // three names written one after another.
        StringBuilder sb = new StringBuilder("");
        // An empty id, or one that RegionsResult does not find, is skipped, so a station with only
        // a province shows just that name.
        if (!TextUtils.isEmpty(info.provinceId) && RegionsResult.getProvinceById(info.provinceId) != null) {
            sb.append(RegionsResult.getProvinceById(info.provinceId).name);
        }
        if (!TextUtils.isEmpty(info.cityId) && RegionsResult.getCityById(info.cityId) != null) {
            sb.append(RegionsResult.getCityById(info.cityId).name);
        }
        if (!TextUtils.isEmpty(info.countyId) && RegionsResult.getCountyById(info.countyId) != null) {
            sb.append(RegionsResult.getCountyById(info.countyId).name);
        }
        mTextAddress.setText(sb.toString());
        mTextDetailAddress.setText(info.detailAddress);
        // The row is hidden for a null or empty distance and shown again otherwise, because the
        // same views are reused for the second pass.
        if (TextUtils.isEmpty(info.distance)) {
            mTextDistance.setVisibility(View.GONE);
        } else {
            mTextDistance.setVisibility(View.VISIBLE);
            mTextDistance.setText(info.distance);
        }
    }
}
