/*
 * Lets the user replace an image by taking a photo or picking one from the gallery, cropping it in
 * CropImageActivity and uploading the result. The toolbar's right text opens a bottom sheet: its
 * camera choice checks the storage permission first, and its album choice starts a picker. Both
 * come back through onActivityResult, which sends the file to the crop screen and then decodes,
 * shows and uploads the cropped bitmap. The upload is compressed on the app's executor; a response
 * code of "0" sets RESULT_OK and closes the screen.
 */
package com.mimedex.hxxt.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.CameraCapture;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.FileUtil;
import com.mimedex.hxxt.util.ImageRectUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.UriPathUtils;
import com.mimedex.hxxt.widget.dialog.BottomDialog;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class HeadDetailActivity extends ToolBarActivity {
    /**
     * Bundle key under which onSaveInstanceState stores the camera photo's path;
     * onRestoreInstanceState reads it back.
     */
    private static final String EXTRA_RESTORE_PHOTO = "extra_restore_photo";
    /**
     * Must differ from CameraCapture.REQUEST_PICK_IMAGE and from 4370. onActivityResult tests the
     * camera code first, so a clash would send album results down the camera branch.
     */
    private static final int REQUEST_CODE_ALBUM = 256;
    private ImageView mAvator;

    /**
     * Last cropped image, set only in the crop branch of onActivityResult. The sheet's save option
     * reads it and does nothing while it is still null.
     */
    Bitmap bitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_headdetail;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under the class's simple name and stay paired across
        // onResume and onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Clears the toolbar's start and end insets so the inflated layout can reach both edges.
        toolbar.setContentInsetsRelative(0, 0);

        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView bar_back = (ImageView) toolbar.findViewById(R.id.bar_back);

        TextView text_title = (TextView) toolbar.findViewById(R.id.text_title);
        text_title.setText("修改图片");

        bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView bar_right_text = (TextView) toolbar.findViewById(R.id.bar_right_text);
        bar_right_text.setText("保存");

        bar_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new bottom sheet is built on every tap, each with its own four listeners.
                final BottomDialog dialog = new BottomDialog(HeadDetailActivity.this);

                dialog.setOnFirstClickListener(new DialogCallbacks.ViewTapCallback() {
                    @Override
                    public void onViewTap(View v) {
                        // The camera path is gated on external write storage from API 23 on, since
                        // the photo file is written to FileUtil.getPhotoDir().
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int hasWriteStoragePermission = ActivityCompat.checkSelfPermission(HeadDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
                                turnOnCamera();
                            } else {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(HeadDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                }
                                // The answer arrives in onRequestPermissionsResult under code 1,
                                // which opens the camera on grant and shows the settings dialog on
                                // denial.
                                HeadDetailActivity.this.requestPermission();
                            }
                        } else {
                            turnOnCamera();
                        }
                        // The sheet closes right after the camera or permission request starts; it
                        // does not wait for the outcome.
                        dialog.dismiss();
                    }
                });

                dialog.setOnSecondClickListener(new DialogCallbacks.ViewActionCallback() {
                    @Override
                    public void onViewAction(View v) {
                        turnOnAlbum();
                        dialog.dismiss();
                    }
                });

                dialog.setOnCancelClickListener(new DialogCallbacks.CancelClickCallback() {
                    @Override
                    public void onCancelClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.setonSaveClickListener(new DialogCallbacks.ViewClickCallback() {
                    @Override
                    public void onViewClick(View v) {

                        // Re-uploads the bitmap already on screen. With nothing cropped yet the
                        // tap does nothing, and the sheet stays open.
                        if (bitmap != null) {
                            handleBitmap(bitmap);
                        }

                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void prepareContentView() {
        mAvator = (ImageView) findViewById(R.id.detailImage);
    }

    @Override
    public void prepareContentData() {
    }

    /**
     * Request code for the storage permission; onRequestPermissionsResult switches on it.
     */
    private static final int RUNTIME_PERMISSION_REQUEST_CODE = 1;

    private void requestPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                RUNTIME_PERMISSION_REQUEST_CODE);
    }

    /**
     * 拍照辅助类
     */
    private CameraCapture mCapturePhotoHelper;

    /**
     * Photo file path kept across recreation while the camera is open.
     */
    private String mRestorePhotoPath;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only once the camera helper exists and has produced a file, so the photo can still
        // be found if the activity is recreated while the camera app is in front.
        if (mCapturePhotoHelper != null && mCapturePhotoHelper.getImageFile() != null) {
            outState.putString(EXTRA_RESTORE_PHOTO, mCapturePhotoHelper.getImageFile().getAbsolutePath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Null when nothing was saved; onActivityResult then has no fallback file.
        mRestorePhotoPath = savedInstanceState.getString(EXTRA_RESTORE_PHOTO);
    }

    private void turnOnCamera() {
        // The helper is created once and reused, and photos are written under
        // FileUtil.getPhotoDir().
        if (mCapturePhotoHelper == null) {
            mCapturePhotoHelper = new CameraCapture(this, FileUtil.getPhotoDir());
        }
        mCapturePhotoHelper.takePhoto();
    }

    private void turnOnAlbum() {
        // A pick action limited to images in the external media store. Its result returns under
        // REQUEST_CODE_ALBUM.
        Intent albumIntent = new Intent("android.intent.action.PICK", null);
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(albumIntent, REQUEST_CODE_ALBUM);
    }

    /**
     * 获取拍照或本地图片裁剪图片的路径，从CropImageActivity中返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera helper's request code and 4370, the crop screen's, are handled here; both
        // results then go to CropImageActivity with a "path" extra.
        if (requestCode == CameraCapture.REQUEST_PICK_IMAGE) {
            // Falls back to the saved photo path when the activity was recreated while the
            // camera was open.
            File imageFile = mCapturePhotoHelper != null ? mCapturePhotoHelper.getImageFile()
                    : (mRestorePhotoPath != null ? new File(mRestorePhotoPath) : null);
            // With no known file there is nothing to crop or delete. If the camera is cancelled, a
            // file that exists is deleted so no unused photo is left behind.
            if (imageFile != null) {
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.putExtra("path", imageFile.getAbsolutePath());
                    startActivityForResult(intent, 4370);
                } else if (imageFile.exists()) {
                    imageFile.delete();
                }
            }
        } else if (requestCode == REQUEST_CODE_ALBUM && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                // Converts the returned content Uri into a file path for the crop screen. A path
                // that ListUtils.isEmpty rejects ends in a toast instead.
                String path = UriPathUtils.getPath(this, data.getData());
                if (!ListUtils.isEmpty(path)) {
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.putExtra("path", path);
                    startActivityForResult(intent, 4370);
                } else {
                    showToast("选择图片不存在");
                }
            } else {
                showToast("选择图片文件出错");
            }
        } else if (requestCode == 4370) {
            if (resultCode == RESULT_OK) {

                // The crop screen returns the cropped file's path in the "path" extra. The bitmap
                // is decoded, shown and uploaded right away, without waiting for the save option.
                String path = data.getStringExtra("path");

                bitmap = ImageRectUtils.decodeBitmap(path);
                mAvator.setImageBitmap(bitmap);
                handleBitmap(bitmap);
            }
        } else {
            // Any other request code goes to the base class unchanged.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void handleBitmap(final Bitmap avatar) {
        // Shows the loading dialog, reusing mLoadingDialog. Both response callbacks dismiss it.
        mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);

        //线程池
        AppApplication.getExecutorService().submit(new Runnable() {
            @Override
            public void run() {

                // Compresses at quality 100, and the resulting bytes become the request body's
                // imageBytes.
                final byte[] bytes = ImageRectUtils.compressBitmap(avatar, 100);
                HeadImageBody headImageBody = new HeadImageBody();
                headImageBody.imageBytes = bytes;
                uploadImage(headImageBody, avatar);
            }
        });

    }

    class HeadImageBody {
        public byte[] imageBytes;
    }

    private void uploadImage(HeadImageBody headImageBody, final Bitmap avatar) {
        HttpRequester.from(HeadDetailActivity.this)
                .request("https://api.fund-service.example/app-fund/home/updateHeadImage", headImageBody,
                        BaseResponse.class,
                        new ResponseListener<BaseResponse>() {
                            @Override
                            public void onResponse(BaseResponse response) {
                                handleResponse(response);
                            }

                            public void handleResponse(BaseResponse response) {

                                // "0" marks success: the image is shown, the caller gets RESULT_OK
                                // and the screen closes. Any other code shows the server's message
                                // and keeps the screen open.
                                if (response.code.equals("0")) {
                                    mAvator.setImageBitmap(avatar);
                                    showToast(R.string.uploadSuccess);

                                    setResult(RESULT_OK);

                                    finish();
                                } else {
                                    showToast(response.message);
                                }
                                DialogUtils.dismissLoading(mLoadingDialog);

                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Network or parse failures show a fixed failure toast and clear
                                // the loading dialog, leaving the screen open.
                                showToast(R.string.uploadFail);
                                DialogUtils.dismissLoading(mLoadingDialog);
                            }
                        });
    }

    /**
     * Shown after the storage permission is denied. Cancel shows a toast and closes the screen;
     * the settings button opens this app's details page.
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        builder.setMessage(R.string.help_content);

        // 拒绝, 退出应用
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(HeadDetailActivity.this, R.string.camera_open_error, Toast.LENGTH_SHORT)
                                .show();
                        finish();
                    }
                });

        builder.setPositiveButton(R.string.settings,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        turnOnSettings();
                    }
                });

        builder.show();
    }

    private void turnOnSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" Uri with this app's package name points the settings screen at this app.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case RUNTIME_PERMISSION_REQUEST_CODE:
                // Only the WRITE_EXTERNAL_STORAGE entry is acted on: a grant opens the camera and
                // a denial opens the settings dialog. If the arrays come back empty, nothing
                // happens.
                for (int i = 0; i < permissions.length; i++) {
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            turnOnCamera();
                        } else {
                            showMissingPermissionDialog();
                        }
                    }
                }
                break;
        }
    }
}
