/*
 * Lets the user pick up to PHOTO_MAX_COUNT invoice images, upload them and post their URLs with
 * the fundRaiseProjectId string from the launching intent. Tapping the invoice button clears
 * netList, compresses each path in imgList on the application executor and uploads it. submitImage
 * collects the returned URLs, and once all have arrived, getHttpData posts them. The selector and
 * the image details screen both return under one request code, and their result replaces imgList
 * and refreshes the grid. Unlike the progress screen, an empty selection is refused with a prompt
 * instead of being posted.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.GridViewCaseAdapter;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req134009;
import com.mimedex.hxxt.bean.req.Req134208;
import com.mimedex.hxxt.bean.res.Res134208;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.image.ImageCompressor;
import com.mimedex.hxxt.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 上传发票
 */
public class UploadInvoiceActivity extends ToolBarActivity  {

    @BindView(R.id.image00)
    ImageView image00;
    @BindView(R.id.image01)
    ImageView image01;
    @BindView(R.id.btninvoice)
    TextView mTextInVoice;
    @BindView(R.id.gv_case_invoice)
    MyGridView myGridView;
    ArrayList<String> netList = new ArrayList<>();
    private static final int REQUEST_IMAGE_DOC_PROVE = 1;
    /**
     * Passed to the selector as its maximum, so up to 20 images can be chosen here.
     */
    public static final int PHOTO_MAX_COUNT = 20;
    GridViewCaseAdapter gridViewAdapter;
    /**
     * Local paths from the last selector or details result. The field is reassigned rather than
     * filled, so listeners read it at the moment they fire.
     */
    ArrayList<String> imgList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_invoice;
    }

    /**
     * Left empty; all listeners are attached in prepareContentData.
     */
    @Override
    public void prepareContentView() {
    }

    @Override
    public void prepareContentData() {
        // The text view acts as the submit button and starts the upload of the current selection.
        mTextInVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImage(imgList, netList);
            }
        });

        gridViewAdapter = new GridViewCaseAdapter(this, true);
        myGridView.setAdapter(gridViewAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid index plus one is sent as the position, so tapping the first cell sends
                // 1. isFastClick drops rapid repeat taps.
                if (!DialogUtils.isFastClick())
                    startImageDetailsActivity(imgList, (i + 1), REQUEST_IMAGE_DOC_PROVE, true);
            }
        });
        // The add cell opens the selector preloaded with the current paths.
        gridViewAdapter.setmListener(new GridViewCaseAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                if (!DialogUtils.isFastClick())
                    startMultiImageSelectorActivity(imgList, REQUEST_IMAGE_DOC_PROVE);
            }
        });

    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView left = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView center = (TextView) toolbar.findViewById(R.id.text_title);
        center.setText(R.string.title_invoice);
        TextView right = (TextView) toolbar.findViewById(R.id.bar_right_text);
        // Back only finishes the activity; chosen images are not kept.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from either launched screen arrive under this code and replace the selection.
        if (requestCode == REQUEST_IMAGE_DOC_PROVE && resultCode == RESULT_OK) {
            imgList = data.getStringArrayListExtra("select_result");
            if (imgList != null) {
                gridViewAdapter.setList(imgList);
            }
        }
    }


    /**
     * 获取图片
     */
    private void startMultiImageSelectorActivity(ArrayList<String> defaultList, int request) {
        // The current selection is passed as the default, so earlier picks stay selected in the
        // selector.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示相机
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", PHOTO_MAX_COUNT);
        // 设置模式
        intent.putExtra("select_count_mode", 1);
        // 默认选择
        if (defaultList != null && defaultList.size() > 0) {
            intent.putExtra("default_list", defaultList);
        }
        startActivityForResult(intent, request);
    }

    private void startImageDetailsActivity(ArrayList<String> defaultList, int currentPosition, int request, boolean bcan) {
        // Opens the details screen at the given position and passes bcan as isShowDelete.
        Intent intent = new Intent(this, ImageDetailsActivity.class);
        if (defaultList != null && defaultList.size() > 0) {
            intent.putExtra("default_list", defaultList);
        }
        intent.putExtra("current_position", currentPosition);
        intent.putExtra("isShowDelete", bcan);
        startActivityForResult(intent, request);
    }


    /**
     * Called from submitImage once the URL count matches the selection. Posts netList with the
     * project id read as a string extra, which is null when the extra is absent. The dialog is
     * dismissed on every outcome, and on code "0" the server's own message is shown before the
     * screen closes.
     */
    public void getHttpData() {
        Req134009 req = new Req134009();
        req.fundRaiseProjectId = getIntent().getStringExtra("fundRaiseProjectId");
        req.imageUrls = netList;
        HttpRequester.getInstance(this).sendRequest("https://api.example/app-fund/home/project/add",
                req, BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        if (response.getCode().equals("0")) {
                            showToast(response.getMessage());
                            finish();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        // A network failure shows the error message and keeps the screen open.
                        showToast(volleyError.getMessage());
                    }
                });

    }

    /**
     * Same flow as the progress update: clear the previous URLs, compress and upload each image on
     * the executor, and post once all have returned. An empty selection shows a prompt and returns
     * before the loading dialog opens.
     */
    void uploadImage(List<String> list, List<String> res) {
        // Clearing first stops URLs from a previous attempt from counting toward this one.
        res.clear();
        final int count = list.size();
        // Checked before the dialog opens, so an empty selection leaves nothing to dismiss.
        if (count == 0) {
            showToast("请选择发票图片");
            return;
        }
        int i = 0;
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);

        for (String path : list) {
            final Req134208 request = new Req134208();
            request.imageType = "image";
            request.projectName = "hxxt3";
            request.watermarkSign = 1;
            // The position index goes into photoType, so the first path gets 0.
            request.photoType = i++;
            // Each task compresses its own path and sends its own request; only count and res are
            // shared.
            AppApplication.getInstance().getExecutorService().submit(new Runnable() {
                @Override
                public void run() {
                    request.imageData = ImageCompressor.compressImage(path, 720, 1280, 100);
                    submitImage(request, count, res);
                }
            });
        }
    }

    /**
     * Each successful upload appends one URL, and the one that brings the size to count triggers
     * getHttpData; with five images, the fifth success to arrive posts them. URLs are appended in
     * arrival order, not selection order.
     */
    protected void submitImage(Req134208 req, final int count, final List<String> res) {
        HttpRequester.getInstance(this).sendRequest("https://api.example/app-fund/file/uploadImageFile",
                req, Res134208.class, new ResponseListener<Res134208>() {
                    @Override
                    public void onResponse(Res134208 response) {
                        if ("0".equals(response.code)) {
                            res.add(response.data.imageUrl);
                            if (res.size() == count)
                                getHttpData();
                        } else {
                            // A rejected upload adds no URL, so this round never reaches count.
                            // The dialog closes and the server message is shown.
                            DialogUtils.dismissDialog(mLoadingDialog);
                            DialogUtils.showMessage(UploadInvoiceActivity.this, response.message);
                            LogUtils.d("code=" + response.code + ",msg=" + response.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network errors close the dialog and are only logged, with no message to
                        // the user.
                        DialogUtils.dismissDialog(mLoadingDialog);
                        LogUtils.d("regist error" + volleyError.toString());
                    }
                });
    }


}
