/*
 * Collects a volunteer's profile (name, ID document, birth date, sex, email, nationality,
 * ethnicity, region and optional extras) plus three photos, checks it and posts it as a Req136014
 * request. Dictionary lists are loaded in prepareContentView, and each picker stores an index into
 * one of them that submitPerfectInfo later turns into a numeric code. The region picker callback
 * fills the province, city and county ids, and onActivityResult replaces the photo path lists and
 * shows their first entry. On submit, checkValid gates submitPerfectInfo, which compresses the
 * photos on the app executor before posting; success finishes with RESULT_OK.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.AboutItemActivity;
import com.mimedex.hxxt.activity.ApplyActivity;
import com.mimedex.hxxt.activity.ImageDetailsActivity;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req134208;
import com.mimedex.hxxt.bean.req.Req136014;
import com.mimedex.hxxt.bean.res.Res134208;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.CountryListData;
import com.mimedex.hxxt.db.CountyData;
import com.mimedex.hxxt.db.EnumDatasModel;
import com.mimedex.hxxt.db.EnumDatasModelBean;
import com.mimedex.hxxt.db.NationListData;
import com.mimedex.hxxt.db.ProvinceData;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.RegionPicker;
import com.mimedex.hxxt.util.image.ImageCompressor;
import com.datepicker.widget.OptionsPickerView;
import com.datepicker.widget.TimePickerView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * @ClassName: PerfectInfoActivity
 * @Description: 完善信息
 */
public class PerfectInfoActivity extends ToolBarActivity {
    /**
     * Request codes tell onActivityResult which of the three photo slots a selector or preview
     * result belongs to, since both kinds of screen are started with the same code for a slot.
     */
    private static final int REQUEST_IMAGE_FONT = 100;
    private static final int REQUEST_IMAGE_OPPOSITE = 101;
    private static final int REQUEST_IMAGE_PERSON = 102;
    /**
     * File paths chosen for each photo slot; only element 0 is displayed and submitted. Each list
     * is replaced by the one read from the result intent, and an empty list means the slot still
     * needs a photo.
     */
    private ArrayList<String> imgListFont = new ArrayList<>();
    private ArrayList<String> imgListOpposite = new ArrayList<>();
    private ArrayList<String> imgListPerson = new ArrayList<>();

    /**
     * Shared instance from RegionPicker.getInstance(), configured once in prepareContentData and
     * reopened by showAddressPicker.
     */
    private RegionPicker mAddressUtil; //地区选择
    /**
     * These three ids are written only by the region picker callback; checkValid requires
     * mCountryId (the county id) to be non-empty before submitting.
     */
    private String mProvinceId; //省份id
    private String mCityId; //城市id
    private String mCountryId; //区县id

    /**
     * Built on the UI thread in submitPerfectInfo, then filled with compressed image data on an
     * executor thread before it is posted; submitImage also posts this same field.
     */
    private Req136014 req136014;

    /**
     * Arguments for ImageCompressor.compress: both ID card sides use WIDTH and HEIGHT (900 by
     * 680), the personal photo uses RESIZE with 420 (300 by 420), and all use QUALITY 100.
     */
    private final int RESIZE = 300;
    private final int WIDTH = 900;
    private final int HEIGHT = 680;
    private final int QUALITY = 100;

