/*
 * Lets the user attach one doctor's endorsement image to a fund-raising project and submit it. The
 * project id, and when editing an existing image URL, come from the intent. docs[0] and docLists
 * hold the current image and are set from the editing data, the picker result or an upload reply.
 * On confirm, checkValid requires an image. uploadImage then compresses and uploads each local
 * path on the application's executor, and httpProve sends the resulting URL with the project id;
 * an image that is already an http URL goes to httpProve directly. Both a successful submit and
 * "submit later" open ReviewResultActivity with viewResult 1002 and the project id, then finish.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req134106;
import com.mimedex.hxxt.bean.req.Req134208;
import com.mimedex.hxxt.bean.res.Res134102;
import com.mimedex.hxxt.bean.res.Res134208;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.image.ImageCompressor;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class SubmitDocProveActivity extends ToolBarActivity {
    @BindView(R.id.image00)
    SimpleDraweeView image00;
    @BindView(R.id.tv_submit_later)
    TextView         mTextSubmitLater;

    /**
     * Tags the picker launch so that onActivityResult handles only its reply.
     */
    private static final int REQUEST_IMAGE_DOC_PROVE = 0x1;
    private long projectId;
    private Res134102 res134102;
    /**
     * A single slot for the current image. An empty or null docs[0] means no image yet, which
     * onAddImageClick uses to decide whether to open the picker.
     */
    private String[] docs = new String[1];
    /**
     * onActivityResult and submitImage replace this list rather than change it, and httpProve
     * reads its first entry.
     */
    private ArrayList<String> docLists = new ArrayList<String>(1);
    /**
     * Edge length for the local-image thumbnail: Picasso scales the file to 300 by 300 and
     * center-crops it.
     */
    private int RESIZE = 300;


    /**
     * One request object per screen. checkValid may set its URL early, but httpProve sets both
     * fields again just before sending.
     */
    private Req134106 req134106 = new Req134106();

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_doc_prove;
    }

    @Override
    public void prepareContentView() {
    }

    @OnClick(R.id.btn_ok)
    public void onButtonClick(View view) {
        if (checkValid()) {
            uploadImage(docLists,new ArrayList<String>());
        }
    }

    @OnClick(R.id.tv_submit_later)
    public void onSubmitLaterClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ReviewResultActivity.class);
        intent.putExtra("viewResult", 1002);
        intent.putExtra("appId", projectId);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void prepareContentData() {
        // Falls back to 0 when the extra is missing, which httpProve then sends as "0".
        projectId = getIntent().getLongExtra("fundRaiseProjectId", 0);
        fillUIData();
    }

    boolean checkValid() {
        boolean valid = true;
        // Fails on an empty list or a null first entry. Any non-null path, local or remote,
        // passes.
        if (docLists == null || docLists.size() == 0 || docLists.get(0) == null) {
            showToast(R.string.raising_money_doctor_prove_check);
            valid = false;
        } else {
            // The "http" prefix separates server URLs from local file paths, and it also matches
            // "https". uploadImage and onActivityResult use the same test.
            if (docLists.get(0).startsWith("http")) {
                req134106.doctorEndorsementUrl = docLists.get(0);
            }
        }
        return valid;
    }

    void fillUIData() {
        res134102 = (Res134102) getIntent().getSerializableExtra("rasing_money_edit");
        // Without the editing extra nothing is filled, and the user must pick an image before
        // confirming.
        if (res134102 != null) {
            image00.setImageURI(res134102.data.doctorEndorsementUrl);
            docLists.add(res134102.data.doctorEndorsementUrl);
            docs[0]= res134102.data.doctorEndorsementUrl;
        }
    }


    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView ivBarBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView textTitle = (TextView) toolbar.findViewById(R.id.text_title);
        textTitle.setText(R.string.title_submit);
        TextView toolbar_right_text = (TextView) toolbar.findViewById(R.id.bar_right_text);
        ivBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void startImageDetailsActivity(ArrayList<String> resultList, int redundancy, int requestcode, boolean type) {
        Intent intent = new Intent(SubmitDocProveActivity.this, ImageDetailsActivity.class);
        if (resultList != null && resultList.size() > 0) {
            intent.putExtra("default_list", resultList);
        }
        intent.putExtra("current_position", redundancy);
        intent.putExtra("isShowDelete", type);
        startActivityForResult(intent, requestcode);
    }

    private void startMultiImageSelectorActivity(ArrayList<String> path, int requestcode) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", true);
        // select mode
        intent.putExtra("select_count_mode", 0);
        // default select images (support array list)
        if (path != null && path.size() > 0) {
            intent.putExtra("default_list", path);
        }
        startActivityForResult(intent, requestcode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_DOC_PROVE) {
            //读取选择的图片
            if (resultCode == RESULT_OK) {
                ArrayList<String> select_result = data.getStringArrayListExtra("select_result");
                docLists = select_result;
                // docLists takes the picker result whatever its size, but docs[0] and the shown
                // image change only for exactly one path. For example, an empty result replaces
                // docLists with an empty list while image00 keeps the old picture.
                if (docLists != null && docLists.size()==1) {
                    String str = docLists.get(0);
                    docs[0]=str;
                    if (docs[0].startsWith("http")) {
                        image00.setImageURI(str);
                    }else{
                        // Local files load through Picasso in RGB_565 with a placeholder, while
                        // URLs go to the drawee view's own loader.
                        Picasso.with(this).load(new File(str)).config(Bitmap.Config.RGB_565).noFade().placeholder(R.mipmap.icon_picture_default_square).resize(RESIZE, RESIZE).centerCrop().into(image00);
                    }
                }
            }
        }
    }

    @OnClick(R.id.iv_doctor_prove_add)
    public void onAddImageClick() {
        // Once an image is chosen, tapping add shows its path in a toast instead of reopening the
        // picker.
        if (!TextUtils.isEmpty(docs[0])){
            Toast.makeText(this,"ImagePath="+docs[0],Toast.LENGTH_SHORT).show();
        }else{
        startMultiImageSelectorActivity(new ArrayList(Arrays.asList(docs)), REQUEST_IMAGE_DOC_PROVE);
        }
    }

    void uploadImage(List<String> images,List<String> urls) {
        // Clearing urls first means the count check in submitImage only sees replies from this
        // round.
        urls.clear();
        int COUNT = images.size();
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        int i = 0;
        final List<String> todo = new ArrayList<String>();
        for (String image : images) {
            final Req134208 request = new Req134208();
            request.imageType = "image";
            request.projectName = "hxxt3";
            request.watermarkSign = 1;
            // photoType is the entry's index in images, counting entries that are skipped. For
            // example, with a URL first and a local path second, only the path is uploaded, with
            // photoType 1.
            request.photoType = i;
            i++;
            // Entries that are already URLs are not uploaded again. Only local paths are
            // compressed and sent.
            if (!image.startsWith("http")) {
                todo.add(image);
                final String path = image;
                AppApplication.getInstance().getExecutorService().submit(new Runnable() {
                    @Override
                    public void run() {
                        // Compression runs on the executor thread, so the main thread is not
                        // blocked while the file is read.
                        request.imageData = ImageCompressor.compress(path, 720, 1280, 100);
                        submitImage(request, todo.size(), urls);
                    }
                });
            }
        }
        // When nothing needs uploading, the endorsement is sent at once with the loading dialog
        // still showing, and httpProve's callbacks dismiss it.
        if (todo.size() == 0) {
            httpProve();
        }
    }
    /**
     * Each successful reply appends the returned URL to urls. When urls reaches count, urls
     * becomes docLists and httpProve runs. A non-zero code dismisses the dialog and shows the
     * server message. A network error dismisses the dialog and logs.
     */
    protected void submitImage(Req134208 request, final int count, final List<String> urls) {
        String url = "https://api.example/app-fund/file/uploadImageFile";
        HttpRequester.getInstance(this).request(url, request, Res134208.class, new ResponseListener<Res134208>() {
            @Override
            public void onResponse(Res134208 response) {
                if ("0".equals(response.code)) {
                    urls.add(response.data.imageUrl);
                    if (urls.size() == count) {
                        // The cast holds for the call from onButtonClick, which passes a new
                        // ArrayList.
                        docLists = (ArrayList)urls;
                        docs[0] = urls.get(0);
                        httpProve();
                    }
                } else {
                    DialogUtils.dismissDialog(mLoadingDialog);
                    DialogUtils.showMessage(SubmitDocProveActivity.this,response.message);
                    LogUtils.d("code=" + response.code+",msg="+response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissDialog(mLoadingDialog);
                LogUtils.d("regist error"+error.toString());
            }
        });
    }
    public void httpProve() {
        // Concatenation turns the long into its decimal text, so 42 becomes "42".
        req134106.fundRaiseProjectId=projectId+"";
        // By this point the first entry is either the URL that passed checkValid or the URL
        // returned by the upload.
        req134106.doctorEndorsementUrl = docLists.get(0);
        String url = "https://api.example/app-fund/home/project/updateDoctorEndorsement";
        HttpRequester.getInstance(this).request(url, req134106, BaseResponse.class, new ResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                DialogUtils.dismissDialog(mLoadingDialog);
                // "0" is the only success code. Any other code keeps the screen open and shows the
                // server's message as a toast.
                if (response.getCode().equals("0")) {
                    showToast("提交成功!请等待客服审核结果!");
                    Intent intent = new Intent();
                    intent.setClass(SubmitDocProveActivity.this, ReviewResultActivity.class);
                    intent.putExtra("viewResult", 1002);
                    intent.putExtra("appId", projectId);
                    SubmitDocProveActivity.this.startActivity(intent);
                    SubmitDocProveActivity.this.finish();
                } else {
                    showToast(response.getMessage());

                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissDialog(mLoadingDialog);
                // A network error leaves the screen open with the chosen image, so the user can
                // confirm again.
                DialogUtils.showMessage(SubmitDocProveActivity.this,R.string.raising_money_submit_failed);
                LogUtils.d("submit doctor prov error"+error.toString());
            }
        });
    }
}
