/*
 * Lets a volunteer edit their email, region, detailed address, speciality, job, education level
 * and certificate photo, then sends the changes to the server. prepareContentView reads the
 * VolunteeUserInfo from the launching intent and fills the form through refreshUI, and
 * prepareContentData sets up the region picker, whose selection stores province, city and county
 * ids. Clicks on the photo, education, address and submit views all go to onSubmit, which either
 * opens the matching picker or builds a Req139008. On submit an AsyncTask compresses the chosen
 * photo off the UI thread and then posts the request. A "0" response code notifies
 * UpdateDispatcher and closes the screen.
 */
package com.mimedex.hxxt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteeUserInfo;
import com.mimedex.hxxt.bean.req.Req139008;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.CountyData;
import com.mimedex.hxxt.db.EnumDatasModel;
import com.mimedex.hxxt.db.EnumDatasModelBean;
import com.mimedex.hxxt.db.ProvinceData;
import com.mimedex.hxxt.db.RegionsResult;
import com.mimedex.hxxt.event.UpdateDispatcher;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.RegionPicker;
import com.mimedex.hxxt.util.image.ImageCompressor;
import com.datepicker.widget.OptionsPickerView;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ModifyVolunteerCertificateActivity extends ToolBarActivity {


	/**
	 * Profile passed in the intent; the submit branch reads its province, city and area ids
	 * whenever the picker has not set new ones.
	 */
	private VolunteeUserInfo volInfo;

	/**
	 * Request code handed to DialogUtils.selectImage and matched in onActivityResult to recognise
	 * the photo picker's result.
	 */
	private static final int REQUEST_IMAGE_VOL_CERT = 546;
	/**
	 * Paths returned by the image picker; only the first entry is previewed and compressed into
	 * the request, and onActivityResult replaces the whole list.
	 */
	private ArrayList<String> mSelectPathVolunteerCertificate = new ArrayList<>();
	@BindView(R.id.etEmail)
	EditText etEmail;
	@BindView(R.id.tvAddress)
	TextView tvAddress;
	@BindView(R.id.etDetailAddress)
	EditText etDetailAddress;
	@BindView(R.id.etSpeciality)
	EditText etSpeciality;
	@BindView(R.id.etJob)
	EditText etJob;
	@BindView(R.id.tvEducationLevel)
	TextView tvEducationLevel;
	@BindView(R.id.personCertificate)
	SimpleDraweeView personCertificate;
	/**
	 * 提交
	 */
	@BindView(R.id.tvModifyInfo)
	TextView tvModifyInfo;

	/**
	 * 学历等级
	 */
	private List<EnumDatasModelBean> education_level;
	/**
	 * Index into education_level of the level to submit. refreshUI sets it from the loaded profile
	 * and the picker sets it from the user's choice; if neither matches, it stays 0, the first
	 * level.
	 */
	private int currentEducationPosition;
	//住址
	private RegionPicker mAddressUtil;
	/**
	 * Region ids chosen in the picker; while empty, submit uses the matching ids from volInfo
	 * instead.
	 */
	private String mProvinceId;//中间变量
	private String mCityId;
	private String mCountryId;
	/**
	 * Obtained in prepareContentView, so hideSoftKeyboard depends on that having run first.
	 */
	private InputMethodManager inputMethodManager;

	@Override
	public void onCreateCustomToolBar(Toolbar toolbar) {
		// Removes the toolbar's default insets so the inflated custom layout spans its full width.
		toolbar.setContentInsetsRelative(0, 0);
		getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
		ImageView mBar_back = (ImageView) toolbar.findViewById(R.id.bar_back);
		TextView mToolBar_middle_title = (TextView) toolbar.findViewById(R.id.text_title);
		mToolBar_middle_title.setText(getResources().getString(R.string.volunteer_title));
		// This second setText replaces the resource text set just above, so the title shows this
		// literal.
		mToolBar_middle_title.setText("修改信息");
		mBar_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_modify_vol_info;
	}

	@Override
	public void prepareContentView() {
		// Cached for hideSoftKeyboard, which runs before each picker opens.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// May be null, in which case refreshUI leaves the form blank.
		volInfo = getIntent().getParcelableExtra("info_vol");
		// Education levels; the picker's rows and currentEducationPosition both index into this
		// list, so their order must match.
		education_level = EnumDatasModel.getDicDataList("education_level");

		refreshUI(volInfo);
	}

	@Override
	public void prepareContentData() {
		// Configures the shared region picker once; tapping the address view later only calls show
		// on it.
		mAddressUtil = RegionPicker.getInstance();
		mAddressUtil.showPicker(new OptionsPickerView(this), new OptionsPickerView.OnOptionsSelectListener() {
			// Resolves the three wheel positions through the picker's nested lists, e.g. positions
			// 2,0,1 read getProvinces().get(2), getCities().get(2).get(0) and
			// getCounties().get(2).get(0).get(1). Each level records its id and appends its name
			// only when its list is non-empty, so a province with no counties leaves any earlier
			// mCountryId in place.
			@Override
			public void onOptionsSelect(int province, int city, int country) {
				LogUtils.log(province + "," + city + "," + country);
				// Names are joined with no separator: province "A", city "B" and county "C" show
				// as "ABC".
				StringBuilder builder = new StringBuilder("");
				ArrayList<ProvinceData> provinceData = mAddressUtil.getProvinces();
				if (ListUtils.isNotEmpty(provinceData)) {
					mProvinceId = provinceData.get(province).id;
					builder.append(provinceData.get(province).name);
				}
				ArrayList<CityData> cityData = mAddressUtil.getCities().get(province);
				if (ListUtils.isNotEmpty(cityData)) {
					mCityId = cityData.get(city).id;
					builder.append(cityData.get(city).name);
				}
				ArrayList<CountyData> countyData = mAddressUtil.getCounties().get(province).get(city);
				if (ListUtils.isNotEmpty(countyData)) {
					mCountryId = countyData.get(country).id;
					builder.append(countyData.get(country).name);
				}
				tvAddress.setText(builder.toString());
			}
		});
	}

	/**
	 * Fills the form from the passed profile and does nothing when info is null.
	 */
	private void refreshUI(VolunteeUserInfo info) {
		if (info != null) {
			etEmail.setText(info.email);
			etDetailAddress.setText(info.address);
			etSpeciality.setText(info.speciality);
			etJob.setText(info.job);

			// Looks the level up by the profile's numeric education value as a string, so an
			// education of 3 searches for code "3".
			EnumDatasModelBean level = EnumDatasModel.getItem("education_level", String.valueOf(info.education));
			if (level != null) {
				setTextJudgeEmptyText(level.name, tvEducationLevel);
				// keep the submitted education in line with the shown one
				if (education_level != null) {
					// Matches on code rather than position and keeps the first matching index, so
					// the value submitted later equals the level shown.
					for (int index = 0; index < education_level.size(); index++) {
						if (TextUtils.equals(level.code, education_level.get(index).code)) {
							currentEducationPosition = index;
							break;
						}
					}
				}
			}
			// Region names are resolved by id from RegionsResult and joined without separators.
			// Null or unknown ids are skipped, which can leave the label empty.
			StringBuilder builder = new StringBuilder("");
			if (info.province != null) {
				ProvinceData provinceData = RegionsResult.getProvinceById(info.province);
				if (provinceData != null) {
					builder.append(provinceData.name);
				}
			}
			if (info.city != null) {
				CityData cityData = RegionsResult.getCityById(info.city);
				if (cityData != null) {
					builder.append(cityData.name);
				}
			}
			if (info.area != null) {
				CountyData countyData = RegionsResult.getCountyById(info.area);
				if (countyData != null) {
					builder.append(countyData.name);
				}
			}
			setTextJudgeEmptyText(builder.toString(), tvAddress);
		}
	}

	/**
	 * 初始化TextView,判断是否为空,如果为空就显示为空字符串
	 */
	public void setTextJudgeEmptyText(String info, TextView articleInfo) {
		// Also treats the literal text "null" as empty, which is what String.valueOf or string
		// concatenation produces for a null.
		if (TextUtils.isEmpty(info) || "null".equals(info)) {
			articleInfo.setText("");
		} else {
			articleInfo.setText(info.trim());
		}
	}

	/**
	 * 关闭软键盘
	 */
	protected void hideSoftKeyboard() {
		// Skips the call when the window's soft input mode equals the hidden state. Otherwise it
		// hides the keyboard only if a view has focus, because the window token comes from the
		// focused view.
		if (getWindow().getAttributes().softInputMode
				!= WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * One handler serves all four click targets and dispatches on the clicked view's id.
	 */
	@OnClick({R.id.personCertificate, R.id.tvModifyInfo, R.id.tvEducationLevel, R.id.tvAddress})
	public void onSubmit(View view) {
		switch (view.getId()) {
			case R.id.personCertificate://选择证件照
				// Passes the current selection so the picker can show it; the chosen paths come
				// back through onActivityResult with REQUEST_IMAGE_VOL_CERT.
				DialogUtils.selectImage(ModifyVolunteerCertificateActivity.this, null, mSelectPathVolunteerCertificate, REQUEST_IMAGE_VOL_CERT);
				break;
			case R.id.tvEducationLevel://学历等级
				hideSoftKeyboard();
				// A new picker is built on each tap from education_level names, so a row index
				// equals the list index stored in currentEducationPosition.
				final OptionsPickerView pickerView = new OptionsPickerView(ModifyVolunteerCertificateActivity.this);
				final ArrayList<String> strings = new ArrayList<>();
				for (EnumDatasModelBean bean : education_level) {
					strings.add(bean.name);
				}
				pickerView.setPicker(strings);
				pickerView.setTitle("学历");
				pickerView.setCyclic(false);
				pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int option2, int options3) {
						//返回的分别是三个级别的选中位置
						if (options1 < 0 || options1 >= strings.size()) return;
						// The range check just before this keeps the stored index valid for
						// education_level.
						currentEducationPosition = options1;
						tvEducationLevel.setText(strings.get(options1));
					}
				});
				pickerView.show();
				break;
			case R.id.tvAddress://住址
				hideSoftKeyboard();
				// Reuses the picker configured in prepareContentData; its listener updates the
				// region ids and the label.
				mAddressUtil.show();
				break;
			case R.id.tvModifyInfo://提交
				// Text fields are trimmed, and region ids fall back to volInfo's when the picker
				// left them empty.
				Req139008 req139008 = new Req139008();
				req139008.email = etEmail.getText().toString().trim();
				req139008.provinceId = TextUtils.isEmpty(mProvinceId) ? volInfo.province : mProvinceId;
				req139008.cityId = TextUtils.isEmpty(mCityId) ? volInfo.city : mCityId;
				req139008.countyId = TextUtils.isEmpty(mCountryId) ? volInfo.area : mCountryId;

				req139008.address = etDetailAddress.getText().toString().trim();
				req139008.speciality = etSpeciality.getText().toString().trim();
				req139008.job = etJob.getText().toString().trim();
				// Converts the selected level's code string to the integer the request carries,
				// e.g. code "3" becomes 3; a non-numeric code throws NumberFormatException.
				req139008.education = Integer.parseInt(education_level.get(currentEducationPosition).code);
				// Compression runs in doInBackground so decoding the photo stays off the UI
				// thread. The HTTP call is started from onPostExecute, back on the UI thread.
				new AsyncTask<Req139008, Integer, Req139008>() {
					@Override
					protected void onPreExecute() {
						super.onPreExecute();
						mLoadingDialog = DialogUtils.showLoadingDialog(ModifyVolunteerCertificateActivity.this, mLoadingDialog);
					}

					@Override
					protected Req139008 doInBackground(Req139008... params) {
						if (ListUtils.isNotEmpty(mSelectPathVolunteerCertificate)) {
							// Compresses only the first chosen image, with arguments 640, 800 and
							// 80 as ImageCompressor defines them. Without a chosen photo,
							// photoImage is left unset.
							params[0].photoImage = ImageCompressor.compress(mSelectPathVolunteerCertificate.get(0), 640, 800, 80);
						}
						return params[0];
					}

					@Override
					protected void onProgressUpdate(Integer... values) {
						super.onProgressUpdate(values);
					}

					@Override
					protected void onPostExecute(Req139008 req139008) {
						super.onPostExecute(req139008);
						HttpRequester.getInstance().request("https://app.example/app-fund/volunteer/team/user/updateUserInfo", req139008, BaseResponse.class, new ResponseListener() {
							@Override
							public void onResponse(Object result) {
								BaseResponse response = (BaseResponse) result;
								DialogUtils.dismissDialog(mLoadingDialog);
								DialogUtils.showMessage(ModifyVolunteerCertificateActivity.this, response.message);
								// Only code "0" counts as success. The server message is shown in
								// either case, and on success a tick of 0 goes through
								// UpdateDispatcher before the screen closes.
								if ("0".equals(response.code)) {
									UpdateDispatcher.getInstance().tick(0);
									finish();
								}
							}

							@Override
							public void onErrorResponse(VolleyError error) {
								DialogUtils.dismissDialog(mLoadingDialog);
								DialogUtils.showMessage(ModifyVolunteerCertificateActivity.this, "提交失败,请稍后重试");
							}
						});
					}

					// Both cancel overloads dismiss the dialog opened in onPreExecute, because
					// onPostExecute, the path that normally dismisses it, does not run after
					// cancellation.
					@Override
					protected void onCancelled(Req139008 req139008) {
						super.onCancelled(req139008);
						DialogUtils.dismissDialog(mLoadingDialog);
					}

					@Override
					protected void onCancelled() {
						super.onCancelled();
						DialogUtils.dismissDialog(mLoadingDialog);
					}
				}.execute(req139008);
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes and cancelled picks are ignored, so a cancelled pick keeps the
		// previous selection and preview.
		if (requestCode == REQUEST_IMAGE_VOL_CERT && resultCode == Activity.RESULT_OK) {
			// Replaces the list rather than appending to it, so only the latest pick is kept.
			mSelectPathVolunteerCertificate = data.getStringArrayListExtra("select_result");
			if (ListUtils.isNotEmpty(mSelectPathVolunteerCertificate)) {
				// Loads the file into the preview at 100 by 133 dp with a centre crop. RGB_565
				// uses two bytes per pixel, half of ARGB_8888.
				Picasso.with(this).load(new File(mSelectPathVolunteerCertificate.get(0))).noFade().config(Bitmap.Config.RGB_565)
						.placeholder(R.mipmap.add_image).resize((int) DialogUtils.dpToPx(ModifyVolunteerCertificateActivity.this, 100), (int) DialogUtils.dpToPx(ModifyVolunteerCertificateActivity.this, 133))
						.centerCrop().into(personCertificate);
			} else {
				// An empty result resets the preview's placeholder and failure images to the
				// add-image drawable.
				GenericDraweeHierarchy hierarchy = personCertificate.getHierarchy();
				hierarchy.setFailureImage(R.mipmap.add_image);
				hierarchy.setPlaceholderImage(R.mipmap.add_image);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a loading dialog that may still be showing if the screen closes during a
		// request.
		DialogUtils.dismissDialog(mLoadingDialog);
	}
}
