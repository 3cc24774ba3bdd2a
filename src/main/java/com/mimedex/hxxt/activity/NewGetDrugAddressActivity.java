/*
 * Collects a new delivery address and saves it. Name, phone and detail are typed in, while the
 * region comes from a three-level picker whose callback stores the chosen province, city and
 * county ids and shows their names. Saving runs checkValid first and only then posts the request.
 * On a "0" reply the saved address goes back with RESULT_OK and the screen closes; otherwise it
 * stays open with a toast. The picker is set up in prepareContentData, and both the region field's
 * tap handler and onBackPressed use it, so that setup must come first.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.AddressBean;
import com.mimedex.hxxt.bean.req.Req133004;
import com.mimedex.hxxt.bean.res.Res133004;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.CountyData;
import com.mimedex.hxxt.db.ProvinceData;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.RegionPicker;
import com.datepicker.widget.OptionsPickerView;

import java.util.ArrayList;

/**
 * 新增收货地址: posts the entered address to address/add and returns the saved address as the
 * "address" extra. AddressManagerActivity puts it at the top as the new default, so it is sent
 * with isDefault 1.
 */
public class NewGetDrugAddressActivity extends ToolBarActivity {

    private EditText mEditName;
    private EditText mEditPhone;
    private TextView mTextAddress;
    private EditText mEditDetail;
    /**
     * These ids are set only by the picker callback. mProvinceId stays null until a province is
     * picked, and checkValid uses that to ask for a region.
     */
    private String mProvinceId;
    private String mCityId;
    private String mCountryId;
    private RegionPicker mAddressUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_get_drug_address;
    }

    @Override
    public void prepareContentView() {
        mEditName = (EditText) findViewById(R.id.edit_name);
        mEditPhone = (EditText) findViewById(R.id.edit_phone);
        mTextAddress = (TextView) findViewById(R.id.edit_address);
        mEditDetail = (EditText) findViewById(R.id.edit_address_detail);
        mTextAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden so it does not cover the picker.
                DialogUtils.hideKeyboard(NewGetDrugAddressActivity.this, v);
                mAddressUtil.show();
            }
        });
        findViewById(R.id.btn_save_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent while any field fails; checkValid has already shown the reason.
                if (checkValid()) {
                    addAddress();
                }
            }
        });
    }

    @Override
    public void prepareContentData() {
        mAddressUtil = RegionPicker.getInstance();
        mAddressUtil.setAddEmptyCounty(false);
        // The option indices map onto the picker's nested lists: options1 picks a province,
        // option2 a city in it, and options3 a county in that city.
        mAddressUtil.showPicker(new OptionsPickerView(this), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Example: indices 2, 0, 3 take the third province, its first city and that city's
                // fourth county, and show their names joined by "-".
                StringBuilder s = new StringBuilder("");
                ArrayList<ProvinceData> provinces = mAddressUtil.getProvinces();
                if (ListUtils.isNotEmpty(provinces)) {
                    mProvinceId = provinces.get(options1).id;
                    s.append(provinces.get(options1).name);
                }
                ArrayList<CityData> cities = mAddressUtil.getCities().get(options1);
                // City and county ids are cleared before each pick, so a region without cities or
                // counties keeps no ids from an earlier pick, and its name part is left out too.
                mCityId = null;
                if (ListUtils.isNotEmpty(cities)) {
                    mCityId = cities.get(option2).id;
                    s.append("-").append(cities.get(option2).name);
                }
                ArrayList<CountyData> counties = mAddressUtil.getCounties().get(options1).get(option2);
                mCountryId = null;
                if (ListUtils.isNotEmpty(counties)) {
                    mCountryId = counties.get(options3).id;
                    s.append("-").append(counties.get(options3).name);
                }
                mTextAddress.setText(s.toString());
            }
        });
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView imageBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView textTitle = (TextView) toolbar.findViewById(R.id.text_title);
        textTitle.setText("新增收货地址");
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Checks run in order and only the first failing field is reported.
     */
    private boolean checkValid() {
        boolean isValid = false;
        String phone = mEditPhone.getText().toString().trim();
        // Name and phone are trimmed, so spaces alone count as empty.
        if (mEditName.getText().toString().trim().length() == 0) {
            showToast(R.string.edit_address_name_hint);
        } else if (phone.length() == 0) {
            showToast(R.string.edit_address_phone_hint);
        } else if (!ListUtils.isValidPhone(phone)) {
            showToast(R.string.phone_format_not_correct);
        } else if (mProvinceId == null || mTextAddress.getText().toString().trim().length() == 0) {
            showToast(R.string.edit_address_location_hint);
        } else if (mEditDetail.getText().toString().trim().length() == 0) {
            showToast(R.string.edit_address_loc_detail_hint);
        } else {
            isValid = true;
        }
        return isValid;
    }

    private void addAddress() {
        if (!DialogUtils.isNetworkAvailable(this)) {
            DialogUtils.showToast(this, R.string.net_status_error);
            return;
        }
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        final Req133004 req133004 = new Req133004();
        // entered mirrors the request fields so the same values can be returned if the reply has
        // no data.
        final AddressBean entered = new AddressBean();
        entered.receiver = mEditName.getText().toString().trim();
        entered.telephone = mEditPhone.getText().toString().trim();
        entered.detailAddress = mEditDetail.getText().toString().trim();
        entered.provinceId = mProvinceId;
        entered.cityId = mCityId;
        entered.countyId = mCountryId;
        entered.isDefault = 1;
        req133004.setReceiver(entered.receiver);
        req133004.setTelephone(entered.telephone);
        req133004.setDetailAddress(entered.detailAddress);
        req133004.setProvinceId(entered.provinceId);
        req133004.setCityId(entered.cityId);
        req133004.setCountyId(entered.countyId);
        req133004.setIsDefault(entered.isDefault);

        HttpRequester.getInstance(this).request(AppConfig.ADD_ADDRESS_URL, req133004, Res133004.class, new ResponseListener<Res133004>() {
            @Override
            public void onResponse(Res133004 res) {
                // The dialog is closed before the reply is handled, for success and failure alike.
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                if ("0".equals(res.code)) {
                    showToast("添加地址成功");
                    Intent intent = new Intent();
                    // The server's copy carries the new id; the entered values stand in if the
                    // reply has no data.
                    intent.putExtra("address", res.data != null ? res.data : entered);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // A null server message falls back to the fixed failure text.
                    showToast(res.message == null ? "添加地址失败" : res.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                showToast("添加地址失败");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the picker is open, back only closes it and the screen stays.
        if (mAddressUtil != null && mAddressUtil.isShowing()) {
            mAddressUtil.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
