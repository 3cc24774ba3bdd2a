/*
 * Screen that resubmits a single endorsement image for a project: the user picks one picture, sees
 * a thumbnail, and then taps the resubmit text. That tap uploads the picture and posts the
 * returned URL against the project id. The chosen path lives in docs[0] and docLists;
 * onAddImageClick opens either the picker or the viewer, and both report back through
 * onActivityResult under request code 1. uploadImage compresses each path on the application's
 * executor and passes it to submitImage, whose responses fill imgList. Once imgList holds one URL
 * per path, httpAgainProve sends the first one. The loading dialog opened in uploadImage is
 * dismissed when an upload fails or when the endorsement call ends.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req134106;
import com.mimedex.hxxt.bean.req.Req134208;
import com.mimedex.hxxt.bean.res.Res134208;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.image.ImageCompressor;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class SubmitDocProve_AgainActivity extends ToolBarActivity {

  /**
   * docs[0] holds the path shown in image00. It starts null and becomes an empty string when a
   * selection comes back without exactly one path; either value makes onAddImageClick open the
   * picker.
   */
  private String[] docs = new String[1];
  /**
   * Paths to upload. onActivityResult replaces this list with the picker's result list, and
   * onAddImageClick rebuilds it from docs[0] before the viewer opens.
   */
  private ArrayList<String> docLists = new ArrayList<>(1);
  /**
   * Edge length in pixels of the square thumbnail that Picasso decodes into image00.
   */
  private int RESIZE = 300;
  private long projectId;

  @BindView(R.id.image00) ImageView image00;

  private static final int REQUEST_IMAGE_DOC_PROVE = 1;

  @Override public int getLayoutId() {
    return R.layout.activity_sub_doc_prove_againpay;
  }

  @Override public void prepareContentView() {
    // Falls back to 36 when the launching intent carries no project_id.
    projectId = getIntent().getLongExtra("project_id", 36);
  }

  @BindView(R.id.again_prove) TextView mTextAgainProve;

  @Override public void prepareContentData() {
    mTextAgainProve.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Passes the imgList field as the result list, so the URLs that submitImage collects are
        // the ones httpAgainProve later reads.
        uploadImage(docLists, imgList);
      }
    });
  }

  @Override public void onCreateCustomToolBar(Toolbar toolbar) {
    toolbar.setContentInsetsRelative(0, 0);
    getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
    ImageView left = (ImageView) toolbar.findViewById(R.id.bar_back);
    TextView tvTitle = (TextView) toolbar.findViewById(R.id.text_title);
    tvTitle.setText(R.string.agagin_doctor_title);
    TextView right = (TextView) toolbar.findViewById(R.id.bar_right_text);
    left.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
  }

  // 选择图片
  private void startMultiImageSelectorActivity(ArrayList<String> imgList, int whichButton) {
    Intent intent = new Intent(this, MultiImageSelectorActivity.class);
    // 是否显示拍摄图片
    intent.putExtra("show_camera", true);
    // 选择模式
    intent.putExtra("select_count_mode", 0);
    // 默认选择
    if (imgList != null && imgList.size() > 0) {
      intent.putExtra("default_list", imgList);
    }
    startActivityForResult(intent, whichButton);
  }

  // 查看图片
  private void startImageDetailsActivity(ArrayList<String> imgList, int position, int whichButton,
      boolean isShowDelete) {
    Intent intent = new Intent(this, ImageDetailsActivity.class);
    // 默认选择
    if (imgList != null && imgList.size() > 0) {
      intent.putExtra("default_list", imgList);
    }
    intent.putExtra("current_position", position);
    intent.putExtra("isShowDelete", isShowDelete);
    startActivityForResult(intent, whichButton);
  }

  List<String> imgList = new ArrayList<>();

  /**
   * description : 上传图片
   */
  void uploadImage(List<String> paths, final List<String> imgaRes) {
    // Cleared first so that a retry does not count URLs from an earlier attempt toward the new
    // total.
    imgaRes.clear();
    final int count = paths.size();
    if (count == 0) {
      showToast(R.string.raising_money_doctor_prove_check);
      return;
    }
    mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
    // Each request gets a running index as its photo type: one path gets 0, and two paths get 0
    // and 1.
    int phototype = 0;
    for (final String path : paths) {
      final Req134208 request = new Req134208();
      request.imageType = "image";
      request.projectName = "";
      request.watermarkSign = 1;
      request.photoType = phototype;
      phototype++;
      AppApplication.getInstance();
      // Compression runs on the shared executor, not on the calling thread. Each task fills its
      // request's image data and then starts its own upload, so uploads may finish in any order.
      AppApplication.getExecutorService().submit(new Runnable() {
        @Override public void run() {
          request.imageData = ImageCompressor.compress(path, 720, 1280, 100);
          submitImage(request, count, imgaRes);
        }
      });
    }
  }

  protected void submitImage(Req134208 request, final int count, final List<String> imgList) {
    HttpRequester
        .with(this)
        .requestWithBody("https://api.service.example/app-fund/file/uploadImageFile", request,
            Res134208.class, new ResponseListener() {
              @Override public void onResponse(Object response) {
                handleUploadResult((Res134208) response);
              }

              public void handleUploadResult(Res134208 res) {
                if ("0".equals(res.code)) {
                  imgList.add(res.data.imageUrl);
                  // Only the response that brings the list up to the number of paths starts the
                  // endorsement call. If any upload fails, the count is never reached and no
                  // endorsement is sent.
                  if (imgList.size() == count) {
                    httpAgainProve();
                  }
                } else {
                  // 上传图片失败
                  DialogUtils.dismissLoadingDialog(mLoadingDialog);
                  DialogUtils.showMessage(SubmitDocProve_AgainActivity.this, res.message);
                  LogUtils.debug("code=" + res.code + ",msg=" + res.message);
                }
              }

              @Override public void onErrorResponse(VolleyError error) {
                // 上传图片失败
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                LogUtils.debug("regist error" + error.toString());
              }
            });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    switch (requestCode) {
      case REQUEST_IMAGE_DOC_PROVE:
        // The picker and the image viewer both start with request code 1, so this branch handles a
        // result from either screen.
        if (resultCode == RESULT_OK) {
          docLists =
              intent.getStringArrayListExtra("select_result");
          // Exactly one path shows a 300 by 300 center-cropped RGB_565 thumbnail. A null list or
          // any other size clears docs[0] and restores the add-image icon.
          if (null != docLists && docLists.size() == 1) {
            String newPath = docLists.get(0);
            docs[0] = newPath;
            Picasso.with(this)
                .load(new File(newPath))
                .config(Bitmap.Config.RGB_565)
                .noFade()
                .placeholder(R.mipmap.icon_picture_default_square)
                .resize(RESIZE, RESIZE)
                .centerCrop()
                .into(image00);
          }else {
            docs[0] = "";
            image00.setImageResource(R.mipmap.add_image);
          }
        }
        break;
      default:
        break;
    }
  }

  @OnClick(R.id.image00) public void onAddImageClick() {
    // If an image is already chosen, the viewer opens on that single path with deletion enabled,
    // using 1 as both position and request code. Otherwise the picker opens with docs as its
    // default selection.
    if (!TextUtils.isEmpty(docs[0])) {
      docLists.clear();
      docLists.add(docs[0]);
      startImageDetailsActivity(docLists, 1, 1, true);
    } else {
      startMultiImageSelectorActivity(new ArrayList<>(Arrays.asList(docs)), 1);
    }
  }

  public void httpAgainProve() {
    Req134106 request = new Req134106();
    request.fundRaiseProjectId = String.valueOf(projectId);
    // Uses the first collected URL. This method runs only after imgList has as many entries as
    // there were paths, which is at least one.
    request.doctorEndorsementUrl = imgList.get(0);
    HttpRequester
        .with(this)
        .requestWithBody("https://api.service.example/app-fund/home/project/updateDoctorEndorsement",
            request, BaseResponse.class, new ResponseListener() {
              @Override public void onResponse(Object response) {
                handleAgainProveResult((BaseResponse) response);
              }

              public void handleAgainProveResult(BaseResponse response) {
                // The dialog is dismissed here and again in onErrorResponse, so it closes however
                // the call ends.
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                if (response.getCode().equals("0")) {
                  showToast("");
                } else {
                  showToast(response.getMessage());
                }
              }

              @Override public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                showToast(error.getMessage());
              }
            });
  }
}
