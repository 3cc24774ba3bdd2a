/*
 * Runs the online application screen: it reads the project id, application id and status from the
 * launching Intent, starts periodic location updates, and loads either the saved prescription and
 * address info (status 8) or the user's default address, plus the project's agreement list. The
 * user picks a prescription photo through an image selector or viewer and an address through the
 * address manager. Both come back through onActivityResult and update the shared fields imgList,
 * fundAddressId and status. Submitting validates the form, builds a Req132004, attaches a
 * compressed photo only when status is -1, posts it, and on success opens the review result
 * screen.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.AgreementAdapter;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.bean.AddressBean;
import com.mimedex.hxxt.bean.req.Req132004;
import com.mimedex.hxxt.bean.res.Res131004;
import com.mimedex.hxxt.bean.res.Res132004;
import com.mimedex.hxxt.bean.res.Res132020;
import com.mimedex.hxxt.bean.res.Res133008;
import com.mimedex.hxxt.db.RegionsResult;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.RegionPicker;
import com.mimedex.hxxt.util.image.ImageCompressor;
import com.mimedex.hxxt.widget.dialog.WebDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 线上申请
 */
public class OnLineApplyActivity extends ToolBarActivity {


    /**
     * Request code for the photo selector and the photo viewer, so onActivityResult handles both
     * the same way.
     */
    public static final int REQUEST_IMAGE_RECIPE_PHOTO  = 1;

    /**
     * Request code for the address manager, matched in onActivityResult to fill the address
     * fields.
     */
    private final static int RESULT_ADDRESS = 11100;

    @BindView(R.id.image_recipe)
    SimpleDraweeView imageRecipe;
    @BindView(R.id.etName)
    TextView mTextName;
    @BindView(R.id.etPhone)
    TextView mTextTel;
    @BindView(R.id.etDetailAddress)
    TextView mTextAddress;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;
    @BindView(R.id.tvAddress)
    TextView mTextCity;
    @BindView(R.id.listView)
    ListView mListView;

