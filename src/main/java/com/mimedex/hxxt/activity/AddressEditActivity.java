/*
 * Edits an existing address record. prepareContentData first builds the region picker and then
 * calls initData, which fills the form from the AddressBean passed as the "item" extra and copies
 * its id, region ids and default flag into fields. The picker callback overwrites the three region
 * ids and the displayed address text whenever the user makes a choice. onSubmit runs checkValid,
 * and if that passes, editAddress posts all fields to the update service. On code "0" it returns
 * the saved address under "address" with RESULT_OK.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.AddressBean;
import com.mimedex.hxxt.bean.req.Req133004;
import com.mimedex.hxxt.bean.res.Res133004;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.CountyData;
import com.mimedex.hxxt.db.ProvinceData;
import com.mimedex.hxxt.db.RegionsResult;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.RegionPicker;
import com.datepicker.widget.OptionsPickerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class AddressEditActivity extends ToolBarActivity {

	private EditText mEditName;
	private EditText mEditPhone;
	private TextView mTextAddress;
	private EditText mEditDetail;
	/**
	 * mId and mIsDefault come only from the incoming item and are sent back unchanged. With no
	 * item, mId stays 0.
	 */
	private long mId;
	private String mProvinceId;
	private String mCityId;
	/**
	 * Holds the county id; editAddress sends it as countyId.
	 */
	private String mCountryId;
	private RegionPicker mAddressUtil;
	private int mIsDefault = 0;

	@Override
	public int getLayoutId() {
		return R.layout.activity_address_edit;
	}

	@Override
	public void prepareContentView() {
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(AddressEditActivity.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(AddressEditActivity.this);
	}

	@Override
	public void prepareContentData() {
		mAddressUtil = RegionPicker.getInstance();
		mAddressUtil.setAddEmptyCounty(false);
		mAddressUtil.showPicker(new OptionsPickerView(this), new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				LogUtils.logDebug(options1 + "," + option2 + "," + options3);
				StringBuilder s = new StringBuilder("");
				// options1, option2 and options3 index province, city and county in the picker's
				// nested lists. The city list is therefore picked through the province index, and
				// the county list through the province and then the city index.
				ArrayList<ProvinceData> provinces = mAddressUtil.getProvinces();
				// Each level updates its id only when its list is non-empty. The text joins the
				// names with "-", so a full choice shows three names separated by two dashes.
				if (ListUtils.isNotEmpty(provinces)) {
					mProvinceId = provinces.get(options1).id;
					s.append(provinces.get(options1).name);

				}

				ArrayList<ArrayList<CityData>> cities = mAddressUtil.getCities();
				ArrayList<CityData> city = cities.get(options1);

				if (ListUtils.isNotEmpty(city)) {
					mCityId = city.get(option2).id;
					s.append("-").append(city.get(option2).name);
				}

				ArrayList<ArrayList<ArrayList<CountyData>>> counties = mAddressUtil.getCounties();
				ArrayList<ArrayList<CountyData>> country = counties.get(options1);
				ArrayList<CountyData> county = country.get(option2);

				// When a city has no counties, mCountryId is cleared so an earlier county id, for
				// example the one that came with the incoming address, is not sent.
				if (ListUtils.isNotEmpty(county)) {
					mCountryId = county.get(options3).id;
					s.append("-").append(county.get(options3).name);
				} else {
					mCountryId = null;
				}
				mTextAddress.setText(s.toString());
			}
		});
		initData();
	}

	private void initData() {
		// Without the "item" extra nothing is filled in, the ids stay null and the address label
		// stays empty, so checkValid blocks submission until the picker is used.
		AddressBean addressBean = (AddressBean) getIntent().getSerializableExtra("item");
		if (addressBean != null) {
			mId = addressBean.id;
			mProvinceId = addressBean.provinceId;
			mCityId = addressBean.cityId;
			mCountryId = addressBean.countyId;
			mIsDefault = addressBean.isDefault;

			mEditName.setText(addressBean.receiver);
			mEditPhone.setText(addressBean.telephone);
			mEditDetail.setText(addressBean.detailAddress);
			StringBuilder s = new StringBuilder("");
			// Each name is added only if its id is non-empty and resolves to a region. Unlike the
			// picker text, these names are joined with no separator.
			if (!TextUtils.isEmpty(addressBean.provinceId) && RegionsResult.getProvinceById(addressBean.provinceId) != null) {
				s.append(RegionsResult.getProvinceById(addressBean.provinceId).name);
			}
			if (!TextUtils.isEmpty(addressBean.cityId) && RegionsResult.getCityById(addressBean.cityId) != null) {
				s.append(RegionsResult.getCityById(addressBean.cityId).name);
			}
			if (!TextUtils.isEmpty(addressBean.countyId) && RegionsResult.getCountyById(addressBean.countyId) != null) {
				s.append(RegionsResult.getCountyById(addressBean.countyId).name);
			}
			mTextAddress.setText(s.toString());
		}
	}

	private void initView() {
		mEditName = (EditText) findViewById(R.id.edit_name);
		mEditPhone = (EditText) findViewById(R.id.edit_phone);
		mTextAddress = (TextView) findViewById(R.id.edit_address);
		mEditDetail = (EditText) findViewById(R.id.edit_address_detail);
	}

	@Override
	public void onCreateCustomToolBar(Toolbar toolbar) {
		super.onCreateCustomToolBar(toolbar);
		getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
		ImageView imageView1 = (ImageView) toolbar.findViewById(R.id.bar_back);
		TextView mTextTitle = (TextView) toolbar.findViewById(R.id.text_title);
		mTextTitle.setText(getString(R.string.edit_address_title));
		imageView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void onSubmit(View v) {
		if (checkValid()) {
			editAddress();
		}
	}

	private void editAddress() {
		// When offline, only a toast is shown: no dialog is opened and no request is sent.
		if (!DialogUtils.isNetworkAvailable(AddressEditActivity.this)) {
			DialogUtils.showToast(AddressEditActivity.this, R.string.net_status_error);
		} else {
			mLoadingDialog = DialogUtils.showLoadingDialog(AddressEditActivity.this, mLoadingDialog);
			Req133004 mReq133004 = new Req133004();
			mReq133004.setReceiver(mEditName.getText().toString().trim());
			mReq133004.setTelephone(mEditPhone.getText().toString().trim());
			mReq133004.setDetailAddress(mEditDetail.getText().toString().trim());
			mReq133004.setId(mId);
			mReq133004.setIsDefault(mIsDefault);
			mReq133004.setProvinceId(mProvinceId);
			mReq133004.setCityId(mCityId);
			mReq133004.setCountyId(mCountryId);

			HttpRequester.getInstance(AddressEditActivity.this).request("https://service.example/app-fund/address/update", mReq133004, Res133004.class, new ResponseListener() {
				@Override
				public void onResponse(Object obj) {
					handleResponse((Res133004) obj);
				}

				public void handleResponse(Res133004 res) {
					DialogUtils.dismissLoadingDialog(mLoadingDialog);
					// Code "0" returns the server's saved record, not the form values, under
					// "address" with RESULT_OK and closes the screen. Any other code keeps the
					// form open so the user can retry. The response is logged in both cases.
					if (res.code.equals("0")) {
						DialogUtils.showToast(AddressEditActivity.this, R.string.address_edit_success);

						Intent intent = new Intent();
						intent.putExtra("address", res.data);
						setResult(RESULT_OK, intent);
						AddressEditActivity.this.finish();
					} else {
						DialogUtils.showToast(AddressEditActivity.this, R.string.address_edit_fail);
					}
					LogUtils.logError(res.toString());
				}

				@Override
				public void onErrorResponse(VolleyError e) {
					// A failed request only closes the dialog and shows the failure toast; the
					// form stays open.
					DialogUtils.dismissLoadingDialog(mLoadingDialog);
					DialogUtils.showToast(AddressEditActivity.this, R.string.address_edit_fail);
				}
			});
		}
	}

	private boolean checkValid() {
		// Checks run in order and stop at the first failure, which shows that field's hint. The
		// address check reads the displayed label, so text filled in by initData counts as a
		// chosen region.
		boolean isValid = false;
		if (mEditName.getText().toString().trim().length() == 0) {
			showToast(R.string.edit_address_name_hint);
		} else if (mEditPhone.getText().toString().trim().length() == 0) {
			showToast(R.string.edit_address_phone_hint);
		} else if (!ListUtils.isValidPhone(mEditPhone.getText().toString().trim())) {
			DialogUtils.showToast(this, R.string.phone_format_not_correct);
		} else if (mTextAddress.getText().toString().trim().length() == 0) {
			showToast(R.string.edit_address_location_hint);
		} else if (mEditDetail.getText().toString().trim().length() == 0) {
			showToast(R.string.edit_address_loc_detail_hint);
		} else {
			isValid = true;
		}
		return isValid;
	}

	public void chooseCity(View v) {
		// The keyboard is hidden before the picker opens so that it does not cover the picker.
		DialogUtils.hideKeyboard(this, v);
		mAddressUtil.show();
	}

	@Override
	public void onBackPressed() {
		// Back closes an open picker first; only a second back leaves the screen.
		if (mAddressUtil.isShowing()) {
			mAddressUtil.dismiss();
		} else {
			super.onBackPressed();
		}
	}
}
