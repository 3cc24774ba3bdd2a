/*
 * Runs a fundraising form that collects the patient's name, an 18-character ID number, an ID
 * photo, a payee phone and a bank card chosen from a list loaded from the server. Two optional
 * intent extras seed it: a Req134101 request to continue, and a Res134102 result whose values
 * prefill the fields and switch submission to the update endpoint. On submit, checkValid copies
 * the fields into req134101. uploadImage then compresses and uploads any local photo on a
 * background executor, submitImage records the returned URL, and submitData posts the request and
 * opens SubmitDocProveActivity. The image picker and the add-card screen report back through
 * onActivityResult.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.BankCardAdapter;
import com.mimedex.hxxt.bean.req.Req134101;
import com.mimedex.hxxt.bean.req.Req134208;
import com.mimedex.hxxt.bean.res.Res133011;
import com.mimedex.hxxt.bean.res.Res134101;
import com.mimedex.hxxt.bean.res.Res134102;
import com.mimedex.hxxt.bean.res.Res134208;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.image.ImageCompressor;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class MineRasingMoneyActivity extends ToolBarActivity implements View.OnClickListener {
    @BindView(R.id.etPatientName)
    EditText mEidtPatientName;
    @BindView(R.id.et_patient_card)
    EditText mEidtPatientIDCard;
    @BindView(R.id.et_patient_tel)
    EditText mEidtPatientTel;
    @BindView(R.id.iv_patient_card)
    SimpleDraweeView mImagePatientIDCard;
    @BindView(R.id.addBank)
    LinearLayout mLinearAddBank;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btnNext)
    Button mBtnSubmit;

    /**
     * Set by fillUIData from the edit extra. When it is non-null, submitData uses the update
     * endpoint and reads the project id from it.
     */
    private Res134102 res134102;

    /**
     * Copied into patientUser.relationTypeId by checkValid; no code here changes it from 1.
     */
    private int mType = 1;
    /**
     * Request code for AddBankCardActivity; a RESULT_OK reply reloads the card list.
     */
    private static final int REQUEST_CODE_BANKCARD = 100;

    /**
     * Holds the path or URL of the patient ID photo. It is empty until a picture is chosen or the
     * edit extra supplies one, and onActivityResult replaces it with the picker's list.
     */
    private ArrayList<String> mSelectPathIDCardPatientList = new ArrayList<>();
    public static final int REQUEST_CODE_IDCARD_PATIENT = 2;
    private static final int RESIZE = 300;

    /**
     * Request being built. It is replaced by the rasing_money extra when present, then filled by
     * checkValid and by the upload callbacks.
     */
    private Req134101 req134101 = new Req134101();
    /**
     * Set by submitData on the update path; it decides which project id goes into the next
     * screen's intent.
     */
    boolean isEdit = false;

    BankCardAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_rasing_money;
    }

    @Override
    public void prepareContentView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                .color(Color.WHITE).sizeResId(R.dimen.margin_14)
                .build());
        // The adapter tracks the selected card, which checkValid and setSelectBankCard read and
        // set.
        mAdapter = new BankCardAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        // All three clicks are routed to onClick, which switches on the view id.
        mBtnSubmit.setOnClickListener(this);
        mLinearAddBank.setOnClickListener(this);
        mImagePatientIDCard.setOnClickListener(this);


    }

    @Override
    public void prepareContentData() {
        // The request extra is read before getBankList, so setSelectBankCard can match its saved
        // userBankAccountId when the asynchronous list arrives.
        if (getIntent().getSerializableExtra("rasing_money") != null) {
            req134101 = (Req134101) getIntent().getSerializableExtra("rasing_money");
        }
        getBankList();
        fillUIData();
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView centerTextView = (TextView) toolbar.findViewById(R.id.text_title);
        centerTextView.setText(R.string.title_raising_money_mine);
        TextView rightTextView = (TextView) toolbar.findViewById(R.id.bar_right_text);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Prefills the form from the edit extra. The saved ID image URL also goes into the path list,
     * so checkValid passes without a new pick and uploadImage skips it as already remote.
     */
    void fillUIData() {
        res134102 = (Res134102) getIntent().getSerializableExtra("rasing_money_edit");
        if (res134102 != null) {
            Req134101.FundPatientUserInfo fundPatientUserInfo = res134102.data.patientUser;
            if (fundPatientUserInfo != null) {
                mEidtPatientName.setText(fundPatientUserInfo.fullName);
                mEidtPatientIDCard.setText(fundPatientUserInfo.idCard);
                mImagePatientIDCard.setImageURI(fundPatientUserInfo.idCardImage);
                mEidtPatientIDCard.setText(fundPatientUserInfo.idCard);
                mImagePatientIDCard.setImageURI(fundPatientUserInfo.idCardImage);
                if (fundPatientUserInfo.idCardImage != null) {
                    mSelectPathIDCardPatientList = new ArrayList<String>();
                    mSelectPathIDCardPatientList.add(fundPatientUserInfo.idCardImage);
                }
            }
            Req134101.FundRaiseProjectInfo fundRaiseProjectInfo = res134102.data.raiseProject;
            if (fundRaiseProjectInfo != null) {
                mEidtPatientTel.setText(fundRaiseProjectInfo.payeePhone);

            }
        }
    }

    /**
     * Selects the card whose id equals the saved userBankAccountId. If several match, the last
     * index wins; with no saved project, nothing is selected.
     */
    void setSelectBankCard(List<Res133011.Result> list) {
        if (req134101.raiseProject != null) {
            for (int i = 0; list != null && i < list.size(); i++) {
                if (list.get(i).id == req134101.raiseProject.userBankAccountId) {
                    mAdapter.setSelectedIndex(i);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // uploadImage gets a copy of the photo list and a fresh list that collects the
            // uploaded URLs.
            case R.id.btnNext:
                if (checkValid()) {
                    List<String> imageUris = new ArrayList<>();
                    imageUris.addAll(mSelectPathIDCardPatientList);
                    uploadImage(imageUris, new ArrayList<String>());
                }
                break;
            case R.id.addBank:
                Intent intent = new Intent();
                intent.setClass(this, AddBankCardActivity.class);
                startActivityForResult(intent, REQUEST_CODE_BANKCARD);
                break;
            case R.id.iv_patient_card:
                // With no photo yet the picker opens; otherwise the detail viewer opens with
                // delete enabled. Both reply under the same request code.
                if (mSelectPathIDCardPatientList.size() == 0) {
                    startSingleImageSelectorActivity(mSelectPathIDCardPatientList, REQUEST_CODE_IDCARD_PATIENT);
                } else {
                    startImageDetailsActivity(mSelectPathIDCardPatientList, 1, REQUEST_CODE_IDCARD_PATIENT, true);
                }
                break;
        }
    }

    /**
     * Checks the fields in screen order and stops at the first failure, showing a toast or dialog
     * and focusing that field. Values are written into req134101 as each check passes, so a failed
     * call can leave earlier fields updated. The ID length is counted after trimming: 18
     * characters pass, 17 or 19 fail.
     */
    protected boolean checkValid() {
        if (req134101.patientUser == null) {
            req134101.patientUser = new Req134101.FundPatientUserInfo();
        }
        if (TextUtils.isEmpty(mEidtPatientName.getText().toString().trim())) {
            showToast(R.string.raising_money_patient_name_check);
            mEidtPatientName.requestFocus();
            return false;
        }
        req134101.patientUser.fullName = mEidtPatientName.getText().toString();
        req134101.patientUser.idType = 0;

        if (TextUtils.isEmpty(mEidtPatientIDCard.getText().toString().trim())) {
            showToast(R.string.raising_money_patient_idcard_check);
            mEidtPatientIDCard.requestFocus();
            return false;
        }
        if (mEidtPatientIDCard.getText().toString().trim().length() != 18) {
            DialogUtils.showMessage(this, R.string.idcard_not_correct);
            mEidtPatientIDCard.requestFocus();
            return false;
        }
        req134101.patientUser.idCard = mEidtPatientIDCard.getText().toString();

        // An empty list blocks submission; only the first entry becomes the ID image.
        if (!ListUtils.isNotEmpty(mSelectPathIDCardPatientList)) {
            showToast(R.string.raising_money_patient_idcard_photo_check);
            return false;
        }
        req134101.patientUser.idCardImage = mSelectPathIDCardPatientList.get(0);
        req134101.patientUser.relationTypeId = mType;

        if (TextUtils.isEmpty(mEidtPatientTel.getText().toString().trim())) {
            showToast(R.string.raising_money_patient_tel_check);
            mEidtPatientTel.requestFocus();
            return false;
        }
        if (!ListUtils.isMobileNumber(mEidtPatientTel.getText().toString().trim())) {
            DialogUtils.showMessage(this, R.string.phone_format_not_correct);
            mEidtPatientTel.requestFocus();
            return false;
        }

        // A new fundUser is built on every call that gets this far. It mirrors the patient's name,
        // ID type, number and image, and takes the mobile number from AppConfig.getUsername.
        req134101.fundUser = new Req134101.FundRaiseUserInfo();
        req134101.fundUser.fundUserFullName = req134101.patientUser.fullName;
        req134101.fundUser.fundIdType = req134101.patientUser.idType;
        req134101.fundUser.fundIdCard = req134101.patientUser.idCard;
        req134101.fundUser.fundIdCardImage = req134101.patientUser.idCardImage;
        req134101.fundUser.fundUserMobile = AppConfig.getUsername(this);

        if (req134101.raiseProject == null) {
            req134101.raiseProject = new Req134101.FundRaiseProjectInfo();
        }
        req134101.raiseProject.payeePhone = mEidtPatientTel.getText().toString();


        // The card is checked last, after the rest of the request has already been filled.
        if (mAdapter.getSelectedCard() == null) {
            showToast(R.string.raising_money_patient_bankcard_check);
            return false;
        }
        req134101.raiseProject.userBankAccountId = mAdapter.getSelectedCard().id;

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_IDCARD_PATIENT && resultCode == RESULT_OK) {
            // The picker's list replaces the current one. A single http entry is shown by URL
            // through Fresco. A single local file is loaded by Picasso at 300 by 300,
            // center-cropped, in RGB_565. Any other count shows the add-image picture.
            mSelectPathIDCardPatientList = data.getStringArrayListExtra("select_result");
            if (mSelectPathIDCardPatientList != null && mSelectPathIDCardPatientList.size() == 1) {
                if (mSelectPathIDCardPatientList.get(0).startsWith("http")) {
                    mImagePatientIDCard.setImageURI(mSelectPathIDCardPatientList.get(0));
                } else {
                    Picasso.with(this)
                            .load(new File(mSelectPathIDCardPatientList.get(0)))
                            .config(Bitmap.Config.RGB_565)
                            .noFade()
                            .placeholder(R.mipmap.icon_picture_default_square)
                            .resize(RESIZE, RESIZE)
                            .centerCrop()
                            .into(mImagePatientIDCard);
                }

            } else {
                mImagePatientIDCard.setImageResource(R.mipmap.add_image);
            }
        }
        // Returning from AddBankCardActivity with RESULT_OK reloads the list so the new card
        // appears.
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == RESULT_OK) {
            getBankList();
        }
    }

    /**
     * Fetches the card list with no parameters behind a loading dialog; without a network only a
     * toast is shown. On success the adapter gets the list and the saved card is selected again;
     * on error the dialog just closes.
     */
    public void getBankList() {
        if (DialogUtils.isNetworkAvailable(this)) {
            mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
            HttpRequester.getInstance(this).requestWithParams("https://api.example/app-fund/home/bank/getList", Res133011.class, null, new ResponseListener<Res133011>() {
                @Override
                public void onResponse(Res133011 res) {
                    List<Res133011.Result> cardList = res.data;
                    mAdapter.setCards(cardList);
                    setSelectBankCard(cardList);
                    DialogUtils.dismissDialog(mLoadingDialog);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    DialogUtils.dismissDialog(mLoadingDialog);
                }
            });
        } else {
            showToast(R.string.net_status_error);
        }
    }

    void uploadImage(final List<String> imageUri, List<String> outputList) {
        // Clearing the collector makes the size comparison in submitImage start from zero.
        outputList.clear();
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        int index = 0;
        final List<String> fullImages = new ArrayList<>();
        // photoType is the entry's position in imageUri, so the entry at position 0 is treated as
        // the ID photo in submitImage.
        for (String uri : imageUri) {
            final Req134208 request = new Req134208();
            request.imageType = "image";
            request.projectName = "hxxt3";
            request.watermarkSign = 1;
            request.photoType = index;
            index++;
            // Remote images are already uploaded; only local files are compressed and sent
            if (!uri.startsWith("http")) {
                fullImages.add(uri);
                final String path = uri;
                final List<String> results = outputList;
                // Compression runs on the application executor with the arguments 720, 1280 and
                // 100, and the result is posted by submitImage along with the number of local
                // images.
                AppApplication.getInstance().getExecutorService().submit(new Runnable() {
                    @Override
                    public void run() {
                        request.imageData = ImageCompressor.compress(path, 720, 1280,
                                100);
                        submitImage(request, fullImages.size(), results);
                    }
                });
            }
        }
        // When every entry is remote, for example an edit that keeps the saved ID image URL, the
        // form is submitted at once without uploading.
        if (fullImages.size() == 0) {
            submitData(req134101);
        }

    }

    /**
     * Uploads one compressed image. On code "0" the returned URL is added to outputList, and for
     * photoType 0 it also replaces the local path in both fundUser and patientUser. When
     * outputList reaches count, submitData runs. Any other code, or a network error, closes the
     * loading dialog and ends the chain without submitting.
     */
    protected void submitImage(final Req134208 request, final int count, final List<String> outputList) {
        HttpRequester.getInstance(this).requestWithBody("https://api.example/app-fund/file/uploadImageFile", request, Res134208.class, new ResponseListener<Res134208>() {
            @Override
            public void onResponse(Res134208 result) {
                if ("0".equals(result.code)) {
                    outputList.add(result.data.imageUrl);
                    if (request.photoType == 0) {
                        req134101.fundUser.fundIdCardImage = result.data.imageUrl;
                        req134101.patientUser.idCardImage = result.data.imageUrl;
                    }
                    // Makes imageUrls a non-null list before submission; nothing is added to it
                    // here.
                    if (req134101.fundUser.imageUrls == null) {
                        req134101.fundUser.imageUrls = new ArrayList<>();
                    }
                    if (outputList.size() == count) {
                        submitData(req134101);
                    }
                } else {
                    DialogUtils.dismissDialog(mLoadingDialog);
                    DialogUtils.showTextMessage(MineRasingMoneyActivity.this, result.message);
                    LogUtils.d("code=" + result.code + ",msg=" + result.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissDialog(mLoadingDialog);
                LogUtils.d("regist error" + error.toString());
            }
        });
    }

    /**
     * Always resets illnessInfo to a new object. With an edit result, the update URL is used and
     * the existing project id is put into the request; otherwise the add URL is used. On code "0"
     * a success dialog is shown and SubmitDocProveActivity starts with the project id and the edit
     * result, then this screen finishes. Other outcomes keep the form open with a message.
     */
    protected void submitData(final Req134101 request) {
        request.illnessInfo = new Req134101.IllnessInfo();
        String url = "https://api.example/app-fund/home/project/addRaiseProject";
        if (res134102 != null) {
            url = "https://api.example/app-fund/home/project/updateRaiseProject";
            request.fundRaiseProjectId = res134102.data.raiseProject.id;
            isEdit = true;
        }
        HttpRequester.getInstance(this).requestWithBody(url, request, Res134101.class, new ResponseListener<Res134101>() {
            @Override
            public void onResponse(Res134101 result) {
                DialogUtils.dismissDialog(mLoadingDialog);
                if ("0".equals(result.code)) {
                    DialogUtils.showMessage(MineRasingMoneyActivity.this, R.string.raising_money_submit_success);
                    Intent intent = new Intent();

                    // When editing, the id comes from the request, because the response's
                    // projectId is read only when adding.
                    if (isEdit) {
                        intent.putExtra("fundRaiseProjectId", request.fundRaiseProjectId);
                    } else {
                        intent.putExtra("fundRaiseProjectId", result.data.projectId);
                    }
                    intent.putExtra("rasing_money_edit", res134102);
                    intent.setClass(MineRasingMoneyActivity.this, SubmitDocProveActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    DialogUtils.showTextMessage(MineRasingMoneyActivity.this, result.message);
                    LogUtils.d("code=" + result.code + ",msg=" + result.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissDialog(mLoadingDialog);
                DialogUtils.showMessage(MineRasingMoneyActivity.this, R.string.raising_money_submit_failed);
                LogUtils.d("submit doctor prov error" + error.toString());
            }
        });
    }

    /**
     * Opens the picker with the camera shown and select_count_mode 0. Any existing selection is
     * passed as default_list.
     */
    private void startSingleImageSelectorActivity(ArrayList<String> mSelectPath, int Request_code) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", 0);
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, Request_code);
    }

    /**
     * Opens the viewer on paths at the given position. The result returns under Request_code, so
     * onActivityResult replaces the photo list with whatever the viewer sends back.
     */
    private void startImageDetailsActivity(ArrayList<String> paths, int position, int Request_code, boolean isShowDelete) {
        Intent intent = new Intent(this, ImageDetailsActivity.class);
        if (paths != null && paths.size() > 0) {
            intent.putExtra("default_list", paths);
        }
        intent.putExtra("current_position", position);
        intent.putExtra("isShowDelete", isShowDelete);
        startActivityForResult(intent, Request_code);
    }
}