    /**
     * Holds the agreement list shown in mListView, filled by getAgreement; item clicks read titles
     * and content from it by position.
     */
    private AgreementAdapter mAdapter;
    private WebDialog webDialog;
    private Req132004 req132004;
    /**
     * Local file paths of the chosen prescription photos; only index 0 is previewed and uploaded.
     */
    private ArrayList<String> imgList = new ArrayList<String>();
    boolean isFirstLoc = true;
    private BDLocation bdLocation = null;
    private LocationClient mLocClient;
    private RegionPicker mAddressUtil;
    /**
     * Edge in pixels of the square preview drawn into imageRecipe.
     */
    private int RESIZE = 300;
    /**
     * WIDTH and HEIGHT are passed to ImageCompressor with the first photo path when building the
     * upload.
     */
    private int WIDTH = 720;
    private int HEIGHT = 1280;
    /**
     * longitude and latitude stay 0 until the first location callback; onDoctorClick treats either
     * one being 0 as "not located yet".
     */
    private double longitude = 0;
    private double latitude = 0;
    private String mProvinceId;
    private String mCityId;
    private String mCountryId;
    /**
     * Address id sent on submit: 0 until an address is loaded, then taken from the default
     * address, the saved info or the address picker, and set to -1 when the picker returns no
     * address.
     */
    private long fundAddressId = 0L;
    private long projectId;
    private long applicationId;
    /**
     * -1 means a new photo must be chosen and uploaded; 8 (from the Intent) loads saved info,
     * after which no new photo is needed unless one is picked.
     */
    private int status = -1;

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking calls here are paired with the onPageEnd/onPause calls in onPause.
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
        return R.layout.activity_online_apply;
    }

    @Override
    public void prepareContentView() {
        // Missing extras default to 0 for both ids and -1 for status, so a plain launch takes the
        // new-photo path.
        projectId = getIntent().getLongExtra("project_id", 0);
        applicationId = getIntent().getLongExtra("appId", 0);
        status = getIntent().getIntExtra("status", -1);
        initAgreement();
    }

    private void initAgreement() {
        webDialog =  new WebDialog(this);
        mAdapter = new AgreementAdapter(this);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter displays, so the dialog shows the
                // tapped agreement's title and content.
                webDialog.setTextTitle(mAdapter.getData().get(position).title);
                webDialog.setWebContent(mAdapter.getData().get(position).contentDetailed);
                webDialog.show();
            }
        });
    }

    @Override
    public void prepareContentData() {
        // A new client is created on each call and stopped in onDestroy, so onDestroy depends on
        // this having run.
        LocationReceiver locationReceiver = new LocationReceiver();
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(locationReceiver);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Requests a repeated fix every 10000 ms rather than a single one, so the coordinates keep
        // updating while the screen is open.
        option.setScanSpan(10000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // Status 8 restores the saved application; any other status only prefills the default
        // address. The agreement list is loaded in both cases.
        if (status==8){
            getDefaultData(applicationId);
        }else{
            getAddress();
        }
        getAgreement();
    }

    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Each callback overwrites the last fix; no check is made on the location result
            // before its coordinates are used.
            bdLocation = location;
            LogUtils.info("getLongitude==" + location.getLongitude());
            LogUtils.info("getLatitude==" + location.getLatitude());
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }

        public void onLocation(BDLocation location) {

        }
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView back_bt = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText(R.string.on_line_title);
        back_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /*
    设置界面数据
     */
    private void setPageData(Res132020.Result data) {
        // A null result resets status to -1, so checkValidate again requires a new photo.
        if (data == null){
            status = -1;
            showToast("信息获取失败，请重新上传");
        }else{
            // Region names are looked up by id and joined with no separator, e.g. province "A",
            // city "B", county "C" display as "ABC".
            String province = RegionsResult.getProvinceById(data.provinceId).name;
            String city = RegionsResult.getCityById(data.cityId).name;
            String country = RegionsResult.getCountyById(data.countyId).name;
            mTextCity.setText(province + city + country);
            mTextAddress.setText(data.detailAddress);
            mTextName.setText(data.receiver);
            mTextTel.setText(data.telephone);
            // Keeps the saved address id so a resubmission without changes sends the same address.
            fundAddressId = data.addressId;
            // Shows the saved image from its URI; imgList stays empty, which is allowed because
            // status is still 8.
            imageRecipe.setImageURI(data.prescriptionBillImage);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location updates before the activity is torn down so no callbacks arrive
        // afterwards.
        mLocClient.stop();
        super.onDestroy();
    }

    @OnClick(R.id.image_recipe)
    public void uploadRecipe(View v) {
        switch (v.getId()) {
            case R.id.image_recipe:
                // With photos already chosen, the viewer opens so the user can review or delete
                // them; otherwise the selector opens.
                if(imgList != null && imgList.size() > 0){
                    // Both the current position and the request code passed here are 1, so the
                    // result arrives under REQUEST_IMAGE_RECIPE_PHOTO.
                    startImageDetailsActivity(imgList, REQUEST_IMAGE_RECIPE_PHOTO, 1, true);
                }else{
                    startMultiImageSelectorActivity(imgList,  REQUEST_IMAGE_RECIPE_PHOTO);
                }
                break;
        }
    }

    private void startMultiImageSelectorActivity(ArrayList<String> photoList, int requestCode) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示相机
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 20);
        // 设置模式
        intent.putExtra("select_count_mode", 0);
        // 默认选择
        if(photoList != null && photoList.size()>0) {
            // Passes the current selection so the selector opens with those photos already ticked.
            intent.putExtra("default_list", photoList);
        }
        startActivityForResult(intent, requestCode);
    }

    private void startImageDetailsActivity(ArrayList<String> photoList, int currentPostion, int requestCode, boolean isShowDelete) {
        Intent intent = new Intent(this, ImageDetailsActivity.class);
        if(photoList != null && photoList.size()>0) {
            intent.putExtra("default_list", photoList);
        }
        intent.putExtra("current_position", currentPostion);
        intent.putExtra("isShowDelete", isShowDelete);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_RECIPE_PHOTO) {
                // Replaces the list with whatever the selector or viewer returned; a null or empty
                // list falls to the placeholder branch.
                imgList = data.getStringArrayListExtra("select_result");

                if(imgList != null && imgList.size() > 0){
                    // Previews only the first path, decoded as RGB_565 and center-cropped to
                    // RESIZE x RESIZE.
                    Picasso.with(this).load(new File(imgList.get(0))).config(Bitmap.Config.RGB_565).noFade().placeholder(R.mipmap.icon_picture_default_square)
                        .resize(RESIZE, RESIZE).centerCrop().into(imageRecipe);
                    // A newly picked photo forces upload on submit even when saved info was loaded
                    // with status 8.
                    status=-1;
                }else{
                    // Status is left unchanged here, so with status -1 submit will be refused
                    // until a photo is picked again.
                    imageRecipe.setImageResource(R.mipmap.add_image);
                }
            }else if (requestCode == RESULT_ADDRESS) {
                AddressBean addresslvf = (AddressBean) data.getSerializableExtra("address");
                if (addresslvf != null) {
                    String province = RegionsResult.getProvinceById(addresslvf.provinceId).name;
                    String city = RegionsResult.getCityById(addresslvf.cityId).name;
                    String country = RegionsResult.getCountyById(addresslvf.countyId).name;
                    mTextCity.setText(province + city + country);
                    mTextAddress.setText(addresslvf.detailAddress);
                    mTextName.setText(addresslvf.receiver);
                    mTextTel.setText(addresslvf.telephone);
                    // The picked address's own id is sent as fundAddressId on submit.
                    fundAddressId = addresslvf.id;
                }else{//取消选取地址
                    mTextAddress.setText("");
                    mTextCity.setText("");
                    mTextName.setText("");
                    mTextTel.setText("");
                    // Clearing the fields also makes checkValidate reject submit until an address
                    // is chosen.
                    fundAddressId = -1;
                }

            }
        }
    }

    private boolean checkValidate() {
        boolean checkSafe = false;
        // Checks run in order and only the first failure shows a toast; e.g. with status -1, no
        // photo and no name, only the photo message appears.
        if(status == -1 &&!ListUtils.isNotEmpty(imgList)) {
            DialogUtils.showToast(this, R.string.patient_recipe_empty_tip1);
        }else if(TextUtils.isEmpty(mTextName.getText().toString().trim())){
            DialogUtils.showToast(this, R.string.select_address);
        }else if(!ListUtils.isPhoneNumber(mTextTel.getText().toString().trim())){
            DialogUtils.showToast(this, R.string.select_address);
        }else if(TextUtils.isEmpty(mTextAddress.getText().toString().trim())){
            DialogUtils.showToast(this, R.string.select_address);
        }else if(!cbAgree.isChecked()){
            DialogUtils.showToast(this, R.string.patient_recipe_empty_tip5);
        }else{
            checkSafe = true;
        }
        return checkSafe;
    }

    /*
      地址获取
     */
    private void getAddress() {
        if (!DialogUtils.isNetworkConnected(OnLineApplyActivity.this)) {
            DialogUtils.showToast(OnLineApplyActivity.this, R.string.net_status_error);
        } else {
            // The dialog is kept in the inherited mLoadingDialog and dismissed in both the success
            // and error callbacks.
            mLoadingDialog = DialogUtils.showLoadingDialog(OnLineApplyActivity.this, mLoadingDialog);
            Map<String, String> params = new HashMap<String, String>();
            HttpRequester.getInstance(this).request("https://api.example/app-fund/address/getDefault", Res133008.class, params, new ResponseListener<Res133008>() {
                @Override
                public void onResponse(Res133008 response) {
                    handleAddressResult(response);
                }

                public void handleAddressResult(Res133008 res) {
                    DialogUtils.dismissDialog(mLoadingDialog);
                    // Code "0" means success; a success with null data leaves the address fields
                    // as they were.
                    if (res.getCode().equals("0")) {
                        if(res.data != null){
                            String province = RegionsResult.getProvinceById(res.data.provinceId).name;
                            String city = RegionsResult.getCityById(res.data.cityId).name;
                            String country = RegionsResult.getCountyById(res.data.countyId).name;
                            mTextCity.setText(province + city + country);
                            mTextAddress.setText(res.data.detailAddress);
                            mTextName.setText(res.data.receiver);
                            mTextTel.setText(res.data.telephone);
                            fundAddressId = res.data.id;
                        }
                    } else {
                        showToast(res.getMessage());
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    DialogUtils.dismissDialog(mLoadingDialog);
                }
            });
        }
    }

    private void getAgreement() {
        if (!DialogUtils.isNetworkConnected(OnLineApplyActivity.this)) {
            DialogUtils.showToast(OnLineApplyActivity.this, R.string.net_status_error);
        } else {
            Map<String, String> params = new HashMap<String, String>();
            // The project id from the Intent is sent as a decimal string.
            params.put("id", "" + projectId);
            HttpRequester.getInstance(this).request("https://api.example/app-fund/project/getAgreementsDetail", Res131004.class, params ,new ResponseListener<Res131004>() {
                @Override
                public void onResponse(Res131004 res) {
                    handleAgreementResult(res);
                }

                public void handleAgreementResult(Res131004 res) {
                    if (res.getCode().equals("0")) {
                        if(res.data != null){
                            mAdapter.setData(res.data.projectAgreementList);
                            // Resizes the list after new rows arrive so all agreement rows are
                            // laid out.
                            DialogUtils.fitListViewHeight(mListView);
                        }
                    } else {
                        showToast(res.getMessage());
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }
    }

    /*
   获取病历夹信息
    */
    private void getDefaultData(long applicationId) {
        if (!DialogUtils.isNetworkConnected(this)) {
            DialogUtils.showToast(this, R.string.net_status_error);
        } else {
            mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
            Map<String, String> params = new HashMap<String, String>();
            // The application id from the Intent is sent as a decimal string.
            params.put("applicationId", applicationId+"");
            HttpRequester.getInstance(this)
                    .request("https://api.example/app-fund/patient/getRecipeInfo", Res132020.class, params, new ResponseListener<Res132020>() {
                        @Override
                        public void onResponse(Res132020 response) {
                            handleRecipeResult(response);
                        }

                        public void handleRecipeResult(Res132020  res) {
                            DialogUtils.dismissDialog(mLoadingDialog);
                            if (res.getCode().equals("0")) {
                                // Null data on a success code skips setPageData, so status stays 8
                                // and no photo is demanded.
                                if(res.data != null){
                                    setPageData(res.data);
                                }

                            } else {
                                showToast(res.getMessage());
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            DialogUtils.dismissDialog(mLoadingDialog);
                        }
                    });
        }
    }

    /*
    获取医生列表
     */
    public void onDoctorClick(View view){
        // Blocks the doctor list until a location has arrived, since the list is opened with these
        // coordinates.
        if(longitude == 0 || latitude == 0){
            showToast("定位中，请稍后重试");
        }else{
            Intent intent = new Intent(this, AllAidDoctorsActivity.class);
            intent.putExtra("project_id", projectId);
            intent.putExtra("longitude",longitude);
            intent.putExtra("latitude",latitude);
            startActivity(intent);
        }
    }

    /*
    列表中选择地址
     */
    public void onAddressClick(View view){
        // The chosen address returns through the RESULT_ADDRESS branch of onActivityResult.
        startActivityForResult(new Intent(this, AddressManagerActivity.class), RESULT_ADDRESS);
    }

    /*
    提交按钮
     */
    public void onSubmitClick(View view){
        boolean checkSafe = checkValidate();
        if(checkSafe){
            getReq132004AndSubmit();
        }
    }

    private void getReq132004AndSubmit() {
        if (!DialogUtils.isNetworkConnected(this)) {
            DialogUtils.showToast(this, R.string.net_status_error);
        } else {
            // A fresh request object is built on every submit from the current ids.
            req132004 = new Req132004();
            req132004.setApplicationId(applicationId);
            req132004.setProjectId(projectId);
            req132004.setFundAddressId(fundAddressId);
            mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
            if(status == -1) {
                // Runs before the request is sent; imgList.get(0) is reached only with status -1,
                // where checkValidate has already required a non-empty list.
                req132004.setPrescriptionBillImage(ImageCompressor.compress(imgList.get(0), WIDTH, HEIGHT, 100));
            }
            HttpRequester.getInstance(this)
                    .submit("https://api.example/app-fund/patient/updateApplication", req132004, Res132004.class, new ResponseListener<Res132004>() {
                        @Override
                        public void onResponse(Res132004 response) {
                            handleSubmitResult(response);
                        }

                        public void handleSubmitResult(Res132004 res) {
                            DialogUtils.dismissDialog(mLoadingDialog);
                            // Comparing from the literal keeps a null code on the failure branch.
                            if ("0".equals(res.code)) {
                                Intent intent = new Intent(OnLineApplyActivity.this, ReviewResultActivity.class);
                                intent.putExtra("viewResult", 1001);
                                // The result screen is opened with status 6 and the application id
                                // returned by the server, then this screen finishes so back does
                                // not return to the form.
                                intent.putExtra("status", 6);
                                intent.putExtra("appId", res.data.applicationId);
                                startActivity(intent);
                                finish();
                            } else {
                                DialogUtils.showToastText(getApplicationContext(), res.message);
                                LogUtils.error("code=" + res.code + ",msg=" + res.message);
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network or parse errors only dismiss the dialog and show a failure
                            // toast; the form is left as filled.
                            DialogUtils.dismissDialog(mLoadingDialog);
                            showToast(R.string.submit_fail);
                        }
                    });
        }
    }


}
