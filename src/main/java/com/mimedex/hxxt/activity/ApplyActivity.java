/*
 * Collects a patient's personal details and both ID-card photos for an online application, then
 * passes them on to ApplyNextActivity. prepareContentData reads the project id and load type from
 * the launching Intent and sets up the region picker. For a nonzero load type it also fetches the
 * saved profile, which setPageData copies into the form and into the photo-path array. Taps on the
 * photo views open a viewer or a selector for result, and onActivityResult writes the chosen path
 * back into mSelectPathIdCardListAll. onNextClick validates through checkStepOne, packs the fields
 * into a Req132002 and forwards it with the photo paths, qualification and load type.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.bean.QualificationInfo;
import com.mimedex.hxxt.bean.req.Req132002;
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
import com.datepicker.widget.TimePickerView;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class ApplyActivity extends ToolBarActivity {
    @BindView(R.id.text_name)
    EditText mEditName;

    @BindView(R.id.text_tel)
    EditText mEditTel;

    @BindView(R.id.text_birth)
    EditText mEditBirth;

    @BindView(R.id.text_sex)
    EditText mEditSex;

    @BindView(R.id.text_city)
    EditText mEditCity;

    @BindView(R.id.text_address)
    EditText mEditAddress;

    @BindView(R.id.text_sos_name)
    EditText mEditSosName;

    @BindView(R.id.text_sos_tel)
    EditText mEditSosTel;

    @BindView(R.id.text_id)
    EditText mEditId;

    @BindView(R.id.ivIdCardFront)
    SimpleDraweeView draweeViewFront;

    @BindView(R.id.ivIdCardBack)
    SimpleDraweeView draweeViewBack;

    /**
     * Last birth date chosen in the date picker, already formatted as yyyy-MM-dd by getTime.
     */
    private String currentChooseData;

    /**
     * Taken from the "project_id" extra, or -1 when it is absent; it is sent as the projectId
     * request parameter and copied into the Req132002 unchanged.
     */
    private long projectId;

    /**
     * Taken from the "load_type" extra. 0 means a blank, editable form with no server fetch, and
     * the value is forwarded to ApplyNextActivity.
     */
    private int loadDataType;

    /**
     * Stays 0 until a profile is loaded. A nonzero value locks the text fields, and onNextClick
     * forwards it only when it is neither 0 nor -1.
     */
    private long patientId = 0;

    /**
     * Set only when the server response carries a qualification; otherwise it stays null and is
     * forwarded as null.
     */
    private QualificationInfo.PatientQualification patientQualification;

    boolean isReviewMateria;

    /**
     * Sent to the image viewer as "isShowDelete". setDisable turns it off together with the text
     * fields.
     */
    private boolean showDelete = true;

    private boolean[] isSelected = new boolean[]{false, false, false, false, false, false};

    /**
     * Request codes that route a viewer or selector result back to the matching ID-card side in
     * onActivityResult.
     */
    private static final int REQUEST_IMAGE_IDCARD_FRONT = 2;
    private static final int REQUEST_IMAGE_IDCARD_BACK = 3;
    private static final int REQUEST_IMAGE_INCOME_FRONT = 4;
    private static final int REQUEST_IMAGE_CASE = 6;



    private int selectPosition = -1;

    /**
     * Shared RegionPicker instance whose listener is registered once in initAreas; onCityClick
     * only shows it.
     */
    private RegionPicker mAddressUtil;

    /**
     * Region ids come either from the server profile or from the picker. The picker resets the
     * city and county ids to null before filling them.
     */
    private String mProvinceId;
    private String mCityId;
    private String mCountryId;

    /**
     * Index 0 holds the front photo and index 1 the back. A slot that is null or "" counts as
     * missing, and checkStepOne rejects it.
     */
    private ArrayList<String> mSelectPathIdCardList = new ArrayList<String>();  // 身份证正面照和反面照临时变量
    private String mSelectPathIdCardListAll[] = new String[2];                  // 身份证最终使用

    private ArrayList<String> mSelectPathLowIncomeList = new ArrayList<String>();
    private String mSelectPathLowIncomeListAll[] = new String[2];

    private ArrayList<String> mSelectPathCaseListAll = new ArrayList<String>();
    private static final int QUALITY = 100;
    private int WIDTH = 720;
    private int HEIGHT = 1280;
    /**
     * Edge length in pixels for Picasso's centre-cropped thumbnail of a local photo. Picasso
     * decodes a 300x300 bitmap instead of the full-size file.
     */
    private int RESIZE = 300;


    @Override
    public void onResume() {
        super.onResume();
        // Page start and resume are reported to the Umeng analytics agent under the class's simple
        // name; onPause sends the matching end and pause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply;
    }

    @Override
    public void prepareContentView() {
        // Adds this screen to the application-wide secondaryActivities list.
        AppApplication.secondaryActivities.add(this);
    }

    @Override
    public void prepareContentData() {
        // The -1 default is never checked here; it is posted to the server and placed in the
        // request as is.
        projectId = (long) getIntent().getLongExtra("project_id", -1);
        initAreas();
        isReviewMateria = getIntent().getBooleanExtra("material_load", false);

        loadDataType = getIntent().getIntExtra("load_type", 0);

        // Load type 0 skips the fetch. Any other value fetches the saved profile, and every value
        // except 102 also locks the text fields at once. With 102 the fields stay editable unless
        // the fetched profile has a nonzero patientId.
        if (loadDataType != 0) {
            requestCurrentProjectInfo();
            if (loadDataType != 102) {
                setDisable();
            }
        }
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // Inflates the shared back-button toolbar layout, sets the title to 线上申请, and makes the
        // back icon finish the screen.
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);//设定toolbar
        ImageView backV = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleV = (TextView) toolbar.findViewById(R.id.text_title);
        titleV.setText("线上申请");
        backV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Disables all nine text fields and the delete option. The two photo views keep their click
     * handlers, so a stored photo can still be opened.
     */
    private void setDisable() {
        mEditName.setEnabled(false);
        mEditTel.setEnabled(false);
        mEditBirth.setEnabled(false);
        mEditSex.setEnabled(false);
        mEditCity.setEnabled(false);
        mEditAddress.setEnabled(false);
        mEditSosTel.setEnabled(false);
        mEditSosName.setEnabled(false);
        mEditId.setEnabled(false);
        showDelete = false;

    }


    private void requestCurrentProjectInfo() {
        // The loading dialog is kept in mLoadingDialog so that both response callbacks can dismiss
        // it.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);

        Map<String, String> params = new HashMap<String, String>();
        params.put("projectId", projectId + "");

        HttpRequester.getInstance(this).request("https://fund.example/app-fund/patient/getPatientInfo", QualificationInfo.class, params, new ResponseListener<QualificationInfo>() {
            @Override
            public void onResponse(QualificationInfo response) {

                handleResponse(response);
            }

            public void handleResponse(QualificationInfo responseNew) {

                // The dialog is dismissed first, so it closes on every outcome, including the
                // early return.
                mLoadingDialog.dismiss();
                // A missing body, data or patientProfile is reported as a server error before the
                // code is examined, even when the code is "0".
                if (responseNew == null || responseNew.data == null || responseNew.data.patientProfile == null) {
                    showToast(R.string.server_error);
                    return;
                }
                // Code "0" fills the form. Any other code shows the server's message in a dialog
                // and logs the code and message.
                if ("0".equals(responseNew.code)) { //请求成功
                    setPageData(responseNew.data);
                } else {
                    DialogUtils.showMessage(ApplyActivity.this, responseNew.message);
                    LogUtils.debug("code=" + responseNew.code + ",msg=" + responseNew.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                mLoadingDialog.dismiss();
                showToast(R.string.server_error);
            }
        });
    }

    public void setPageData(QualificationInfo.CharityPatientProjectInfo Info) {
        if (Info != null) {
            patientId = Info.patientProfile.patientId;
            // A profile with a nonzero patientId locks the form even when the load type is 102.
            if (patientId != 0) {
                setDisable();
            }
            mEditName.setText(Info.patientProfile.realName);
            // Sex 1 shows 男 and any other value shows 女; onNextClick maps 女 back to 0 and
            // everything else to 1.
            mEditSex.setText(1 == Info.patientProfile.sex ? "男" : "女");
            String bt = Info.patientProfile.birthday;
            // Keeps the text before the first space, so "1990-05-01 00:00:00" becomes
            // "1990-05-01". An empty or null birthday gives "".
            mEditBirth.setText(TextUtils.isEmpty(bt) ? "" : bt.split(" ")[0]);
            mEditTel.setText(Info.patientProfile.telephone);
            mEditId.setText(Info.patientProfile.idCard);
            mProvinceId = Info.patientProfile.provinceId;
            mCityId = Info.patientProfile.cityId;
            mCountryId = Info.patientProfile.countyId;
            // Each region id is looked up on its own. An empty or unknown id adds nothing, and the
            // found names are joined with no separator, e.g. province + city + county.
            StringBuilder sb = new StringBuilder("");
            if (!TextUtils.isEmpty(mProvinceId)) {
                if (RegionsResult.getProvinceById(mProvinceId) != null) {
                    sb.append(RegionsResult.getProvinceById(mProvinceId).name);
                }
            }
            if (!TextUtils.isEmpty(mCityId)) {
                if (RegionsResult.getCityById(mCityId) != null) {
                    sb.append(RegionsResult.getCityById(mCityId).name);
                }
            }
            if (!TextUtils.isEmpty(mCountryId)) {
                if (RegionsResult.getCountyById(mCountryId) != null) {
                    sb.append(RegionsResult.getCountyById(mCountryId).name);
                }
            }
            mEditCity.setText(sb.toString());

            mEditAddress.setText(Info.patientProfile.detailAddress);
            // The same default square image serves as placeholder, failure and retry image for
            // both photo views while the server URLs load.
            GenericDraweeHierarchy hierarchyFront = draweeViewFront.getHierarchy();    //占位图
            hierarchyFront.setPlaceholderImage(R.mipmap.icon_picture_default_square);
            hierarchyFront.setFailureImage(R.mipmap.icon_picture_default_square);
            hierarchyFront.setRetryImage(R.mipmap.icon_picture_default_square);

            GenericDraweeHierarchy hierarchyBack = draweeViewBack.getHierarchy();    //占位图
            hierarchyBack.setPlaceholderImage(R.mipmap.icon_picture_default_square);
            hierarchyBack.setFailureImage(R.mipmap.icon_picture_default_square);
            hierarchyBack.setRetryImage(R.mipmap.icon_picture_default_square);

            if (Info.patientProfile.idCardFrontImage!= null && Info.patientProfile.idCardFrontImage != "") {
                Uri inMediaUri = Uri.parse(Info.patientProfile.idCardFrontImage);
                draweeViewFront.setImageURI(inMediaUri);
            }

            if (Info.patientProfile.idCardBackImage != null && Info.patientProfile.idCardBackImage != "") {
                Uri outMediaUri = Uri.parse(Info.patientProfile.idCardBackImage);
                draweeViewBack.setImageURI(outMediaUri);
            }

            if (Info.patientQualification != null) {
                patientQualification = Info.patientQualification;
            }

            mEditSosName.setText(Info.patientProfile.emergencyName);
            mEditSosTel.setText(Info.patientProfile.emergencyTelephone);
            // Server URLs become the current photo paths. checkStepOne then passes without a new
            // selection, a tap opens the viewer, and their http prefix makes onActivityResult show
            // them through Fresco rather than Picasso.
            mSelectPathIdCardListAll[0] = Info.patientProfile.idCardFrontImage;
            mSelectPathIdCardListAll[1] = Info.patientProfile.idCardBackImage;
        }
    }

    @OnClick(R.id.ivIdCardFront)
    public void onFrontImageClick(View view) {
        // A rapid second tap is ignored.
        if (DialogUtils.isFastDoubleClick())
            return;
        // With a stored front photo, the shared list is reset to just that path and the viewer
        // opens; otherwise the selector opens. Both return through REQUEST_IMAGE_IDCARD_FRONT.
        if (!TextUtils.isEmpty(mSelectPathIdCardListAll[0])) {
            mSelectPathIdCardList.clear();
            mSelectPathIdCardList.add(mSelectPathIdCardListAll[0]);
            startImageDetailsActivity(mSelectPathIdCardList, 1, REQUEST_IMAGE_IDCARD_FRONT, showDelete);
        } else {
            startMultiImageSelectorActivity(mSelectPathIdCardList, REQUEST_IMAGE_IDCARD_FRONT);
        }
    }

    @OnClick(R.id.ivIdCardBack)
    public void onBackImageClick(View view) {
        if (DialogUtils.isFastDoubleClick())
            return;
        // Same flow as the front photo, using slot 1 and REQUEST_IMAGE_IDCARD_BACK.
        if (!TextUtils.isEmpty(mSelectPathIdCardListAll[1])) {
            mSelectPathIdCardList.clear();
            mSelectPathIdCardList.add(mSelectPathIdCardListAll[1]);
            startImageDetailsActivity(mSelectPathIdCardList, 1, REQUEST_IMAGE_IDCARD_BACK, showDelete);
        } else {
            startMultiImageSelectorActivity(mSelectPathIdCardList, REQUEST_IMAGE_IDCARD_BACK);
        }
    }


    /**
     * Hides the keyboard and offers the entries of R.array.sex_array. The chosen index is
     * range-checked before its text is written into the sex field.
     */
    public void onSexClick(View view) {
        DialogUtils.hideSoftInput(this, view);
        final OptionsPickerView<String> pickerView = new OptionsPickerView<>(this);
        String[] sex = getResources().getStringArray(R.array.sex_array);
        final ArrayList<String> sexOptions = new ArrayList<String>();
        for (int i = 0; i < sex.length; i++) {
            sexOptions.add(sex[i]);
        }
        pickerView.setPicker(sexOptions);
        pickerView.setTitle(getResources().getString(R.string.sex_title));
        pickerView.setCyclic(false);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                if (option1 >= 0 && option1 < sexOptions.size()) {
                    mEditSex.setText(sexOptions.get(option1));
                }
            }
        });
        pickerView.show();
    }

    private void initAreas() {
        mAddressUtil = RegionPicker.getInstance();
        // The listener turns three picker indices into ids and display text. For the selection
        // (2,0,3) it takes province 2, city 0 of getCities().get(2) and county 3 of
        // getCounties().get(2).get(0), and appends their names in that order.
        mAddressUtil.showPicker(new OptionsPickerView(ApplyActivity.this), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                LogUtils.log(options1 + "," + options2 + "," + options3);
                StringBuilder addressbuilder = new StringBuilder("");
                // City and county are cleared first, so a region without those levels does not
                // keep ids from an earlier pick.
                mCityId = null;
                mCountryId = null;
                ArrayList<ProvinceData> options1Items = mAddressUtil.getProvinces();
                if (ListUtils.isNotEmpty(options1Items)) {
                    mProvinceId = options1Items.get(options1).id;
                    addressbuilder.append(options1Items.get(options1).name);
                }
                ArrayList<CityData> options2Items = mAddressUtil.getCities().get(options1);
                if (ListUtils.isNotEmpty(options2Items)) {
                    mCityId = options2Items.get(options2).id;
                    addressbuilder.append(options2Items.get(options2).name);
                }
                ArrayList<ArrayList<ArrayList<CountyData>>> options3Items = mAddressUtil.getCounties();
                ArrayList<ArrayList<CountyData>> options3Items_01 = options3Items.get(options1);
                ArrayList<CountyData> options3Items_02 = options3Items_01.get(options2);
                if (ListUtils.isNotEmpty(options3Items_02)) {
                    mCountryId = options3Items_02.get(options3).id;
                    addressbuilder.append(options3Items_02.get(options3).name);
                }
                mEditCity.setText(addressbuilder.toString());
            }
        });
    }

    /**
     * Hides the keyboard and shows the region picker prepared in initAreas.
     */
    public void onCityClick(View view) {
        DialogUtils.hideSoftInput(this, view);
        mAddressUtil.show();
    }


    public void onBirthClick(View view) {
        DialogUtils.hideSoftInput(this, view);
        TimePickerView pickerView = new TimePickerView(ApplyActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
        // The range bounds only the year (1900 to the current year), so a later month or day of
        // this year can still be picked; onTimeSelect rejects any date after now with the age tip.
        pickerView.setRange(1900, Calendar.getInstance().get(Calendar.YEAR));
        pickerView.setTime(new Date());
        pickerView.setCyclic(true);
        pickerView.setCancelable(true);
        pickerView.show();
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (date.after(new Date(System.currentTimeMillis()))) {
                    DialogUtils.showMessageById(ApplyActivity.this, R.string.person_modify_tip_age);
                } else {
                    currentChooseData = getTime(date);
                    mEditBirth.setText(currentChooseData);
                }
            }
        });

    }

    /**
     * Formats a date as yyyy-MM-dd with a new formatter on each call, e.g. 1 May 1990 gives
     * "1990-05-01".
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * The list is attached as "default_list" only when it is non-empty. Position and delete flag
     * are always sent, and the result returns under requestCode.
     */
    private void startImageDetailsActivity(ArrayList<String> imageList, int position, int requestCode, boolean judgeDele) {
        Intent intent = new Intent(this, ImageDetailsActivity.class);
        if (imageList != null && imageList.size() > 0) {
            intent.putExtra("default_list", imageList);
        }
        intent.putExtra("current_position", position);
        intent.putExtra("isShowDelete", judgeDele);
        startActivityForResult(intent, requestCode);
    }

    private void startMultiImageSelectorActivity(ArrayList<String> imageList, int requestCode) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 设置模式
        intent.putExtra("select_count_mode", 0);
        // 默认选择
        if (imageList != null && imageList.size() > 0) {
            intent.putExtra("default_list", imageList);
        }
        // The chosen paths come back in the "select_result" extra, which onActivityResult reads.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing only that
     * message. Name, sex, birth date, phone, region, detail address, ID number and both photos
     * must all pass for true.
     */
    private boolean checkStepOne() {
        boolean isPass = false;
        if (TextUtils.isEmpty(mEditName.getText().toString().trim())) {
            DialogUtils.showMessageById(this, R.string.name_not_empty);
        } else if (TextUtils.isEmpty(mEditSex.getText().toString().trim())) {
            DialogUtils.showMessageById(this, R.string.sex_not_empty);
        } else if (TextUtils.isEmpty(mEditBirth.getText().toString().trim())) {
            DialogUtils.showMessageById(this, R.string.age_not_empty);
        } else if (TextUtils.isEmpty(mEditTel.getText().toString())) {
            DialogUtils.showMessageById(this, R.string.phone_not_empty);
        } else if (!ListUtils.isPhoneNumber(mEditTel.getText().toString().trim())) {
            DialogUtils.showMessageById(this, R.string.phone_format_not_correct);
        } else if (TextUtils.isEmpty(mEditCity.getText().toString().trim())) {
            DialogUtils.showMessageById(this, R.string.address_not_empty);
        } else if (TextUtils.isEmpty(mEditAddress.getText().toString().trim())) {
            DialogUtils.showMessageById(this, R.string.address_details_not_empty);
        } else if (TextUtils.isEmpty(mEditId.getText().toString().trim())) {
            DialogUtils.showMessageById(this, R.string.id_not_empty);
        } else if (!ListUtils.isIdCard(mEditId.getText().toString().trim())) {
            DialogUtils.showMessageById(this, R.string.id_not_correct);
        } else if (TextUtils.isEmpty(mSelectPathIdCardListAll[0]) || TextUtils.isEmpty(mSelectPathIdCardListAll[1])) {
            DialogUtils.showMessageById(this, R.string.id_photos_not_complete);
        } else {
            isPass = true;
        }
        return isPass;
    }


    public void onNextClick(View view) {
        Req132002 req132002 = new Req132002();
        // Only a form that passes checkStepOne fills the request and opens the next screen;
        // otherwise the method returns with nothing sent.
        if (checkStepOne()) {
            req132002.setProjectId(projectId);
            req132002.setRealName(mEditName.getText().toString().trim());
            req132002.setBirthday(mEditBirth.getText().toString().trim());

            req132002.setProvinceId(mProvinceId);
            req132002.setCityId(mCityId);
            req132002.setCountyId(mCountryId);
            req132002.setDetailAddress(mEditAddress.getText().toString().trim());
            req132002.setSex("女".equals(mEditSex.getText().toString()) ? 0 : 1);
            req132002.setTelephone(mEditTel.getText().toString().trim());
            // The ID number is upper-cased, so a trailing "x" is sent as "X".
            req132002.setIdCard(mEditId.getText().toString().trim().toUpperCase());

            // Emergency contact name and phone are optional and are set only when non-empty after
            // trimming.
            String emergencyName = mEditSosName.getText().toString().trim();
            if (!TextUtils.isEmpty(emergencyName)) {
                req132002.setEmergencyName(emergencyName);
            }

            String emergencyTel = mEditSosTel.getText().toString().trim();
            if (!TextUtils.isEmpty(emergencyTel)) {
                req132002.setEmergencyTelephone(emergencyTel);
            }
        } else {
            return;
        }

        // The next screen gets the load type, the qualification (possibly null), both photo paths
        // and the filled request. patient_id is added only for a known patient.
        Intent intent = new Intent(this, ApplyNextActivity.class);
        intent.putExtra("load_type", loadDataType);
        intent.putExtra("patientQualification", patientQualification);
        intent.putExtra("mSelectPathIdCardListAll", mSelectPathIdCardListAll);
        intent.putExtra("req132002", req132002);
        if (patientId != 0 && patientId != -1) {
            intent.putExtra("patient_id", patientId);
        }
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches share one shape, and a result other than RESULT_OK leaves the photo slot
        // and view unchanged.
        if (requestCode == REQUEST_IMAGE_IDCARD_FRONT) {
            if (resultCode == RESULT_OK) {
                // The returned list replaces the shared mSelectPathIdCardList, so the next
                // selector on either side starts with it as its default list.
                mSelectPathIdCardList = data.getStringArrayListExtra("select_result");
                // Exactly one path is accepted. A null list, or one with zero or several paths,
                // clears the slot to "" and shows the add-image icon, which makes checkStepOne
                // fail.
                if (mSelectPathIdCardList != null && mSelectPathIdCardList.size() == 1) {
                    mSelectPathIdCardListAll[0] = mSelectPathIdCardList.get(0);
                    // A path starting with "http" is a remote image and loads through Fresco. A
                    // local file is decoded by Picasso as a 300x300 RGB_565 centre crop into the
                    // same view.
                    if (mSelectPathIdCardList.get(0).startsWith("http")) {
                        draweeViewFront.setImageURI(mSelectPathIdCardList.get(0));
                    } else {
                        Picasso.with(ApplyActivity.this).load(new File(mSelectPathIdCardList.get(0))).config(Bitmap.Config.RGB_565).noFade().placeholder(R.mipmap.icon_picture_default_square).resize(RESIZE, RESIZE).centerCrop().into(draweeViewFront);
                    }
                } else {
                    mSelectPathIdCardListAll[0] = "";
                    draweeViewFront.setImageResource(R.mipmap.test_add_image);
                }
            }
        } else if (requestCode == REQUEST_IMAGE_IDCARD_BACK) {
            if (resultCode == RESULT_OK) {
                mSelectPathIdCardList = data.getStringArrayListExtra("select_result");
                if (mSelectPathIdCardList != null && mSelectPathIdCardList.size() == 1) {
                    mSelectPathIdCardListAll[1] = mSelectPathIdCardList.get(0);
                    if (mSelectPathIdCardListAll[1].startsWith("http")) {
                        draweeViewBack.setImageURI(mSelectPathIdCardListAll[1]);
                    } else {
                        Picasso.with(ApplyActivity.this).load(new File(mSelectPathIdCardListAll[1])).config(Bitmap.Config.RGB_565).noFade().placeholder(R.mipmap.icon_picture_default_square).resize(RESIZE, RESIZE).centerCrop().into(draweeViewBack);
                    }
                } else {
                    mSelectPathIdCardListAll[1] = "";
                    draweeViewBack.setImageResource(R.mipmap.test_add_image);
                }
            }
        }
    }
}
