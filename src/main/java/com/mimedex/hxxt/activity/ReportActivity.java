/*
 * Collects a report on a project (name, ID number, reason text, one ID image and up to
 * PHOTO_MAX_COUNT case images) and sends it in two stages. doReportToNet first builds req134603,
 * then uploadImage compresses and uploads every image on a background executor. Each successful
 * upload callback writes its returned URL into that shared request. When the count of returned
 * URLs equals the number of images, uploadUrlToNet posts the finished request. images[0] and
 * mSelectPathCaseListAll hold the chosen paths between the picker results and submit.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.GridViewCaseAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.ProjectAccusationImage;
import com.mimedex.hxxt.bean.req.Req134208;
import com.mimedex.hxxt.bean.req.Req134603;
import com.mimedex.hxxt.bean.res.Res134208;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.image.ImageCompressor;
import com.mimedex.hxxt.widget.MyGridView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class ReportActivity extends ToolBarActivity {

    @BindView(R.id.edit_reason)
    EditText mEditReason;
    @BindView(R.id.text_length)
    TextView mTextLength;
    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_id)
    EditText mEditId;
    @BindView(R.id.imageUpload)
    ImageView imageUpload;
    @BindView(R.id.gv_case)
    MyGridView mGridViewCase;

    /**
     * Single slot for the ID image path; null at start or "" after a cleared pick both count as
     * "no image", because TextUtils.isEmpty treats them alike.
     */
    private String[] images = new String[1];

    /**
     * Read from the "project_id" extra, falling back to 36 when the extra is absent.
     */
    private long projectId;

    private static final int REQUEST_IMAGE_REPORT_ID = 1;
    private static final int REQUEST_IMAGE_CASE = 2;

    /**
     * Side length in pixels of the square ID-image preview that Picasso center-crops to.
     */
    private static final int RESIZE = 300;

    private GridViewCaseAdapter mCaseAdapter;

    /**
     * Paths of the case images, replaced wholesale by each picker result. At submit time a copy
     * with the ID image path at index 0 drives upload order.
     */
    private ArrayList<String> mSelectPathCaseListAll = new ArrayList<>();


    /**
     * Last picker result for the ID image, handed to the image viewer when the user taps an ID
     * image already chosen.
     */
    private ArrayList<String> imageList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void prepareContentView() {
        projectId = getIntent().getLongExtra("project_id", 36);
        mEditReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rewrites the counter after every edit from the current character count, so
                // pasting or deleting text keeps it in step.
                mTextLength.setText(String.format(getString(R.string.report_reason_format), s.length()));
            }
        });
    }

    @Override
    public void prepareContentData() {
        mCaseAdapter = new GridViewCaseAdapter(this, true, false);
        mGridViewCase.setAdapter(mCaseAdapter);
        mGridViewCase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes position + 1, so tapping the first tile (position 0) sends 1, the same
                // value used for the lone ID image; the viewer reports back under
                // REQUEST_IMAGE_CASE, like the picker.
                if (!DialogUtils.isFastClick())
                    startImageDetailsActivity(mSelectPathCaseListAll, position + 1, REQUEST_IMAGE_CASE, true);
            }
        });
        mCaseAdapter.setmListener(new GridViewCaseAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // The current case paths go in as default_list, and the picker's answer then
                // replaces the whole list in onActivityResult.
                if (!DialogUtils.isFastClick())
                    startMultiImageSelectorActivity(mSelectPathCaseListAll, REQUEST_IMAGE_CASE, false);
            }
        });
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView textView = (TextView) toolbar.findViewById(R.id.text_title);
        textView.setText(R.string.want_report);

        // Back only finishes the activity; nothing typed or picked is kept.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void onReportClick(View view) {

        // Nothing is sent unless every required field passes, and the failed check shows its own
        // toast.
        if (checkInfo()) {
            doReportToNet();
        }
    }

    /**
     * Checks name, then ID number, then reason, then the ID image, and stops at the first empty one so only one toast
     * shows; only an empty string fails, and whitespace-only input passes.
     */
    private boolean checkInfo() {
        boolean flag = false;

        if (TextUtils.isEmpty(mEditName.getText().toString())) {
            DialogUtils.showToast(this, getString(R.string.no_name_tip));
        } else if (TextUtils.isEmpty(mEditId.getText().toString())) {
            DialogUtils.showToast(this, getString(R.string.no_id_tip));
        } else if (TextUtils.isEmpty(mEditReason.getText().toString())) {
            DialogUtils.showToast(this, getString(R.string.no_reason_report_tip));
        } else if (TextUtils.isEmpty(images[0])) {
            DialogUtils.showToast(this, getString(R.string.perfect_info_error_tip12));
        } else flag = true;
        return flag;
    }

    @OnClick(R.id.imageUpload)
    public void onSelectUploadIdImage() {
        // With no ID image yet, opens a single-select picker with nothing preselected; otherwise
        // opens the viewer on imageList at position 1 with delete enabled.
        if (TextUtils.isEmpty(images[0])) {
            startMultiImageSelectorActivity(null, REQUEST_IMAGE_REPORT_ID, true);
        } else {
            startImageDetailsActivity(imageList, 1, REQUEST_IMAGE_REPORT_ID, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE_REPORT_ID:
                // A cancelled picker or viewer leaves the current ID image unchanged.
                if (resultCode == RESULT_OK) {
                    imageList = data.getStringArrayListExtra("select_result");
                    // Only a result of exactly one path is accepted; null, empty or several paths
                    // clear the slot and restore the add icon.
                    if (imageList != null && imageList.size() == 1) {
                        String imagePath = imageList.get(0);
                        images[0] = imagePath;
                        // Loads the file as a 300×300 center-cropped RGB_565 thumbnail, showing a
                        // placeholder while it decodes.
                        Picasso.with(this).load(new File(imagePath))
                                .config(Bitmap.Config.RGB_565)
                                .noFade()
                                .placeholder(R.mipmap.icon_picture_default_square)
                                .resize(RESIZE, RESIZE).centerCrop()
                                .into(imageUpload);
                    } else {
                        images[0] = "";
                        imageUpload.setImageResource(R.mipmap.add_image);
                    }
                }
                break;
            case REQUEST_IMAGE_CASE:
                if (resultCode == RESULT_OK) {
                    mSelectPathCaseListAll = data.getStringArrayListExtra("select_result");
                    // The grid redraws from the new list, which becomes the source for the next
                    // submit.
                    mCaseAdapter.setList(mSelectPathCaseListAll);
                }
                break;
        }
    }

    /**
     * Rebuilt on every submit, and filled in by upload callbacks on the response path, so it must
     * exist before any upload starts.
     */
    private Req134603 req134603;

    private void doReportToNet() {
        // The loading dialog stays up across all uploads and the final post; every failure path
        // dismisses it.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        req134603 = new Req134603();
        req134603.fundRaiseProjectId = projectId;
        req134603.accusationContent = mEditReason.getText().toString();
        req134603.fullName = mEditName.getText().toString();
        req134603.idCard = mEditId.getText().toString();

        // the ID card image goes first, so its upload gets photoType 0
        ArrayList<String> uploadPaths = new ArrayList<>(mSelectPathCaseListAll);
        uploadPaths.add(0, images[0]);
        // The result list starts empty, and each successful upload adds one URL to it.
        uploadImage(uploadPaths, new ArrayList<String>());
    }

    /**
     * Numbers photoType by list position on the calling thread before any task runs, so the ID
     * image always gets 0 whatever order uploads finish in. With an ID image and two case images,
     * total is 3 and the photoTypes are 0, 1 and 2.
     */
    void uploadImage(List<String> paths, final List<String> resultUrl) {
        resultUrl.clear();
        final int total = paths.size();
        int index = 0;
        for (final String path : paths) {
            final Req134208 request = new Req134208();
            request.imageType = "image";
            request.projectName = "hxxt3";
            request.watermarkSign = 1;
            request.photoType = index++;
            // Each image is its own task on the shared executor, so compression and uploads
            // overlap and their responses can arrive in any order.
            AppApplication.getInstance().getExecutorService().submit(new Runnable() {
                @Override
                public void run() {
                    // Compression runs inside the task, off the calling thread; its result is
                    // stored on the request before the upload is posted.
                    request.imageData = ImageCompressor.compress(path, 720, 1280, 100);
                    submitImage(request, total, resultUrl);
                }
            });
        }
    }


    protected void submitImage(final Req134208 request, final int total, final List<String> resultUrl) {
        HttpRequester.with(this).post("https://api.charity.example/app-fund/file/uploadImageFile", request, Res134208.class, new ResponseListener() {

            @Override
            public void onResponse(Object response) {
                handleResponse((Res134208) response);
            }

            public void handleResponse(Res134208 response) {
                // A code of "0" means success; any other code stops this submit.
                if ("0".equals(response.code)) {

                    resultUrl.add(response.data.imageUrl);
                    LogUtils.info("response.imageUrl" + response.data.imageUrl);
                    // Created lazily by the first successful response, since the report request
                    // starts without an image list.
                    if (req134603.accusationImageList == null)
                        req134603.accusationImageList = new ArrayList<>();

                    // photoType 0 marks the ID image. The others are appended as they complete, so
                    // accusationImageList follows completion order, not selection order.
                    if (request.photoType == 0)
                        req134603.idCardImage = response.data.imageUrl;
                    else {
                        ProjectAccusationImage image = new ProjectAccusationImage();
                        image.image = response.data.imageUrl;
                        req134603.accusationImageList.add(image);
                    }

                    // Fires once, on the last success: with a total of 3, the third URL added
                    // triggers the final post.
                    if (resultUrl.size() == total) {
                        uploadUrlToNet();
                    }

                } else {
                    // A failed image adds no URL, so the count can no longer reach total and the
                    // report is not posted for this submit.
                    DialogUtils.dismissDialog(mLoadingDialog);
                    DialogUtils.showToast(ReportActivity.this, response.message);
                    LogUtils.error("code=" + response.code + ",msg=" + response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors only close the dialog and log; no toast is shown.
                DialogUtils.dismissDialog(mLoadingDialog);
                LogUtils.error("regist error" + error.toString());
            }
        });
    }

    /**
     * Posts the request once it holds the ID image URL and every case image URL.
     */
    private void uploadUrlToNet() {
        HttpRequester.with(this).post("https://api.charity.example/app-fund/accusation/addProjectAccusation", req134603,
                BaseResponse.class, new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((BaseResponse) response);
                    }


                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                    }

                    public void handleResponse(BaseResponse response) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        // On success the screen closes and the toast uses this activity as
                        // context. On another code the error is only logged and the user stays on
                        // the form.
                        if ("0".equals(response.code)) {
                            ReportActivity.this.finish();
                            DialogUtils.showToast(ReportActivity.this, getString(R.string.upload_success));
                        } else LogUtils.error("code=" + response.code + ",msg=" + response.message);
                    }
                });
    }

    private void startMultiImageSelectorActivity(ArrayList<String> defaultList, int request, boolean isSingleImage) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        // Multi-select mode gets the PHOTO_MAX_COUNT cap; single mode sends no cap and selects
        // mode 0.
        if (!isSingleImage)
            intent.putExtra("max_select_count", PHOTO_MAX_COUNT);
        intent.putExtra("select_count_mode", isSingleImage ? 0 : 1);
        // default_list is attached only when non-empty, so a null or empty list opens the picker
        // with nothing preselected.
        if (defaultList != null && defaultList.size() > 0)
            intent.putExtra("default_list", defaultList);
        startActivityForResult(intent, request);
    }

    private void startImageDetailsActivity(ArrayList<String> urls, int currentPosition, int req, boolean isShowDelete) {
        Intent intent = new Intent(this, ImageDetailsActivity.class);
        // urls is sent only when non-empty; position and delete flag are always sent.
        if (urls != null && urls.size() > 0)
            intent.putExtra("default_list", urls);
        intent.putExtra("current_position", currentPosition);
        intent.putExtra("isShowDelete", isShowDelete);
        startActivityForResult(intent, req);

    }

    /**
     * Upper bound for case images chosen in one multi-select pick.
     */
    public static final int PHOTO_MAX_COUNT = 9;
}
