/*
 * Collects a fund-raising project filed by a relative of the patient. It gathers the fund user's
 * name, ID number, phone and ID photo, two residence photos, the patient's details and ID photo, a
 * payee phone and a bank card from the user's list. When an edit response arrives in the intent,
 * fillUIData prefills the form. Each photo slot keeps its own path list, filled through
 * onActivityResult. On submit, checkValid copies the form into req134101, uploadImage uploads each
 * local path, submitImage writes every returned URL into its field by position, and submitData
 * posts the request after the last upload returns.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.BankCardAdapter;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.bean.req.Req134101;
import com.mimedex.hxxt.bean.req.Req134208;
import com.mimedex.hxxt.bean.res.Res133011;
import com.mimedex.hxxt.bean.res.Res134101;
import com.mimedex.hxxt.bean.res.Res134102;
import com.mimedex.hxxt.bean.res.Res134208;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.image.ImageCompressor;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class RelativeRaisingMoney extends ToolBarActivity implements View.OnClickListener {

    /**
     * Request codes for the four photo slots. A slot uses the same code for the picker and for its
     * detail screen, so both results land in the same branch of onActivityResult.
     */
    public static final int REQUEST_CODE_IDCARD = 1;
    public static final int REQUEST_CODE_IDCARD_PATIENT = 2;
    public static final int REQUEST_CODE_PHOTO_RESIDENCE_MINE = 3;
    public static final int REQUEST_CODE_PHOTO_RESIDENCE_PATIENT = 4;
    /**
     * Request code for AddBankCardActivity; a successful return reloads the bank list.
     */
    private static final int REQUEST_CODE_BANKCARD = 100;

    @BindView(R.id.et_name)
    EditText mEditName;
    @BindView(R.id.et_card)
    EditText mEidtIDCard;
    @BindView(R.id.et_tel)
    EditText mEidtTelephone;
    @BindView(R.id.iv_card)
    SimpleDraweeView mImageIDCard;
    @BindView(R.id.iv_patient_card)
    SimpleDraweeView mImagePatientIDCard;
    @BindView(R.id.iv_residence_me)
    SimpleDraweeView mImageResidenceMe;
    @BindView(R.id.iv_residence_other)
    SimpleDraweeView mImageResidencePatient;
    @BindView(R.id.etPatientName)
    EditText mEidtPatientName;
    @BindView(R.id.et_patient_card)
    EditText mEidtPatientIDCard;
    @BindView(R.id.et_patient_tel)
    EditText mEidtPatientTel;
    @BindView(R.id.btnNext)
    Button mBtnSubmit;
    @BindView(R.id.rg_tpye)
    RadioGroup mRadioGroupType;
    @BindView(R.id.addBank)
    LinearLayout mLinearAddBank;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Holds the cards loaded by getBankList and the user's selection, which checkValid requires
     * before it passes.
     */
    BankCardAdapter mAdapter;

    /**
     * Relation type sent as patientUser.relationTypeId. It starts at TYPE_PARENT and follows the
     * radio group.
     */
    private int mType = 2;
    public static final int TYPE_PARENT = 2;
    public static final int TYPE_OTHER = 3;
    /**
     * Edge length in pixels that Picasso resizes and center-crops local photos to before showing
     * them.
     */
    private static final int RESIZE = 300;

    /**
     * Selected paths, one list per photo slot. An entry is a local file path or, when prefilled
     * for an edit, a server URL starting with "http". Only the first entry is used, and an empty
     * list means the slot has no photo yet.
     */
    private ArrayList<String> mSelectPathIDCardList = new ArrayList<>();
    private ArrayList<String> mSelectPathIDCardPatientList = new ArrayList<>();
    private ArrayList<String> mSelectPathResidenceMineList = new ArrayList<>();
    private ArrayList<String> mSelectPathResidencePatientList = new ArrayList<>();

    /**
     * Request built up across the screen: it may be replaced from the intent in
     * prepareContentData, is filled by checkValid, gets uploaded image URLs from submitImage, and
     * is sent by submitData.
     */
    private Req134101 req134101 = new Req134101();
    /**
     * Set only in edit mode; when non-null, submitData switches to the update endpoint and takes
     * the project id from it.
     */
    private Res134102 res134102;

    @Override
    public int getLayoutId() {
        return R.layout.activity_relative_raising_money;
    }

    @Override
    public void prepareContentView() {

        // Vertical list of bank cards with white dividers of the margin_14 size; the adapter
        // starts empty and is filled by getBankList.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView
                .addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                        .color(Color.WHITE)
                        .sizeResId(R.dimen.margin_14).build());
        mAdapter = new BankCardAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // All clickable views share this activity's onClick, which dispatches on the view id.
        mBtnSubmit.setOnClickListener(this);
        mLinearAddBank.setOnClickListener(this);
        mImageIDCard.setOnClickListener(this);
        mImagePatientIDCard.setOnClickListener(this);
        mImageResidenceMe.setOnClickListener(this);
        mImageResidencePatient.setOnClickListener(this);
        // Keeps mType in step with the checked radio button; any other id leaves it unchanged.
        mRadioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_type_parent:
                        mType = TYPE_PARENT;
                        break;
                    case R.id.rb_type_other:
                        mType = TYPE_OTHER;
                        break;
                }
            }
        });

    }

    /**
     * 获取发布项目数据
     */
    @Override
    public void prepareContentData() {
        // A request passed under "rasing_money" replaces the empty default, so any fields
        // checkValid does not overwrite keep their values. getBankList only starts the request;
        // its handler reads req134101.raiseProject for the preselection when the response arrives.
        if (null != getIntent().getSerializableExtra("rasing_money")) {
            req134101 = (Req134101) getIntent().getSerializableExtra("rasing_money");
        }
        getBankList();
        fillUIData();
    }

    /**
     * Set by submitData when it posts an update, so the success handler takes the project id from
     * res134102 instead of from the response.
     */
    boolean isEdit = false;

    /**
     * Edit mode: fills the form from the Res134102 passed as "rasing_money_edit". Existing server
     * URLs are also put into the slot path lists. Tapping a filled slot then opens the detail
     * screen, and uploadImage skips these URLs because they start with "http".
     */
    void fillUIData() {
        res134102 = (Res134102) getIntent().getSerializableExtra("rasing_money_edit");
        if (null != res134102) {
            //BIND DATA TO UI.
            Req134101.FundRaiseUserInfo fundUser = res134102.data.fundUser;
            if (null != fundUser) {
                mEditName.setText(fundUser.fundUserFullName);
                mEidtIDCard.setText(fundUser.fundIdCard);
                mEidtTelephone.setText(fundUser.fundUserMobile);

                mImageIDCard.setImageURI(fundUser.fundIdCardImage);
                if (null != fundUser.fundIdCardImage) {
                    mSelectPathIDCardList = new ArrayList<>();
                    mSelectPathIDCardList.add(fundUser.fundIdCardImage);
                }
                // The residence photos are read from imageUrls by position, own at 0 and patient
                // at 1, and only when both are present.
                if (null != fundUser.imageUrls && fundUser.imageUrls.size() >= 2) {
                    mImageResidenceMe.setImageURI(fundUser.imageUrls.get(0));
                    mImageResidencePatient.setImageURI(fundUser.imageUrls.get(1));

                    mSelectPathResidenceMineList = new ArrayList<>();
                    mSelectPathResidenceMineList.add(fundUser.imageUrls.get(0));
                    mSelectPathResidencePatientList = new ArrayList<>();
                    mSelectPathResidencePatientList.add(fundUser.imageUrls.get(1));
                }
            }

            Req134101.FundPatientUserInfo patientUser = res134102.data.patientUser;
            if (null != patientUser) {
                mEidtPatientName.setText(patientUser.fullName);
                mEidtPatientIDCard.setText(patientUser.idCard);

                mImagePatientIDCard.setImageURI(patientUser.idCardImage);
                if (null != patientUser.idCardImage) {
                    mSelectPathIDCardPatientList = new ArrayList<>();
                    mSelectPathIDCardPatientList.add(patientUser.idCardImage);
                }
                // Relation 2 checks the first radio button and 3 the second; any other value
                // leaves the group as it is. Checking a button fires the group's change listener,
                // which sets mType once prepareContentView has registered it.
                if (patientUser.relationTypeId == 2) {
                    ((RadioButton) mRadioGroupType.getChildAt(0)).setChecked(true);
                } else if (patientUser.relationTypeId == 3) {
                    ((RadioButton) mRadioGroupType.getChildAt(1)).setChecked(true);
                }
                mEidtPatientIDCard.setText(patientUser.idCard);
                mImagePatientIDCard.setImageURI(patientUser.idCardImage);
            }
            // The payee phone is shown in the patient phone field, which checkValid writes back to
            // raiseProject.payeePhone.
            Req134101.FundRaiseProjectInfo raiseProject = res134102.data.raiseProject;
            if (null != raiseProject) {
                mEidtPatientTel.setText(raiseProject.payeePhone);
            }

        }
    }

    /**
     * Preselects the card whose id equals req134101.raiseProject.userBankAccountId. Nothing is
     * selected when raiseProject is null or no card matches. With several matches the last one
     * wins because the loop does not stop early.
     */
    void setSelectBankCard(List<Res133011.Result> list) {
        if (req134101.raiseProject != null) {
            for (int i = 0; null != list && i < list.size(); i++) {
                if (list.get(i).id == req134101.raiseProject.userBankAccountId) {
                    mAdapter.setSelectedIndex(i);
                }
            }
        }
    }


    /**
     * Puts the shared back-and-title layout into the toolbar, sets this screen's title and makes
     * the back icon close the activity.
     */
    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backImg = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titileText = (TextView) toolbar.findViewById(R.id.text_title);
        TextView rightText = (TextView) toolbar.findViewById(R.id.bar_right_text);
        titileText.setText(R.string.title_raising_money_relative);

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeRaisingMoney.this.finish();
            }
        });

    }

    /**
     * Opens the picker with the camera option. An earlier selection is passed as default_list only
     * when it is non-empty. The chosen paths come back under "select_result" in onActivityResult
     * with the same request code.
     */
    private void startSingleImageSelectorActivity(ArrayList<String> pathList, int requestCode) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);

        intent.putExtra("show_camera", true);

        intent.putExtra("select_count_mode", 0);

        if (null != pathList && pathList.size() > 0) {
            intent.putExtra("default_list", pathList);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the slot's current images with deletion allowed. Its result is read from
     * "select_result" by the same onActivityResult branch as the picker's.
     */
    private void startImageDetailsActivity(ArrayList<String> pathList, int position, int requestCode, boolean isShowDelete) {
        Intent intent = new Intent(this, ImageDetailsActivity.class);

        if (null != pathList && pathList.size() > 0) {
            intent.putExtra("default_list", pathList);
        }
        intent.putExtra("current_position", position);
        intent.putExtra("isShowDelete", isShowDelete);
        startActivityForResult(intent, requestCode);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                //上传后再提交
                if (checkValid()) {
                    // checkValid has already written every field into req134101, including local
                    // paths in the image fields, and has ensured that each slot list holds an
                    // entry. Reordering these four addAll calls changes which field submitImage
                    // writes each uploaded URL into.
                    List<String> list = new ArrayList<String>();
                    list.addAll(mSelectPathIDCardList);
                    list.addAll(mSelectPathResidenceMineList);
                    list.addAll(mSelectPathResidencePatientList);
                    list.addAll(mSelectPathIDCardPatientList);
                    uploadImage(list, new ArrayList<String>());
                }
                break;
            case R.id.addBank:
                // Cards are added on a separate screen; its RESULT_OK triggers a bank list reload
                // in onActivityResult.
                Intent intent = new Intent();
                intent.setClass(this, AddBankCardActivity.class);
                startActivityForResult(intent, REQUEST_CODE_BANKCARD);
                break;
            case R.id.iv_card:
                // An empty slot opens the picker and a filled one opens the detail view of its
                // current image; the other three slots follow the same rule.
                if (mSelectPathIDCardList.size() == 0)
                    startSingleImageSelectorActivity(mSelectPathIDCardList, REQUEST_CODE_IDCARD);
                else
                    startImageDetailsActivity(mSelectPathIDCardList, 1, REQUEST_CODE_IDCARD, true);
                break;
            case R.id.iv_patient_card:
                if (mSelectPathIDCardPatientList.size() == 0)
                    startSingleImageSelectorActivity(mSelectPathIDCardPatientList, REQUEST_CODE_IDCARD_PATIENT);
                else
                    startImageDetailsActivity(mSelectPathIDCardPatientList, 1, REQUEST_CODE_IDCARD_PATIENT, true);
                break;
            case R.id.iv_residence_me:
                if (mSelectPathResidenceMineList.size() == 0)
                    startSingleImageSelectorActivity(mSelectPathResidenceMineList, REQUEST_CODE_PHOTO_RESIDENCE_MINE);
                else
                    startImageDetailsActivity(mSelectPathResidenceMineList, 1, REQUEST_CODE_PHOTO_RESIDENCE_MINE, true);
                break;
            case R.id.iv_residence_other:
                if (mSelectPathResidencePatientList.size() == 0)
                    startSingleImageSelectorActivity(mSelectPathResidencePatientList, REQUEST_CODE_PHOTO_RESIDENCE_PATIENT);
                else
                    startImageDetailsActivity(mSelectPathResidencePatientList, 1, REQUEST_CODE_PHOTO_RESIDENCE_PATIENT, true);
                break;
        }
    }

    /**
     * Validates the form and copies its values into req134101.
     */
    protected boolean checkValid() {
        // Checks the fields top to bottom and stops at the first failure. It shows a toast and,
        // for text fields, moves focus there. Values that passed before the failure are already
        // written into req134101. Missing sub-objects are created on first use.
        if (null == req134101.fundUser) {
            req134101.fundUser = new Req134101.FundRaiseUserInfo();
        }
        if (TextUtils.isEmpty(mEditName.getText().toString().trim())) {
            showToast(R.string.raising_money_relative_name_check);
            mEditName.requestFocus();
            return false;
        }
        else{
        	req134101.fundUser.fundUserFullName = mEditName.getText().toString();
        }
        req134101.fundUser.fundIdType = 0;

        if (TextUtils.isEmpty(mEidtIDCard.getText().toString().trim())) {
            showToast(R.string.raising_money_relative_idcard_check);
            mEidtIDCard.requestFocus();
            return false;
        } else if (mEidtIDCard.getText().toString().trim().length() != 18) {
            DialogUtils.showToast(this, R.string.idcard_not_correct);
            mEidtIDCard.requestFocus();
            return false;
        } else {
        	req134101.fundUser.fundIdCard = mEidtIDCard.getText().toString();
        }

        if (TextUtils.isEmpty(mEidtTelephone.getText().toString().trim())) {
            showToast(R.string.raising_money_relative_phone_check);
            mEidtTelephone.requestFocus();
            return false;
        } else if (!ListUtils.isMobileNumber(mEidtTelephone.getText().toString().trim())) {
            DialogUtils.showToast(this, R.string.phone_format_not_correct);
            mEidtTelephone.requestFocus();
            return false;
        } else {
        	req134101.fundUser.fundUserMobile = mEidtTelephone.getText().toString();
        }


        // Only the first path of the slot is stored. It stays a local path until submitImage
        // replaces it with the uploaded URL.
        if (!ListUtils.isNotEmpty(mSelectPathIDCardList)) {
            showToast(R.string.raising_money_relative_idcard_phone_check);
            return false;
        } else {
        	req134101.fundUser.fundIdCardImage = mSelectPathIDCardList.get(0);
        }

        if(req134101.fundUser.imageUrls == null){
        	req134101.fundUser.imageUrls = new ArrayList<String>();
        }
        // The list is cleared and rebuilt on every check, so a second submit after a failed upload
        // starts from an empty list instead of adding to it. When checkValid passes, the list
        // holds exactly two entries, which the set call in submitImage depends on.
        req134101.fundUser.imageUrls.clear();
        if (!ListUtils.isNotEmpty(mSelectPathResidenceMineList)) {
            showToast(R.string.raising_money_relative_residence_me_check);
            return false;
        } else {
        	// Both residence photos take their slot now. Local paths are replaced by
        	// submitImage after they upload.
        	req134101.fundUser.imageUrls.add(mSelectPathResidenceMineList.get(0));
        }

        if (!ListUtils.isNotEmpty(mSelectPathResidencePatientList)) {
            showToast(R.string.raising_money_relative_residence_patient_check);
            return false;
        } else {
        	req134101.fundUser.imageUrls.add(mSelectPathResidencePatientList.get(0));
        }

        if (null == req134101.patientUser) {
            req134101.patientUser = new Req134101.FundPatientUserInfo();
        }

        if (TextUtils.isEmpty(mEidtPatientName.getText().toString().trim())) {
            showToast(R.string.raising_money_patient_name_check);
            mEidtPatientName.requestFocus();
            return false;
        } else {
        	req134101.patientUser.fullName = mEidtPatientName.getText().toString();
        }
        req134101.patientUser.idType = 0;

        if (TextUtils.isEmpty(mEidtPatientIDCard.getText().toString().trim())) {
            showToast(R.string.raising_money_patient_idcard_check);
            mEidtPatientIDCard.requestFocus();
            return false;
        } else if (mEidtPatientIDCard.getText().toString().trim().length() != 18) {
            DialogUtils.showToast(this, R.string.idcard_not_correct);
            mEidtPatientIDCard.requestFocus();
            return false;
        } else {
        	req134101.patientUser.idCard = mEidtPatientIDCard.getText().toString();
        }

        if (!ListUtils.isNotEmpty(mSelectPathIDCardPatientList)) {
            showToast(R.string.raising_money_patient_idcard_photo_check);
            return false;
        } else {
        	req134101.patientUser.idCardImage = mSelectPathIDCardPatientList.get(0);
        }

        // mType is 2 or 3, taken from the radio group or its default.
        req134101.patientUser.relationTypeId = mType;

        if (TextUtils.isEmpty(mEidtPatientTel.getText().toString().trim())) {
            showToast(R.string.raising_money_patient_tel_check);
            mEidtPatientTel.requestFocus();
            return false;
        } else if (!ListUtils.isMobileNumber(mEidtPatientTel.getText().toString().trim())) {
            DialogUtils.showToast(this, R.string.phone_format_not_correct);
            mEidtPatientTel.requestFocus();
            return false;
        } else {
        	// raiseProject is created here if absent because both the payee phone and the bank
        	// account id below are stored on it.
        	if(req134101.raiseProject == null){
        		req134101.raiseProject = new Req134101.FundRaiseProjectInfo();
        	}
        	req134101.raiseProject.payeePhone = mEidtPatientTel.getText().toString();
        }
        
        
        if(mAdapter.getSelectedCard() == null){
        	showToast(R.string.raising_money_patient_bankcard_check);
        	return false;
        }
        else{
        	// Returning true leaves req134101 complete except for local image paths that the
        	// upload step has yet to replace.
        	req134101.raiseProject.userBankAccountId = mAdapter.getSelectedCard().id;
        }
        return true;
    }


    /**
     * A slot result replaces the slot's path list with "select_result". A cancelled result leaves
     * both the list and the image as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_IDCARD) {
            if (resultCode == RESULT_OK) {
                mSelectPathIDCardList = data.getStringArrayListExtra("select_result");
                // A single path is shown. A URL beginning with "http" goes to the drawee directly,
                // and a local path is decoded by Picasso as an RGB_565 bitmap cropped to a RESIZE
                // square. Any other result, such as an empty list, shows the add-image icon.
                if (null != mSelectPathIDCardList && mSelectPathIDCardList.size() == 1) {
                    if (mSelectPathIDCardList.get(0).startsWith("http")) {
                        mImageIDCard.setImageURI(mSelectPathIDCardList.get(0));
                    } else {
                        Picasso.with(this)
                                .load(new File(mSelectPathIDCardList.get(0)))
                                .config(Bitmap.Config.RGB_565)
                                .noFade()
                                .placeholder(R.mipmap.icon_picture_default_square)
                                .resize(RESIZE, RESIZE).centerCrop().into(mImageIDCard);
                    }
                } else {
                    mImageIDCard.setImageResource(R.mipmap.add_image);
                }
            }
        }
        else if (requestCode == REQUEST_CODE_IDCARD_PATIENT) {
            // Same handling as the ID card branch, for the patient's ID card slot.
            if (resultCode == RESULT_OK) {
                mSelectPathIDCardPatientList = data.getStringArrayListExtra("select_result");
                if (null != mSelectPathIDCardPatientList && mSelectPathIDCardPatientList.size() == 1) {
                    if (mSelectPathIDCardPatientList.get(0).startsWith("http")) {
                        mImagePatientIDCard.setImageURI(mSelectPathIDCardPatientList.get(0));
                    } else {
                        Picasso.with(this)
                                .load(new File(mSelectPathIDCardPatientList.get(0)))
                                .config(Bitmap.Config.RGB_565)
                                .noFade()
                                .placeholder(R.mipmap.icon_picture_default_square)
                                .resize(RESIZE, RESIZE).centerCrop().into(mImagePatientIDCard);
                    }
                } else {
                    mImagePatientIDCard.setImageResource(R.mipmap.add_image);
                }
            }
        } else if (requestCode == REQUEST_CODE_PHOTO_RESIDENCE_MINE) {
            // Same handling, for the fund user's own residence photo.
            if (resultCode == RESULT_OK) {
                mSelectPathResidenceMineList = data.getStringArrayListExtra("select_result");
                if (null != mSelectPathResidenceMineList && mSelectPathResidenceMineList.size() == 1) {
                    if (mSelectPathResidenceMineList.get(0).startsWith("http")) {
                        mImageResidenceMe.setImageURI(mSelectPathResidenceMineList.get(0));
                    } else {
                        Picasso.with(this)
                                .load(new File(mSelectPathResidenceMineList.get(0)))
                                .config(Bitmap.Config.RGB_565)
                                .noFade()
                                .placeholder(R.mipmap.icon_picture_default_square)
                                .resize(RESIZE, RESIZE).centerCrop().into(mImageResidenceMe);
                    }
                } else {
                    mImageResidenceMe.setImageResource(R.mipmap.add_image);
                }
            }
        } else if (requestCode == REQUEST_CODE_PHOTO_RESIDENCE_PATIENT) {
            // Same handling, for the patient's residence photo.
            if (resultCode == RESULT_OK) {
                mSelectPathResidencePatientList = data.getStringArrayListExtra("select_result");
                if (null != mSelectPathResidencePatientList && mSelectPathResidencePatientList.size() == 1) {
                    if (mSelectPathResidencePatientList.get(0).startsWith("http")) {
                        mImageResidencePatient.setImageURI(mSelectPathResidencePatientList.get(0));
                    } else {
                        Picasso.with(this)
                                .load(new File(mSelectPathResidencePatientList.get(0)))
                                .config(Bitmap.Config.RGB_565)
                                .noFade()
                                .placeholder(R.mipmap.icon_picture_default_square)
                                .resize(RESIZE, RESIZE).centerCrop().into(mImageResidencePatient);
                    }
                } else {
                    mImageResidencePatient.setImageResource(R.mipmap.add_image);
                }
            }
        }

        // A card added on AddBankCardActivity is not in the adapter until the list is fetched
        // again.
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == RESULT_OK) {
            getBankList();
        }
    }

    /**
     * Without a network connection it only shows a toast. Otherwise it shows the loading dialog
     * held in mLoadingDialog, which the upload and submit steps reuse, and GETs the card list. The
     * response fills the adapter and reapplies the preselection; either outcome closes the dialog.
     */
    public void getBankList() {
        if (!DialogUtils.isNetworkAvailable(this)) {
            showToast(R.string.net_status_error);
        } else {
            mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
            HttpRequester requester = HttpRequester.getInstance(this);
            requester.get("https://fund-api.example/app-fund/home/bank/getList", Res133011.class, null, new ResponseListener() {

                @Override
                public void onResponse(Object response) {
                    handleResponse((Res133011) response);
                }

                public void handleResponse(Res133011 res) {
                    // res.data goes to the adapter as it is; setSelectBankCard accepts a null
                    // list.
                    List<Res133011.Result> data = res.data;
                    mAdapter.setCards(data);
                    setSelectBankCard(data);
                    DialogUtils.dismissDialog(mLoadingDialog);
                }

                ;

                @Override
                public void onErrorResponse(VolleyError arg0) {
                    DialogUtils.dismissDialog(mLoadingDialog);
                }
            });
        }
    }

    /**
     * Starts one background task per local path and leaves paths starting with "http" as they are.
     * For example, with both ID cards picked from the gallery and both residence photos already on
     * the server, uploadCount is 2. The tasks carry photoType 0 and 3, and submitData runs when
     * the second URL returns.
     */
    void uploadImage(List<String> list, final List<String> imageUrlList) {
        // imageUrlList counts the URLs returned in this round, so it has to start empty.
        imageUrlList.clear();
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);

        final List<String> localFileList = new ArrayList<>();
        // Counted before any upload starts: a task may run before the loop below has met every
        // local path, so it cannot read the count from localFileList.
        int localCount = 0;
        for (String path : list) {
            if (!path.startsWith("http")) {
                localCount++;
            }
        }
        final int uploadCount = localCount;
        int index = 0;

        for (final String path : list) {
            final Req134208 request = new Req134208();
            request.imageType = "image";
            request.projectName = "hxxt3";
            request.watermarkSign = 1;
            // The index advances for every path, not only uploaded ones, so each photoType equals
            // the path's position in the list even when earlier paths are skipped.
            request.photoType = index;
            index++;
            if (!path.startsWith("http")) {
                localFileList.add(path);
                AppApplication.getInstance().getExecutorService().submit(new Runnable() {
                    @Override
                    public void run() {
                        // Compression runs inside the executor task, off the main thread.
                        request.imageData = ImageCompressor.compress(path, 720, 1280, 100);
                        // uploadCount is the number of uploads to wait for. submitImage submits
                        // the form once that many URLs have come back.
                        submitImage(request, uploadCount, imageUrlList);
                    }
                });
            }
        }

        // When every path is already a URL, no upload starts and no submitImage callback will call
        // submitData, so the request is sent here instead.
        if (localFileList.size() == 0) {
            submitData(req134101);
        }

    }

    /**
     * Posts one compressed image. localFileListSuze is the upload count from uploadImage.
     */
    protected void submitImage(final Req134208 request, final int localFileListSuze, final List<String> imageUrlList) {
        HttpRequester.getInstance(this).post("https://fund-api.example/app-fund/file/uploadImageFile", request, Res134208.class, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((Res134208) response);
            };

            public void handleResponse(Res134208 res) {
                // The code "0" means success.
                if ("0".equals(res.code)) {
                    imageUrlList.add(res.data.imageUrl);

                    // photoType is the image's position in the upload list built in onClick
                    if (request.photoType == 0) {
                        req134101.fundUser.fundIdCardImage = res.data.imageUrl;
                    }
                    if (null == req134101.fundUser.imageUrls) {
                        req134101.fundUser.imageUrls = new ArrayList<>();
                    }
                    // Types 1 and 2 are the two residence photos. Each replaces its own slot, so
                    // the order in imageUrls does not depend on when uploads finish.
                    if (request.photoType == 1 || request.photoType == 2) {
                        req134101.fundUser.imageUrls.set(request.photoType - 1, res.data.imageUrl);
                    }
                    if (request.photoType == 3) {
                        req134101.patientUser.idCardImage = res.data.imageUrl;
                    }

                    // The count check makes submitData run once, after the last successful upload.
                    // A failed upload adds nothing to imageUrlList, so that round never reaches
                    // the count and the form is not sent.
                    if (imageUrlList.size() == localFileListSuze) {
                        submitData(req134101);
                    }
                } else {
                    // With a failure code the dialog closes and the server message is shown; other
                    // uploads in the same round keep running.
                    DialogUtils.dismissDialog(mLoadingDialog);
                    DialogUtils.showMessage(RelativeRaisingMoney.this, res.message);
                    LogUtils.d("code=" + res.code + ",msg=" + res.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors close the dialog and are only logged.
                DialogUtils.dismissDialog(mLoadingDialog);
                LogUtils.d("regist error" + error.toString());
            }
        });
    }


    /**
     * Posts the finished request, setting illnessInfo to a new IllnessInfo on each call. With
     * res134102 present it posts to the update endpoint with that project's id and sets isEdit;
     * otherwise it posts to the add endpoint.
     */
    protected void submitData(Req134101 req) {
        req.illnessInfo = new Req134101.IllnessInfo();

        String data_url = "https://fund-api.example/app-fund/home/project/addRaiseProject";
        if (null != res134102) {
            data_url = "https://fund-api.example/app-fund/home/project/updateRaiseProject";
            req.fundRaiseProjectId = res134102.data.raiseProject.id;
            isEdit = true;
        }
        HttpRequester.getInstance(this).post(data_url, req, Res134101.class, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((Res134101) response);
            }

            public void handleResponse(Res134101 res) {
                DialogUtils.dismissDialog(mLoadingDialog);
                // On code "0" it opens SubmitDocProveActivity and finishes this screen. The
                // project id comes from res134102 on edit or from the response's projectId on add,
                // and res134102 is passed along (null for a new project). Any other code shows the
                // server message and keeps the form open.
                if ("0".equals(res.code)) {
                    DialogUtils.showToast(RelativeRaisingMoney.this, R.string.raising_money_submit_success);
                    Intent intent = new Intent();
                    if (isEdit) {
                        intent.putExtra("fundRaiseProjectId", res134102.data.raiseProject.id);
                    } else {
                        intent.putExtra("fundRaiseProjectId", res.data.projectId);
                    }
                    intent.putExtra("rasing_money_edit", res134102);
                    intent.setClass(RelativeRaisingMoney.this, SubmitDocProveActivity.class);
                    startActivity(intent);
                    RelativeRaisingMoney.this.finish();
                } else {
                    DialogUtils.showMessage(RelativeRaisingMoney.this, res.message);
                    LogUtils.d("code=" + res.code + ",msg=" + res.message);
                }
            }

            ;

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error closes the dialog and shows the submit-failed toast, leaving the
                // form as it was filled.
                DialogUtils.dismissDialog(mLoadingDialog);
                DialogUtils.showToast(RelativeRaisingMoney.this, R.string.raising_money_submit_failed);
                LogUtils.d("submit doctor prov error" + error.toString());
            }
        });
    }
}