    @BindView(R.id.tvCardType)
    TextView tvIdCardType;
    @BindView(R.id.tvCountry)
    TextView tvCountry;
    @BindView(R.id.tvNation)
    TextView tvNation;
    @BindView(R.id.etPatientName)
    EditText etPatientName; //患者真实姓名
    @BindView(R.id.etCardNo)
    EditText etCardNo; //证件号码
    @BindView(R.id.etSpeciality)
    EditText etSpeciality; //专业特长
    @BindView(R.id.rbTypeMale)
    RadioButton rbTypeMale; //男
    @BindView(R.id.rbTypeFemale)
    RadioButton rbTypeFemale; //女
    @BindView(R.id.etEmail)
    EditText etEmail; //邮箱
    @BindView(R.id.etDetailAddress)
    EditText etDetailAddress; //详细地址
    @BindView(R.id.tvBirth)
    TextView tvBirth;
    @BindView(R.id.tvTipName)
    TextView tvTipName;
    @BindView(R.id.tvTipAddress)
    TextView tvTipAddress;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvTipCardType)
    TextView tvTipCardType;
    @BindView(R.id.tvTipCardNo)
    TextView tvTipCardNo;
    @BindView(R.id.tvTipBirth)
    TextView tvTipBirth;
    @BindView(R.id.tvTipSex)
    TextView tvTipSex;
    @BindView(R.id.tvTipEmail)
    TextView tvTipEmail;
    @BindView(R.id.tvTipCountry)
    TextView tvTipCountry;
    @BindView(R.id.etJob)
    EditText etJob;
    @BindView(R.id.tvEducationLevel)
    TextView tvEducationLevel;
    @BindView(R.id.tvTipIdCardFront)
    TextView tvTipIdCardFront;
    @BindView(R.id.tvTipIdCardBack)
    TextView tvTipIdCardBack;
    @BindView(R.id.tvTipPersonCertificate)
    TextView tvTipPersonCertificate;
    @BindView(R.id.tvTipNation)
    TextView tvTipNation;
    @BindView(R.id.certificateFront)
    SimpleDraweeView certificateFront;
    @BindView(R.id.certificateOpposite)
    SimpleDraweeView certificateOpposite;
    @BindView(R.id.personCertificate)
    SimpleDraweeView personCertificate;
    /**
     * Must be checked for checkValid to pass; its label links to the service terms opened by the
     * tvTiaoli click.
     */
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;

    /**
     * Each position indexes the list declared just before it and is set only by that list's
     * picker. The defaults set in prepareContentView (country 1, nation 19, card type 2) are set
     * separately from the preset labels, so the two must be kept in agreement. Education starts at
     * 0 and is sent only after the user changes its label.
     */
    private List<CountryListData> countryList;
    private int currentCountryPosition;
    private List<NationListData> nationList;
    private int currentNationPosition;
    private List<EnumDatasModelBean> cardTypeData;
    private int currentCardTypePosition;
    private List<EnumDatasModelBean> education_level;
    private int currentEducationPosition;


    /**
     * Inflates the shared back-arrow toolbar layout with this screen's title; zero content insets
     * let the inflated layout span the full toolbar width.
     */
    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView barBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText(R.string.perfect_info);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PerfectInfoActivity.this.finish();
            }
        });
    }

    /**
     * Analytics page start and resume calls, paired with the end and pause calls in onPause so
     * page time is tracked for this activity only.
     */
    @Override
    public void onResume() {
        super.onResume();
        //友盟(不要漏了)
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟（不要漏了）
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_info;
    }

    /**
     * Sets preset labels and loads the country, nation, card type and education lists that the
     * pickers and submitPerfectInfo both read by index.
     */
    @Override
    public void prepareContentView() {
        tvIdCardType.setText("身份证");
        tvCountry.setText("中国");
        tvNation.setText("汉族");
        countryList = CountryListData.getCountryList();
        nationList = NationListData.getNationList();
        cardTypeData = EnumDatasModel.getDicDataList("id_certificate_type");
        education_level = EnumDatasModel.getDicDataList("education_level");
        // Indexes matching the preset labels above, so a submit without opening these pickers
        // sends the codes at these positions.
        currentNationPosition = 19;
        currentCountryPosition = 1;
        currentCardTypePosition = 2;
        // Each tip string takes the asterisk as its format argument and is parsed as HTML, so
        // required-field markers can carry markup from the string resource.
        tvTipName.setText(Html.fromHtml(getString(R.string.perfect_info_tip2, "*")));
        tvTipCardType.setText(Html.fromHtml(getString(R.string.perfect_info_tip4, "*")));
        tvTipCardNo.setText(Html.fromHtml(getString(R.string.perfect_info_tip34, "*")));
        tvTipBirth.setText(Html.fromHtml(getString(R.string.perfect_info_tip6, "*")));
        tvTipSex.setText(Html.fromHtml(getString(R.string.perfect_info_tip8, "*")));
        tvTipEmail.setText(Html.fromHtml(getString(R.string.perfect_info_tip11, "*")));
        tvTipCountry.setText(Html.fromHtml(getString(R.string.perfect_info_tip13, "*")));
        tvTipAddress.setText(Html.fromHtml(getString(R.string.perfect_info_tip17, "*")));
        tvTipIdCardFront.setText(Html.fromHtml(getString(R.string.perfect_info_tip27, "*")));
        tvTipIdCardBack.setText(Html.fromHtml(getString(R.string.perfect_info_tip28, "*")));
        tvTipPersonCertificate.setText(Html.fromHtml(getString(R.string.perfect_info_tip29, "*")));
        tvTipNation.setText(Html.fromHtml(getString(R.string.perfect_info_tip15, "*")));
    }

    /**
     * Configures the region picker once per activity. setAddEmptyCounty(false) is applied before
     * showPicker builds the options, and the listener passed here handles every later selection.
     */
    @Override
    public void prepareContentData() {
        mAddressUtil = RegionPicker.getInstance();
        mAddressUtil.setAddEmptyCounty(false);
        mAddressUtil.showPicker(new OptionsPickerView(PerfectInfoActivity.this),
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The three indexes are province, city within that province, and county
                        // within that city; for example (3, 0, 2) picks province 3, its first city
                        // and that city's third county.
                        LogUtils.debug(options1 + "," + option2 + "," + options3);
                        StringBuilder sb = new StringBuilder("");
                        ArrayList<ProvinceData> provinces = mAddressUtil.getProvinces();
                        // Each region level is applied only when its list is non-empty. An empty
                        // city or county level leaves its id cleared, while the label shows only
                        // the levels that were present.
                        mCityId = null;
                        mCountryId = null;
                        // The label concatenates names with no separator; a province with cities
                        // but no counties produces a two-part label and leaves mCountryId null,
                        // which checkValid then rejects.
                        if (ListUtils.isNotEmpty(provinces)) {
                            mProvinceId = provinces.get(options1).id;
                            sb.append(provinces.get(options1).name);
                        }
                        // Cities are grouped per province and counties per province then city, so
                        // each nested list is looked up with the indexes of the levels above it.
                        ArrayList<CityData> cities = mAddressUtil.getCities().get(options1);
                        if (ListUtils.isNotEmpty(cities)) {
                            mCityId = cities.get(option2).id;
                            sb.append(cities.get(option2).name);
                        }
                        ArrayList<ArrayList<CountyData>> tempCounties3 = mAddressUtil.getCounties().get(options1);
                        ArrayList<CountyData> counties3 = tempCounties3.get(option2);
                        if (ListUtils.isNotEmpty(counties3)) {
                            mCountryId = counties3.get(options3).id;
                            sb.append(counties3.get(options3).name);
                        }
                        tvAddress.setText(sb.toString());
                    }
                });
    }

    /**
     * Dispatches every tap on the form: photo slots, the pickers, the terms link and the submit
     * button.
     */
    @OnClick({R.id.certificateFront, R.id.certificateOpposite, R.id.personCertificate, R.id.tvAddress, R.id.tvBirth, R.id.tvPerfectInfo, R.id.tvCountry, R.id.tvCardType, R.id.tvNation, R.id.tvEducationLevel, R.id.tvTiaoli})
    public void onSelectClick(View v) {
        switch (v.getId()) {
            case R.id.certificateFront:
                // A slot that already has a photo opens the preview with deletion enabled; an
                // empty one opens the selector. Either result comes back under the slot's request
                // code.
                if (null != imgListFont && imgListFont.size() > 0) {
                    startImageDetailsActivity(imgListFont, 1, REQUEST_IMAGE_FONT, true);
                } else {
                    startMultiImageSelectorActivity(imgListFont, REQUEST_IMAGE_FONT);
                }
                break;
            case R.id.certificateOpposite:
                if (null != imgListOpposite && imgListOpposite.size() > 0) {
                    startImageDetailsActivity(imgListOpposite, 1, REQUEST_IMAGE_OPPOSITE, true);
                } else {
                    startMultiImageSelectorActivity(imgListOpposite, REQUEST_IMAGE_OPPOSITE);
                }
                break;
            case R.id.personCertificate:
                if (null != imgListPerson && imgListPerson.size() > 0) {
                    startImageDetailsActivity(imgListPerson, 1, REQUEST_IMAGE_PERSON, true);
                } else {
                    startMultiImageSelectorActivity(imgListPerson, REQUEST_IMAGE_PERSON);
                }
                break;
            case R.id.tvAddress: //地区
                showAddressPicker(v);
                break;
            case R.id.tvBirth: //出生日期
                // Hides the keyboard before the dialog so it does not cover the date picker.
                DialogUtils.hideSoftInput(this, v);
                showModifyBirth();
                break;
            case R.id.tvPerfectInfo: //完善信息提交
                // Submission proceeds only when every check in checkValid passes; checkValid shows
                // its own toast otherwise.
                if (checkValid()) {
                    submitPerfectInfo();
                }
                break;
            case R.id.tvCardType: //选择证件类型
            {
                DialogUtils.hideSoftInput(this, v);
                // A new picker is built on each tap from the current dictionary list, so option
                // index i maps to element i of cardTypeData. Out-of-range indexes are ignored,
                // leaving the previous choice and label in place.
                OptionsPickerView v1 = new OptionsPickerView(PerfectInfoActivity.this);
                final ArrayList<String> options = new ArrayList<String>();
                for (EnumDatasModelBean item : cardTypeData) {
                    options.add(item.name);
                }
                v1.setPicker(options);
                v1.setTitle("证件类型");
                v1.setCyclic(false);
                v1.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        if (options1 < 0 || options1 >= options.size()) {
                            return;
                        }
                        currentCardTypePosition = options1;
                        tvIdCardType.setText(options.get(options1));
                    }
                });
                v1.show();
            }
            break;
            case R.id.tvNation: //选择民族
            {
                DialogUtils.hideSoftInput(this, v);
                // Same pattern as the card type picker, storing an index into nationList that
                // submitPerfectInfo converts to a code.
                OptionsPickerView v1 = new OptionsPickerView(PerfectInfoActivity.this);
                final ArrayList<String> options = new ArrayList<String>();
                for (NationListData item : nationList) {
                    options.add(item.name);
                }
                v1.setPicker(options);
                v1.setTitle("民族");
                v1.setCyclic(false);
                v1.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        if (options1 < 0 || options1 >= options.size()) {
                            return;
                        }
                        currentNationPosition = options1;
                        tvNation.setText(options.get(options1));
                        LogUtils.debug("position==" + options1);
                    }
                });
                v1.show();
            }
            break;
            case R.id.tvCountry: //选择国籍
            {
                DialogUtils.hideSoftInput(this, v);
                // Same pattern over countryList; currentCountryPosition feeds the country code
                // sent on submit.
                OptionsPickerView v1 = new OptionsPickerView(PerfectInfoActivity.this);
                final ArrayList<String> options = new ArrayList<String>();
                for (CountryListData item : countryList) {
                    options.add(item.name);
                }
                v1.setPicker(options);
                v1.setTitle("国籍");
                v1.setCyclic(false);
                v1.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        if (options1 < 0 || options1 >= options.size()) {
                            return;
                        }
                        currentCountryPosition = options1;
                        tvCountry.setText(options.get(options1));
                    }
                });
                v1.show();
            }
            break;
            case R.id.tvEducationLevel: //选择学历
            {
                DialogUtils.hideSoftInput(this, v);
                // Same pattern over education_level; once a choice is made the label no longer
                // equals the placeholder, so submitPerfectInfo sends the code.
                OptionsPickerView v1 = new OptionsPickerView(PerfectInfoActivity.this);
                final ArrayList<String> options = new ArrayList<String>();
                for (EnumDatasModelBean item : education_level) {
                    options.add(item.name);
                }
                v1.setPicker(options);
                v1.setTitle("学历");
                v1.setCyclic(false);
                v1.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        if (options1 < 0 || options1 >= options.size()) {
                            return;
                        }
                        currentEducationPosition = options1;
                        tvEducationLevel.setText(options.get(options1));
                    }
                });
                v1.show();
            }
            break;
            case R.id.tvTiaoli:
                // Opens the terms page inside AboutItemActivity, passing the subject number and
                // the title resource it reads from the intent.
                Intent intent = new Intent(this, AboutItemActivity.class);
                intent.putExtra("subject", 7);
                intent.putExtra("titleResId", R.string.perfect_info_service);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Hides the keyboard, then reopens the picker prepared in prepareContentData; the selection
     * arrives through that listener, not here.
     */
    private void showAddressPicker(View v) {
        DialogUtils.hideSoftInput(this, v);
        mAddressUtil.show();
    }

    /**
     * Opens the image selector in single mode with the camera option; any current paths are passed
     * as the default selection so the user sees what is already chosen.
     */
    private void startMultiImageSelectorActivity(ArrayList<String> imgList, int requestCode) {
        // 启动多选界面
        Intent intent = new Intent(PerfectInfoActivity.this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        // 最大可选择图片数量
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 20);
        // 选择模式
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);

        // 默认选择
        if (null != imgList && imgList.size() > 0) {
            intent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, imgList);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the preview with the slot's path list, the starting position and whether deletion is
     * offered; the list is attached only when non-empty.
     */
    private void startImageDetailsActivity(ArrayList<String> imgList, int currentPosition, int requestCode, boolean isDelete) {
        // 启动图片预览
        Intent intent = new Intent(PerfectInfoActivity.this, ImageDetailsActivity.class);
        // 默认选择
        if (null != imgList && imgList.size() > 0) {
            intent.putExtra("default_list", imgList);
        }
        intent.putExtra("current_position", currentPosition);
        intent.putExtra("isShowDelete", isDelete);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled selector or preview leaves the slot's
     * list and image unchanged. Each branch replaces the slot's list with the returned paths and
     * shows element 0, or a default resource when the result holds none.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_FONT) {
                // 处理选择的照片
                imgListFont = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                if (null != imgListFont && imgListFont.size() > 0) {
                    // Card sides are decoded as RGB_565 and center-cropped to 450 by 340, with a
                    // placeholder shown while the file loads.
                    Picasso.with(this).load(new File(imgListFont.get(0))).config(Bitmap.Config.RGB_565)
                            .noFade().placeholder(R.mipmap.icon_picture_default_square).resize(450, 340).centerCrop().into(certificateFront);
                } else {
                    // 未选择图片时显示默认资源图
                    Uri uri = Uri.parse("res:///2131492866");
                    // Clears the slot's image by pointing the drawee at a bundled resource URI.
                    DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
                    certificateFront.setController(controller);
                    LogUtils.debug("url==res://" + getPackageName() + "2131492866");
                    LogUtils.debug("url==res:///2131492866");
                }

            } else if (requestCode == REQUEST_IMAGE_OPPOSITE) {
                // 处理选择的照片
                imgListOpposite = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                if (null != imgListOpposite && imgListOpposite.size() > 0) {
                    Picasso.with(this).load(new File(imgListOpposite.get(0))).config(Bitmap.Config.RGB_565)
                            .noFade().placeholder(R.mipmap.icon_picture_default_square).resize(450, 340).centerCrop().into(certificateOpposite);
                } else {
                    Uri uri = Uri.parse("res:///2131492866");
                    DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
                    certificateOpposite.setController(controller);
                    LogUtils.debug("url==res://" + getPackageName() + "2131492866");
                    LogUtils.debug("url==res:///2131492866");
                }
            } else if (requestCode == REQUEST_IMAGE_PERSON) {
                // 处理选择的照片
                imgListPerson = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                if (null != imgListPerson && imgListPerson.size() > 0) {
                    // The personal photo uses a portrait 300 by 420 crop, unlike the landscape
                    // card sides.
                    Picasso.with(this).load(new File(imgListPerson.get(0))).config(Bitmap.Config.RGB_565)
                            .noFade().placeholder(R.mipmap.icon_picture_default_square).resize(300, 420).centerCrop().into(personCertificate);
                } else {
                    Uri uri = Uri.parse("res:///2131492866");
                    DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
                    personCertificate.setController(controller);
                    LogUtils.debug("url==res://" + getPackageName() + "2131492866");
                    LogUtils.debug("url==res:///2131492866");
                }
            }
        }
    }

    /**
     * Year range runs from 1900 to the current year and the wheel starts at today. The listener
     * rejects dates after now with a toast and otherwise writes the formatted date into tvBirth,
     * which checkValid compares with its placeholder text.
     */
    private void showModifyBirth() {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setRange(1900, Calendar.getInstance().get(Calendar.YEAR));
        pvTime.setTime(new Date());
        pvTime.setCyclic(true);
        pvTime.setCancelable(true);
        pvTime.show();
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Date d = new Date(System.currentTimeMillis());
                if (date.after(d)) {
                    showToast(R.string.person_modify_tip_age);
                } else {
                    String birth = ApplyActivity.getTime(date);
                    tvBirth.setText(birth);
                }
            }
        });
    }

    /**
     * 提交完善信息
     */
    private void submitPerfectInfo() {
        // Builds the request from the form, then compresses the three photos on the app executor
        // and posts. Dictionary codes are parsed with Integer.parseInt or Long.parseLong, so a
        // non-numeric code throws NumberFormatException here. Address, speciality and job are set
        // only when non-blank; otherwise they keep whatever Req136014 assigns by default.
        req136014 = new Req136014();
        req136014.name = etPatientName.getText().toString().trim();
        req136014.cardType = Integer.parseInt(cardTypeData.get(currentCardTypePosition).code);
        req136014.cardNo = etCardNo.getText().toString().trim();
        req136014.birthday = tvBirth.getText().toString().trim();
        req136014.sex = rbTypeMale.isChecked() ? 1 : 0;
        req136014.email = etEmail.getText().toString().trim();
        req136014.country = Long.parseLong(countryList.get(currentCountryPosition).code);
        req136014.nation = Long.parseLong(nationList.get(currentNationPosition).code);
        req136014.province = mProvinceId;
        req136014.city = mCityId;
        req136014.area = mCountryId;
        if (!TextUtils.isEmpty(etDetailAddress.getText().toString().trim())) {
            req136014.address = etDetailAddress.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(etSpeciality.getText().toString().trim())) {
            req136014.speciality = etSpeciality.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(etJob.getText().toString().trim())) {
            req136014.job = etJob.getText().toString().trim();
        }
        // Education is sent only when the label no longer shows the placeholder text, that is,
        // after a choice in the education picker.
        if (!TextUtils.equals(tvEducationLevel.getText().toString().trim(), getResources().getString(R.string.perfect_info_tip26)))
            req136014.education = Integer.parseInt(education_level.get(currentEducationPosition).code);

        // Element 0 of each slot in fixed order: front, back, personal. checkValid has already
        // required all three lists to be non-empty.
        final List<String> imagePaths = new ArrayList<>();
        imagePaths.add(imgListFont.get(0));
        imagePaths.add(imgListOpposite.get(0));
        imagePaths.add(imgListPerson.get(0));
        // The loading dialog stays up until submitPerfectInfo136014's response or error dismisses
        // it.
        mLoadingDialog = DialogUtils.showLoading(PerfectInfoActivity.this, mLoadingDialog);
        AppApplication.getInstance().getExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                // Compression runs on the executor so the UI thread is not blocked; the request is
                // posted from that same worker thread once all three fields are filled.
                req136014.cardImageFront = ImageCompressor.compress(imagePaths.get(0), WIDTH, HEIGHT, QUALITY);
                req136014.cardImageBack = ImageCompressor.compress(imagePaths.get(1), WIDTH, HEIGHT, QUALITY);
                req136014.image = ImageCompressor.compress(imagePaths.get(2), RESIZE, 420, QUALITY);
                submitPerfectInfo136014(req136014);
            }
        });
    }

    /**
     * 检查输入是否有效
     */
    protected boolean checkValid() {
        // Runs the checks in fixed order and toasts only the first failure. For example, a filled
        // name with a blank card number shows error tip 2 and returns false. Birth and address
        // fail while their labels still equal the placeholder strings, and a chosen region without
        // a county id fails on its own check.
        boolean valid = false;

        if (TextUtils.isEmpty(etPatientName.getText().toString().trim())) {
            DialogUtils.showToast(this, R.string.perfect_info_error_tip0);
        } else if (TextUtils.isEmpty(etCardNo.getText().toString().trim())) {
            DialogUtils.showToast(this, R.string.perfect_info_error_tip2);
        } else if (TextUtils.equals(tvBirth.getText().toString().trim(), getResources().getString(R.string.perfect_info_tip7))) {
            DialogUtils.showToast(this, R.string.perfect_info_error_tip3);
        } else if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            DialogUtils.showToast(this, R.string.perfect_info_error_tip4);
        } else if (TextUtils.equals(tvAddress.getText().toString().trim(), getResources().getString(R.string.perfect_info_tip18))) {
            DialogUtils.showToast(this, R.string.perfect_info_error_tip7);
        } else if (TextUtils.isEmpty(mCountryId)) {
            DialogUtils.showToast(this, R.string.perfect_info_error_tip16);
        } else if (imgListFont.size() == 0) {
            DialogUtils.showToast(this, R.string.perfect_info_error_tip12);
        } else if (imgListOpposite.size() == 0) {
            DialogUtils.showToast(this, R.string.perfect_info_error_tip13);
        } else if (imgListPerson.size() == 0) {
            DialogUtils.showToast(this, R.string.perfect_info_error_tip14);
        } else if (!cbAgree.isChecked()) {
            DialogUtils.showToast(this, R.string.perfect_info_error_tip15);
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Starts one upload per path and gives each request a photoType equal to its position: with
     * three paths the requests carry 0, 1 and 2 and count is 3. urlList is cleared first because
     * submitImage compares its size with count.
     */
    void uploadImage(final List<String> imagePaths, final List<String> urlList) {
        urlList.clear();
        final int count = imagePaths.size();
        mLoadingDialog = DialogUtils.showLoading(PerfectInfoActivity.this, mLoadingDialog);

        int photoType = 0;
        for (String imgPath : imagePaths) {
            final Req134208 request = new Req134208();
            // 图片上传
            request.imageType = "image";
            request.projectName = "hxxt3";
            request.watermarkSign = 1;
            request.photoType = photoType;
            final String path = imgPath;
            photoType++;
            // Each image is compressed with the arguments 720, 1280 and 100 on the executor before
            // its own upload call.
            AppApplication.getInstance().getExecutorService().submit(new Runnable() {
                @Override
                public void run() {
                    request.imageData = ImageCompressor.compress(path, 720, 1280, 100);
                    submitImage(request, count, urlList);
                }
            });
        }
    }

    /**
     * Posts one image. Each success appends the returned URL, and when the list reaches count the
     * loading dialog closes and req136014 is posted. A failure code or network error dismisses the
     * dialog, and the list then never reaches count, so the final post does not happen.
     */
    protected void submitImage(final Req134208 request, final int count, final List<String> urlList) {
        // 图片上传接口
        HttpRequester.getInstance(this).post("https://app.example/app-fund/file/uploadImageFile", request, Res134208.class,
                new ResponseListener<Res134208>() {
                    @Override
                    public void onResponse(Res134208 response) {
                        if ("0".equals(response.code)) {
                            urlList.add(response.data.imageUrl);

                            // photoType only selects the log label here; it has no effect on where
                            // the URL is stored.
                            if (request.photoType == 0) {
                                LogUtils.debug("frontImageUrl=" + response.data.imageUrl);
                            }
                            if (request.photoType == 1) {
                                LogUtils.debug("backImageUrl=" + response.data.imageUrl);
                            }
                            if (request.photoType == 2) {
                                LogUtils.debug("image=" + response.data.imageUrl);
                            }
                            if (urlList.size() == count) {
                                DialogUtils.dismissLoading(mLoadingDialog);
                                submitPerfectInfo136014(req136014);
                            }
                        } else {
                            DialogUtils.dismissLoading(mLoadingDialog);
                            DialogUtils.showToast(PerfectInfoActivity.this, response.message);
                            LogUtils.error("code=" + response.code + ",msg=" + response.message);

                        }

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoading(mLoadingDialog);
                        LogUtils.error("regist error" + error.toString());
                    }
                });
    }

    /**
     * 提交完善信息
     */
    private void submitPerfectInfo136014(final Req136014 request) {
        // 完善信息接口
        HttpRequester.getInstance(this).post("https://app.example/app-fund/volunteer/user/addCompleteInfo", request, BaseResponse.class,
                new ResponseListener<BaseResponse>() {
                    // Response to the complete-info post, which both submitPerfectInfo and
                    // submitImage reach. The loading dialog is dismissed on every outcome. Code
                    // "0" returns RESULT_OK to the caller and closes the screen; any other code
                    // shows the server message and keeps the form open for correction.
                    @Override
                    public void onResponse(BaseResponse response) {
                        DialogUtils.dismissLoading(mLoadingDialog);
                        if ("0".equals(response.code)) {
                            DialogUtils.showToast(PerfectInfoActivity.this, "信息提交成功");
                            setResult(RESULT_OK);
                            PerfectInfoActivity.this.finish();
                        } else {
                            DialogUtils.showToast(PerfectInfoActivity.this, response.message);
                            LogUtils.error("code=" + response.code + ",msg=" + response.message);

                        }

                    }

                    // Network failures only close the dialog, with no toast, so the user stays on
                    // the filled form and can tap submit again.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoading(mLoadingDialog);
                    }
                });
    }
}
