/*
 * Second step of a patient application form: the user picks a career certificate type, attaches
 * one income certificate image, one career certificate image and one to six case images, then
 * submits. The launching Intent supplies a partly filled Req132002 and two ID-card image paths.
 * Local ID-card paths are compressed on the application thread pool while a loading dialog shows.
 * On submit, local images are compressed into req132002, and paths starting with "http" are left
 * out. The request is then posted as is, or, when load_type is 101, copied into req132003 with
 * project and patient ids and posted to the update endpoint. Response codes lead to a
 * review-result screen, a tip dialog or a toast.
 */
package com.mimedex.hxxt.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.GridViewCaseAdapter;
import com.mimedex.hxxt.adapter.MutiImageSelectAdapter;
import com.mimedex.hxxt.bean.ProjectStatus;
import com.mimedex.hxxt.bean.QualificationInfo;
import com.mimedex.hxxt.bean.req.Req132002;
import com.mimedex.hxxt.bean.req.Req132003;
import com.mimedex.hxxt.net.PostJsonRequest;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.image.ImageCompressor;
import com.mimedex.hxxt.widget.dialog.AppTipDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyNextActivity extends ToolBarActivity {

    /**
     * Request codes that onActivityResult uses to route picker and detail-view results: 4 fills
     * the income slot, 5 the career slot, and 6 replaces the whole case list.
     */
    private static final int REQUEST_IMAGE_INCOME_FRONT = 4;
    private static final int REQUEST_IMAGE_OTHER_FRONT = 5;
    private static final int REQUEST_IMAGE_CASE = 6;

    /**
     * Holds only the display text of the chosen certificate type; on submit this text is matched
     * against R.array.spingarr to get the numeric type.
     */
    @BindView(R.id.edit_type)
    EditText mEditType;
    @BindView(R.id.lowFront)
    SimpleDraweeView lowFront;
    @BindView(R.id.lowBack)
    SimpleDraweeView lowBack;
    @BindView(R.id.otherFront)
    SimpleDraweeView otherFront;
    @BindView(R.id.otherBack)
    SimpleDraweeView otherBack;
    @BindView(R.id.gridView)
    GridView gridView;



    /**
     * 0 means a fresh form with no prefill; any other value prefills from the
     * "patientQualification" extra, and 101 also switches submission to req132003 and the update
     * call.
     */
    private int loadDataType;// 加载资料方式
    private long patientId = 0;// 如果是 loadDataType == 101， 需要该字段。

    /**
     * Reused as the picker's default selection and as the one-item list for the detail view;
     * onActivityResult replaces it with the returned list.
     */
    private ArrayList<String> mSelectPathLowIncomeList = new ArrayList<>();
    /**
     * Only index 0 is used. Null or empty means no image; otherwise it is a local file path or a
     * remote address starting with "http".
     */
    private String[] mSelectPathLowIncomeListAll = new String[2];
    private ArrayList<String> mSelectPathOtherList = new ArrayList<>();
    private String[] mSelectPathOtherListAll = new String[2];
    /**
     * Case image paths in upload order: position n is sent as caseImage(n+1). The picker caps it
     * at 6, and each picker or detail-view result replaces it wholesale.
     */
    private ArrayList<String> mSelectPathCaseListAll = new ArrayList<>();
    /**
     * Index 0 is the ID-card front and index 1 the back; the background task in prepareContentData
     * overwrites this from the Intent.
     */
    private String[] mSelectPathIdCardListAll = new String[2];


    /**
     * The single-choice dialog built in onCreateDialog; its own item listener dismisses it through
     * this field.
     */
    Dialog dialog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_next;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page and session timing for the analytics library; it is paired with the calls in
        // onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Prefill source read from the Intent when loadDataType is nonzero; it may stay null.
     */
    private QualificationInfo.PatientQualification patientQualification;

    /**
     * Shows the case images in the grid; its add cell triggers onAddClick.
     */
    private MutiImageSelectAdapter mAdapter ;

    /**
     * WIDTH and HEIGHT bound the size that ImageCompressor produces for upload at QUALITY 70;
     * RESIZE is the edge length of the 300 by 300 Picasso previews only.
     */
    private int WIDTH = 720;
    private int HEIGHT = 1280;
    private int RESIZE = 300;
    private static final int QUALITY = 70;
    /**
     * Dialog id passed to showDialog and matched in onCreateDialog.
     */
    private final int SINGLE_CHOICE_DIALOG = 1;

    private Req132002 req132002;// 要提交的数据 req

    private Req132003 req132003;// 如果是完善资料的时候， 需要增加的两个字段 projectId（项目id ）、 patientId （患者id）

    @Override
    public void prepareContentView() {
        AppApplication.activityList.add(this);
        // Both extras default to 0 when absent, which means a fresh form without prefill and no
        // patient id.
        loadDataType = getIntent().getIntExtra("load_type", 0);
        patientId = getIntent().getLongExtra("patient_id", 0);
    }

    @Override
    public void prepareContentData() {
        // The request built by the previous step. It must be present, because the background task
        // below and onSubmitClick write into it.
        req132002 = (Req132002) getIntent().getSerializableExtra("req132002");
        // Always created new; it is only filled and sent when loadDataType is 101.
        req132003 = new Req132003();

        mAdapter = new MutiImageSelectAdapter(this,true);
        gridView.setAdapter(mAdapter);
        // The add cell opens the multi-image picker with camera, multi-select, at most 6 images
        // and the current case list preselected. The result comes back as REQUEST_IMAGE_CASE and
        // replaces the list.
        mAdapter.setmListener(new GridViewCaseAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // Ignores a quick second tap so the picker is not launched twice.
                if (!DialogUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(ApplyNextActivity.this, MultiImageSelectorActivity.class);
                    // 是否显示拍摄图片
                    intent.putExtra("show_camera", true);
                    // 最大可选择图片数量
                    intent.putExtra("max_select_count", 6);
                    // 选择模式（多选）
                    intent.putExtra("select_count_mode", 1);
                    // 默认选择
                    if (mSelectPathCaseListAll != null && mSelectPathCaseListAll.size() > 0) {
                        intent.putExtra("default_list", mSelectPathCaseListAll);
                    }
                    startActivityForResult(intent, REQUEST_IMAGE_CASE);
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!DialogUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(ApplyNextActivity.this, ImageDetailsActivity.class);
                    if (mSelectPathCaseListAll != null && mSelectPathCaseListAll.size() > 0) {
                        intent.putExtra("default_list", mSelectPathCaseListAll);
                    }
                    // The detail view takes a 1-based position, the same convention onLowClick
                    // uses when it passes 1 for a one-image list; tapping grid position 0 sends 1.
                    intent.putExtra("current_position", position  + 1);
                    intent.putExtra("isShowDelete", true);
                    // Uses the picker's request code, so the list the detail view returns, for
                    // example after a delete, also replaces the case list.
                    startActivityForResult(intent, REQUEST_IMAGE_CASE);
                }
            }
        });
        if (loadDataType != 0) {
            patientQualification = (QualificationInfo.PatientQualification) getIntent().getSerializableExtra("patientQualification");
            if (patientQualification != null) {
                setPatientData(patientQualification);
            }
        }
        // Stays up until loadingHandler gets its message after the ID-card images are compressed.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        AppApplication.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The extra must hold two entries. A local path is compressed into the request,
                // while an "http" entry leaves whatever image field req132002 already carried.
                mSelectPathIdCardListAll = getIntent().getStringArrayExtra("mSelectPathIdCardListAll");
                if (!mSelectPathIdCardListAll[0].startsWith("http")) {
                    req132002.setIdCardFrontImage(ImageCompressor.compressImage(mSelectPathIdCardListAll[0],WIDTH, HEIGHT, QUALITY));
                }
                if (!mSelectPathIdCardListAll[1].startsWith("http")) {
                    req132002.setIdCardBackImage(ImageCompressor.compressImage(mSelectPathIdCardListAll[1],WIDTH, HEIGHT, QUALITY));
                }
                // The dialog is dismissed through a Handler created on the main thread, because
                // this runs on a pool thread.
                loadingHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Any message dismisses the loading dialog; the message content is not read.
     */
    Handler  loadingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogUtils.dismissLoadingDialog(mLoadingDialog);
        }
    };

    /**
     * Fills the form from an earlier qualification record. The type number goes to req132003 when
     * loadDataType is 101 and to req132002 otherwise, and its name is shown in mEditType.
     * Certificate image addresses are shown and stored in slot 0, so tapping them opens the detail
     * view instead of the picker. The case list is still empty here, so the grid is given an empty
     * list.
     */
    private void setPatientData(QualificationInfo.PatientQualification patientQualification) {
        int careerCertificateType = patientQualification.careerCertificateType;
        if (careerCertificateType > 0) {
            if (loadDataType == 101) {
                req132003.setCareerCertificateType(careerCertificateType);
            } else {
                req132002.setCareerCertificateType(careerCertificateType);
            }
            // The pre-decrement turns the 1-based type into an array index, so type 3 shows
            // spingarr[2]; a type of 0 or below skips the block.
            mEditType.setText(getResources().getStringArray(R.array.spingarr)[--careerCertificateType]);
        }

        if (patientQualification.incomeCertificateImage != null && !"".equals(patientQualification.incomeCertificateImage)) {
            Uri uri =  Uri.parse(patientQualification.incomeCertificateImage);
            lowFront.setImageURI(uri);
        }

        if (patientQualification.careerCertificateImage != null && !"".equals(patientQualification.careerCertificateImage)) {
            Uri uri =  Uri.parse(patientQualification.careerCertificateImage);
            otherFront.setImageURI(uri);
        }

        // Stored even when null; onLowClick and onOtherClick treat null like empty and open the
        // picker.
        mSelectPathLowIncomeListAll[0] = patientQualification.incomeCertificateImage;
        mSelectPathOtherListAll[0] = patientQualification.careerCertificateImage;
        mAdapter.setList(mSelectPathCaseListAll);
    }

    /**
     * showDialog builds the dialog here on first use and shows the same instance afterwards. The
     * checked item always starts at 0, whatever mEditType shows, and picking an item only changes
     * the displayed text.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case SINGLE_CHOICE_DIALOG:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle("");
                builder2.setSingleChoiceItems(R.array.spingarr, 0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                ApplyNextActivity.this.dialog.dismiss();
                                mEditType.setText(getResources().getStringArray(R.array.spingarr)[which]);
                            }
                        });
                dialog = builder2.create();
                break;
        }
        return dialog;
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // Adds the back-button layout into the toolbar; back finishes the screen without
        // submitting anything.
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView mBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText("");
        TextView rightText = (TextView) toolbar.findViewById(R.id.bar_right_text);
        rightText.setText("");
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * With an income image present, this opens the detail view on that single image with delete
     * enabled; otherwise it opens the single-select picker. Both return with
     * REQUEST_IMAGE_INCOME_FRONT.
     */
    public void onLowClick(View view) {
        if (!DialogUtils.isFastDoubleClick()) {
            if (!TextUtils.isEmpty(mSelectPathLowIncomeListAll[0])) {
                // Rebuilt from the slot so the detail view shows exactly the current image, even
                // after the list was replaced by a null or empty result.
                mSelectPathLowIncomeList.clear();
                mSelectPathLowIncomeList.add(mSelectPathLowIncomeListAll[0]);
                startImageDetailsActivity(mSelectPathLowIncomeList, 1, REQUEST_IMAGE_INCOME_FRONT, true);
            } else {
                startMultiImageSelectorActivity(mSelectPathLowIncomeList, REQUEST_IMAGE_INCOME_FRONT);
            }
        }
    }

    /**
     * Same flow as onLowClick for the career certificate slot, returning with
     * REQUEST_IMAGE_OTHER_FRONT.
     */
    public void onOtherClick(View view) {
        if (!DialogUtils.isFastDoubleClick()) {
            if (!TextUtils.isEmpty(mSelectPathOtherListAll[0])) {
                mSelectPathOtherList.clear();
                mSelectPathOtherList.add(mSelectPathOtherListAll[0]);
                startImageDetailsActivity(mSelectPathOtherList, 1, REQUEST_IMAGE_OTHER_FRONT, true);
            } else {
                startMultiImageSelectorActivity(mSelectPathOtherList, REQUEST_IMAGE_OTHER_FRONT);
            }
        }
    }

    /**
     * Opens the detail view; the list extra is omitted when the list is null or empty.
     */
    private void startImageDetailsActivity(ArrayList<String> defaultImages, int currentPosition, int mRequestCode, boolean isShowDelete) {
        Intent intent = new Intent(ApplyNextActivity.this, ImageDetailsActivity.class);
        if (defaultImages != null && defaultImages.size() > 0) {
            intent.putExtra("default_list", defaultImages);
        }
        intent.putExtra("current_position", currentPosition);
        intent.putExtra("isShowDelete", isShowDelete);
        startActivityForResult(intent, mRequestCode);
    }

    /**
     * Single-select picker with the camera shown; the result arrives in onActivityResult under the
     * given request code.
     */
    private void startMultiImageSelectorActivity(ArrayList<String> defaultImages, int mRequestCode) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 选择模式（单选）
        intent.putExtra("select_count_mode", 0);
        // 默认选择
        if (defaultImages != null && defaultImages.size() > 0) {
            intent.putExtra("default_list", defaultImages);
        }
        startActivityForResult(intent, mRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_INCOME_FRONT) {
                // The Intent is read without a null check, so a RESULT_OK reply must carry
                // "select_result".
                mSelectPathLowIncomeList = data.getStringArrayListExtra("select_result");
                if (mSelectPathLowIncomeList != null && mSelectPathLowIncomeList.size() == 1) {
                    mSelectPathLowIncomeListAll[0] = mSelectPathLowIncomeList.get(0);
                    // Remote addresses are loaded by the drawee view itself; local files go
                    // through Picasso as a 300 by 300 RGB_565 center crop.
                    if (mSelectPathLowIncomeListAll[0].startsWith("http")) {
                        lowFront.setImageURI(mSelectPathLowIncomeListAll[0]);
                    } else {
                        Picasso.with(ApplyNextActivity.this).load(new File( mSelectPathLowIncomeListAll[0])).config(Bitmap.Config.RGB_565).noFade()
                                .placeholder(R.mipmap.icon_picture_default_square).resize(RESIZE, RESIZE).centerCrop().into(lowFront) ;
                    }
                } else {
                    // Clearing to empty makes submit skip this image and makes the next tap open
                    // the picker.
                    mSelectPathLowIncomeListAll[0] = "";
                    lowFront.setImageResource(R.mipmap.id_add);
                }
            } else if (requestCode == REQUEST_IMAGE_OTHER_FRONT) {
                mSelectPathOtherList = data.getStringArrayListExtra("select_result");
                if (mSelectPathOtherList != null && mSelectPathOtherList.size() == 1) {
                    mSelectPathOtherListAll[0] = mSelectPathOtherList.get(0);
                    if (mSelectPathOtherListAll[0].startsWith("http")) {
                        otherFront.setImageURI(mSelectPathOtherListAll[0]);
                    } else {
                        Picasso.with(ApplyNextActivity.this).load(new File( mSelectPathOtherListAll[0])).config(Bitmap.Config.RGB_565).noFade()
                                .placeholder(R.mipmap.icon_picture_default_square).resize(RESIZE, RESIZE).centerCrop().into(otherFront) ;
                    }
                } else {
                    mSelectPathOtherListAll[0] = "";
                    otherFront.setImageResource(R.mipmap.id_add);
                }
            } else if (requestCode == REQUEST_IMAGE_CASE) {
                if (resultCode == RESULT_OK) {
                    // The returned list replaces the case list object, and the adapter is given
                    // that same object.
                    mSelectPathCaseListAll = data.getStringArrayListExtra("select_result");
                    mAdapter.setList(mSelectPathCaseListAll);
                }
            }

        }
    }

    /**
     * Only case images are required before submit; the certificate type and both certificate
     * images may be left unset.
     */
    private boolean checkStepTwo() {
        if (mSelectPathCaseListAll.size() == 0) {
            DialogUtils.showToast(this, R.string.case_photos_not_complete);
            return false;
        }
        return true;
    }

    public void onSelectClick(View view) {
        showDialog(SINGLE_CHOICE_DIALOG);
    }

    /**
     * Validates, shows the loading dialog, then on a pool thread derives the type, compresses the
     * local images into req132002 and calls submitPatientInfo. The request itself is queued from
     * that pool thread.
     */
    public void onSubmitClick(View view) {
        if (checkStepTwo()) {
            mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
            AppApplication.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // The type number is the matched index plus one, so the second array entry
                    // gives 2. Empty text or no match leaves the type already in req132002.
                    String typeName = mEditType.getText().toString().trim();
                    String[] stringArray = getResources().getStringArray(R.array.spingarr);
                    if (!TextUtils.isEmpty(typeName)) {
                        for (int i = 0; i < stringArray.length; i++) {
                            if (typeName.equals(stringArray[i])) {
                                req132002.setCareerCertificateType(i + 1);
                                break;
                            }
                        }
                    }
                    // Images of an earlier try are dropped, so one removed since is not sent again.
                    req132002.setIncomeCertificateImage(null);
                    req132002.setCareerCertificateImage(null);
                    req132002.setCaseImage1(null);
                    req132002.setCaseImage2(null);
                    req132002.setCaseImage3(null);
                    req132002.setCaseImage4(null);
                    req132002.setCaseImage5(null);
                    req132002.setCaseImage6(null);
                    // Only local paths are compressed. An empty slot or an "http" address leaves
                    // the field null after the reset above.
                    if (!TextUtils.isEmpty(mSelectPathLowIncomeListAll[0]) && !mSelectPathLowIncomeListAll[0].startsWith("http")) {
                        req132002.setIncomeCertificateImage(ImageCompressor.compressImage(mSelectPathLowIncomeListAll[0],WIDTH, HEIGHT, QUALITY));
                    }
                    if (!TextUtils.isEmpty(mSelectPathOtherListAll[0]) && !mSelectPathOtherListAll[0].startsWith("http")) {
                        req132002.setCareerCertificateImage(ImageCompressor.compressImage(mSelectPathOtherListAll[0],WIDTH, HEIGHT, QUALITY));
                    }

                    // List position n goes to caseImage(n+1), and "http" entries stay null.
                    // checkStepTwo rules out size 0, and a size above 6 sets no case image at all.
                    switch (mSelectPathCaseListAll.size()) {
                        case 1:
                            if (!mSelectPathCaseListAll.get(0).startsWith("http") ) {
                                req132002.setCaseImage1(ImageCompressor.compressImage(mSelectPathCaseListAll.get(0),WIDTH, HEIGHT, QUALITY));
                            }
                            break;
                        case 2:
                            if ( !mSelectPathCaseListAll.get(0).startsWith("http")) {
                                req132002.setCaseImage1(ImageCompressor.compressImage(mSelectPathCaseListAll.get(0),WIDTH, HEIGHT, QUALITY));
                            }
                            if ( !mSelectPathCaseListAll.get(1).startsWith("http")) {
                                req132002.setCaseImage2(ImageCompressor.compressImage(mSelectPathCaseListAll.get(1),WIDTH, HEIGHT, QUALITY));
                            }

                            break;
                        case 3:
                            if ( !mSelectPathCaseListAll.get(0).startsWith("http")) {
                                req132002.setCaseImage1(ImageCompressor.compressImage(mSelectPathCaseListAll.get(0),WIDTH, HEIGHT, QUALITY));
                            }
                            if ( !mSelectPathCaseListAll.get(1).startsWith("http")) {
                                req132002.setCaseImage2(ImageCompressor.compressImage(mSelectPathCaseListAll.get(1),WIDTH, HEIGHT, QUALITY));
                            }
                            if ( !mSelectPathCaseListAll.get(2).startsWith("http")) {
                                req132002.setCaseImage3(ImageCompressor.compressImage(mSelectPathCaseListAll.get(2),WIDTH, HEIGHT, QUALITY));
                            }

                            break;
                        case 4:
                            if (!mSelectPathCaseListAll.get(0).startsWith("http")) {
                                req132002.setCaseImage1(ImageCompressor.compressImage(mSelectPathCaseListAll.get(0),WIDTH, HEIGHT, QUALITY));
                            }
                            if ( !mSelectPathCaseListAll.get(1).startsWith("http")) {
                                req132002.setCaseImage2(ImageCompressor.compressImage(mSelectPathCaseListAll.get(1),WIDTH, HEIGHT, QUALITY));
                            }
                            if ( !mSelectPathCaseListAll.get(2).startsWith("http")) {
                                req132002.setCaseImage3(ImageCompressor.compressImage(mSelectPathCaseListAll.get(2),WIDTH, HEIGHT, QUALITY));
                            }
                            if ( !mSelectPathCaseListAll.get(3).startsWith("http")) {
                                req132002.setCaseImage4(ImageCompressor.compressImage(mSelectPathCaseListAll.get(3),WIDTH, HEIGHT, QUALITY));
                            }
                            break;
                        case 5:
                            if ( !mSelectPathCaseListAll.get(0).startsWith("http")) {
                                req132002.setCaseImage1(ImageCompressor.compressImage(mSelectPathCaseListAll.get(0),WIDTH, HEIGHT, QUALITY));
                            }
                            if ( !mSelectPathCaseListAll.get(1).startsWith("http")) {
                                req132002.setCaseImage2(ImageCompressor.compressImage(mSelectPathCaseListAll.get(1),WIDTH, HEIGHT, QUALITY));
                            }
                            if ( !mSelectPathCaseListAll.get(2).startsWith("http")) {
                                req132002.setCaseImage3(ImageCompressor.compressImage(mSelectPathCaseListAll.get(2),WIDTH, HEIGHT, QUALITY));
                            }
                            if ( !mSelectPathCaseListAll.get(3).startsWith("http")) {
                                req132002.setCaseImage4(ImageCompressor.compressImage(mSelectPathCaseListAll.get(3),WIDTH, HEIGHT, QUALITY));
                            }
                            if (!mSelectPathCaseListAll.get(4).startsWith("http")) {
                                req132002.setCaseImage5(ImageCompressor.compressImage(mSelectPathCaseListAll.get(4),WIDTH, HEIGHT, QUALITY));
                            }
                            break;
                        case 6:
                            if (!mSelectPathCaseListAll.get(0).startsWith("http")) {
                                req132002.setCaseImage1(ImageCompressor.compressImage(mSelectPathCaseListAll.get(0),WIDTH, HEIGHT, QUALITY));
                            }
                            if ( !mSelectPathCaseListAll.get(1).startsWith("http") ) {
                                req132002.setCaseImage2(ImageCompressor.compressImage(mSelectPathCaseListAll.get(1),WIDTH, HEIGHT, QUALITY));
                            }
                            if ( !mSelectPathCaseListAll.get(2).startsWith("http") ) {
                                req132002.setCaseImage3(ImageCompressor.compressImage(mSelectPathCaseListAll.get(2),WIDTH, HEIGHT, QUALITY));
                            }
                            if ( !mSelectPathCaseListAll.get(3).startsWith("http") ) {
                                req132002.setCaseImage4(ImageCompressor.compressImage(mSelectPathCaseListAll.get(3),WIDTH, HEIGHT, QUALITY));
                            }
                            if (!mSelectPathCaseListAll.get(4).startsWith("http") ) {
                                req132002.setCaseImage5(ImageCompressor.compressImage(mSelectPathCaseListAll.get(4),WIDTH, HEIGHT, QUALITY));
                            }
                            if (!mSelectPathCaseListAll.get(5).startsWith("http")) {
                                req132002.setCaseImage6(ImageCompressor.compressImage(mSelectPathCaseListAll.get(5),WIDTH, HEIGHT, QUALITY));
                            }
                            break;
                    }
                    submitPatientInfo();
                }
            });
        }
    }

    /**
     * For loadDataType 101, copies the prepared fields into req132003 with the project id from
     * req132002 and the patient id from the Intent, then posts the update. Otherwise it posts
     * req132002 as is. The compressed ID-card front and back images are not among the copied
     * fields; only the idCard value is.
     */
    private void submitPatientInfo() {
        if (loadDataType == 101) {
            req132003.setProjectId(req132002.getProjectId());
            req132003.setPatientId(patientId);
            // Takes the type from req132002, so it replaces the value setPatientData stored in
            // req132003.
            req132003.setCareerCertificateType(req132002.getCareerCertificateType());
            req132003.setCaseImage1(req132002.getCaseImage1());
            req132003.setCaseImage2(req132002.getCaseImage2());
            req132003.setCaseImage3(req132002.getCaseImage3());
            req132003.setCaseImage4(req132002.getCaseImage4());
            req132003.setCaseImage5(req132002.getCaseImage5());
            req132003.setCaseImage6(req132002.getCaseImage6());
            req132003.setCareerCertificateImage(req132002.getCareerCertificateImage());
            req132003.setIncomeCertificateImage(req132002.getIncomeCertificateImage());
            req132003.setIdCard(req132002.getIdCard());
            submit132003();
        } else {
            submit132002();
        }

    }

    // 提交患者的补充资料
    private void submit132002() {
        // Gson turns the bean into a JSON string, which is parsed into the JSONObject body the
        // request needs.
        Gson gson = new Gson();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(req132002));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posts the JSON body. Both the success and the error listener dismiss the loading dialog
        // started by onSubmitClick.
        PostJsonRequest jsonRequest = new PostJsonRequest("https://api.example/app-fund/patient/addQualificationInfo", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    private void handleResponse(JSONObject response) {

                        // Dismissed before any branch, so every response outcome removes the
                        // spinner.
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);
                        LogUtils.info(response.toString());
                        if (response != null && !TextUtils.isEmpty(response.toString())) {
                            try {
                                // On code "0" the body is parsed as ProjectStatus. Only when data
                                // and its traceInfoList are present does it toast, open
                                // ReviewResultActivity with viewResult 1000, the applicationId and
                                // status 1, and then call finishActivities on the application.
                                if ("0".equals(response.getString("code"))) {
                                    //成功返回
                                    ProjectStatus projectStatus = new Gson().fromJson(response.toString(), ProjectStatus.class);
                                    if (projectStatus.data != null && projectStatus.data.traceInfoList != null) {
                                        DialogUtils.showToast(ApplyNextActivity.this, "");
                                        Intent intent = new Intent(ApplyNextActivity.this, ReviewResultActivity.class);
                                        intent.putExtra("viewResult", 1000);
                                        intent.putExtra("appId", projectStatus.data.applicationId);
                                        intent.putExtra("status", 1);
                                        startActivity(intent);
                                        AppApplication.getInstance().finishActivities();
                                    }

                                } else if ("".equals(response.getString("code")) || "".equals(response.getString("code"))) {
                                    // For this code, a body without "data" shows the no-project
                                    // tip. A body with "data" goes to handler, which offers to
                                    // open the progress of that application.
                                    if (!response.has("data")) {
                                        showToast(R.string.no_project_tip);
                                    } else {
                                        Message msg = handler.obtainMessage();
                                        msg.obj = response;
                                        handler.sendMessage(msg);
                                    }
                                } else {
                                    // Any other code shows the server's "message", or a generic
                                    // toast when it is empty.
                                    if(TextUtils.isEmpty(response.getString("message"))){
                                        showToast("");
                                    }else{
                                        DialogUtils.showToast(ApplyNextActivity.this,response.getString("message"));
                                    }
                                }

                            } catch (JSONException e) {
                                // A missing "code" or "message" key, or a ProjectStatus parse
                                // problem surfacing as JSONException, ends in the JSON error
                                // toast.
                                LogUtils.error(e.getMessage());
                                DialogUtils.showToast(ApplyNextActivity.this, R.string.json_error);
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures log the error message and show the server error toast.
                LogUtils.error("msg=" + error.getMessage());
                DialogUtils.showToast(ApplyNextActivity.this, R.string.server_error);
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
            }
        });

        // Queued on the shared Volley queue; the listeners above run when it completes.
        AppApplication.getRequestQueue(this).add(jsonRequest);

    }

    // 完善资料
    private void submit132003() {
        // Mirrors submit132002 but sends req132003 to the update endpoint; response codes are
        // handled the same way.
        Gson gson = new Gson();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(req132003));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same listener logic as submit132002: success opens ReviewResultActivity, one code set
        // leads to the tip dialog through handler, and anything else toasts.
        PostJsonRequest jsonRequest = new PostJsonRequest("https://api.example/app-fund/patient/updateQualificationInfo", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    private void handleResponse(JSONObject response) {

                        // Dismissed first so no outcome below leaves the loading dialog up.
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);
                        LogUtils.info(response.toString());
                        if (response != null && !TextUtils.isEmpty(response.toString())) {
                            try {
                                if ("0".equals(response.getString("code"))) {
                                    //成功返回
                                    ProjectStatus projectStatus = new Gson().fromJson(response.toString(), ProjectStatus.class);
                                    if (projectStatus.data != null && projectStatus.data.traceInfoList != null) {
                                        DialogUtils.showToast(ApplyNextActivity.this, "");
                                        Intent intent = new Intent(ApplyNextActivity.this, ReviewResultActivity.class);
                                        intent.putExtra("viewResult", 1000);
                                        intent.putExtra("appId", projectStatus.data.applicationId);
                                        intent.putExtra("status", 1);
                                        startActivity(intent);
                                        AppApplication.getInstance().finishActivities();
                                    }

                                } else if ("".equals(response.getString("code")) || "".equals(response.getString("code"))) {
                                    if (!response.has("data")) {
                                        showToast(R.string.no_project_tip);
                                    } else {
                                        Message msg = handler.obtainMessage();
                                        msg.obj = response;
                                        handler.sendMessage(msg);
                                    }
                                } else {
                                    if(TextUtils.isEmpty(response.getString("message"))){
                                        showToast("");
                                    }else{
                                        DialogUtils.showToast(ApplyNextActivity.this,response.getString("message"));
                                    }
                                }

                            } catch (JSONException e) {
                                // A JSON key or parse error here gives the same JSON error toast
                                // as the add flow.
                                LogUtils.error(e.getMessage());
                                DialogUtils.showToast(ApplyNextActivity.this, R.string.json_error);
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures of the update call get the same error toast and dialog dismissal as the
                // add call.
                LogUtils.error("msg=" + error.getMessage());
                DialogUtils.showToast(ApplyNextActivity.this, R.string.server_error);
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
            }
        });

        AppApplication.getRequestQueue(this).add(jsonRequest);

    }

    /**
     * Runs on the main thread with the response posted from a response listener. It shows an
     * AppTipDialog titled with the server message. The positive button opens AppRecordActivity for
     * the application id in "data" and finishes this screen; the negative button only closes the
     * dialog and leaves the form as it is.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                final JSONObject jsonObject = (JSONObject) msg.obj;
                // "data" must hold the application id as a number. Any exception here, such as a
                // non-numeric value, ends handling without showing a dialog.
                final long  appId = jsonObject.getLong("data");
                final AppTipDialog dialog = new AppTipDialog(ApplyNextActivity.this);
                dialog.setTitle(jsonObject.getString("message"));
                dialog.setPositiveListener(R.string.view_progress, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(ApplyNextActivity.this, AppRecordActivity.class);
                        intent.putExtra("appId", appId);
                        startActivity(intent);
                        finish();
                    }
                });
                dialog.setNegativeListener(R.string.not_view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } catch (Exception e) {

            }

        }
    };


}
