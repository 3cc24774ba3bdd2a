/*
 * Shows a picture whose file path comes in the "path" extra, lets the user zoom and pan it, and on
 * save crops it to the area under the head-area view. onCreate decodes the file at a size capped
 * by both the screen and MAX_PICTURE_WH and puts it in mZoomImageView. The save handler runs
 * cropImage, which snapshots the content view, takes the rectangle from getCropRect, writes it as
 * a JPEG and returns the file path to the caller. Cancel, an empty overlap and a missing image all
 * just finish.
 */
package com.mimedex.hxxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.util.FileUtil;
import com.mimedex.hxxt.util.ImageRectUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.ZoomImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片裁剪及预览视图
 */
public class CropImageActivity extends Activity {

    /**
     * 裁剪后在本地的Url
     */
    private String mHeadBitmapUrl;

    public static final int CROPIMAGE_UPLOAD_SUCCESS = 900; // 图片上传成功

    /**
     * Upper bound in pixels for each axis of the decode request; larger screen dimensions are
     * clamped to it in onCreate.
     */
    private static final int MAX_PICTURE_WH = 1024;

    private ZoomImageView mZoomImageView;

    private View mHeadAreaView;

    /**
     * Decoded source image shown by mZoomImageView; when the path is empty or decoding yields null
     * the activity shows a toast and finishes instead.
     */
    private Bitmap mBitmap;

    /**
     * JPEG bytes of the last crop, kept in memory after being written to disk.
     */
    private byte[] mCropBitmapByte;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CropImageActivity");
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CropImageActivity");
        MobclickAgent.onPause(this); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);

        mZoomImageView = (ZoomImageView) findViewById(R.id.zoom_image_view);
        mHeadAreaView = findViewById(R.id.headAreaView);

        DisplayMetrics dm = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        // Each axis is clamped on its own: a 1080x1920 display requests 1024x1024, while a
        // 720x1280 one requests 720x1024.
        int width = dm.widthPixels > MAX_PICTURE_WH ? MAX_PICTURE_WH : dm.widthPixels;
        int height = dm.heightPixels > MAX_PICTURE_WH ? MAX_PICTURE_WH : dm.heightPixels;
        String url = getIntent().getStringExtra("path");
        // An empty path and a failed decode end the same way, with a toast and finish, so the
        // screen never stays open without an image.
        if (!TextUtils.isEmpty(url)) {
            mBitmap = ImageRectUtils.decodeSampledBitmap(url, width, height);
            if (mBitmap != null) {
                mZoomImageView.setImageBitmap(mBitmap);
            } else {
                Toast.makeText(this, getResources().getString(R.string.toast_bitmap_not_exist),
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.toast_bitmap_not_exist),
                    Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * 裁剪图片视图
     */
    private void cropImage() {
        // The crop source is the drawing cache of the whole content view, so it holds what is on
        // screen (the zoomed and panned image), not mBitmap at its own scale.
        View dialog = findViewById(android.R.id.content);
        dialog.setDrawingCacheEnabled(true);
        Bitmap bm = dialog.getDrawingCache();

        // 获得剪裁的矩形
        int[] rectCrop = getCropRect();
        // 还是取消
        if (rectCrop[2] <= 0 || rectCrop[3] <= 0) {
            finish();
            return;
        }
        // This call runs before the try block; a zero width or height (an edge-touching
        // overlap) is turned away by the check above, before reaching here.
        Bitmap tempBitmap = Bitmap.createBitmap(bm, rectCrop[0], rectCrop[1], rectCrop[2],
                rectCrop[3], null, false);
        FileOutputStream out = null;
        ByteArrayOutputStream baos = null;
        try {
            // The output is always me.jpg in the photo directory, so each crop replaces the file
            // from the one before.
            String rootPath = FileUtil.getPhotoDir().getAbsolutePath();
            File file = new File(rootPath, "me.jpg");
            out = new FileOutputStream(file);
            baos = new ByteArrayOutputStream();
            // Quality 20 keeps the file small; the bytes are buffered first so the same array is
            // both kept in mCropBitmapByte and written to the file.
            tempBitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
            mCropBitmapByte = baos.toByteArray();
            out.write(mCropBitmapByte);
            mHeadBitmapUrl = file.getAbsolutePath();
            // setResult only hands this intent back to the caller with the path extra; the
            // HeadDetailActivity component set here is not started by it.
            Intent intent = new Intent(this, HeadDetailActivity.class);
            intent.putExtra("path", mHeadBitmapUrl);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        } finally {
            // Runs after success and failure alike; the cropped copy is recycled here because its
            // pixels are already encoded into mCropBitmapByte.
            try {
                if (baos != null) {
                    baos.close();
                }
                if (out != null) {
                    out.close();
                }
                if (tempBitmap != null && !tempBitmap.isRecycled()) {
                    tempBitmap.recycle();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 按着当前屏幕画面获得在图片当中的有效剪切矩形
     */
    private int[] getCropRect() {
        // Returns {left, top, width, height}, the overlap of the image bounds from
        // getBitmapLocation and the head area's frame. Example: image 0,100,1080,1500 and head
        // area 40,300,1040,1300 give left 40, top 300, width 1040-40=1000, height 1300-300=1000.
        // Without an overlap, the width or height comes out zero or negative.
        int[] re = new int[4];
        int[] location = mZoomImageView.getBitmapLocation();
        re[0] = location[0] > mHeadAreaView.getLeft() ? location[0] : mHeadAreaView.getLeft();// 左
        re[1] = location[1] > mHeadAreaView.getTop() ? location[1] : mHeadAreaView.getTop();// 上
        re[2] = (location[2] > mHeadAreaView.getRight() ? mHeadAreaView.getRight()
                : location[2]) - re[0];// 右-左
        re[3] = (location[3] > mHeadAreaView.getBottom() ? mHeadAreaView.getBottom()
                : location[3]) - re[1];// 下-上
        return re;
    }

    // 确定
    public void onSaveButtonClick(View v) {
        // Save runs the whole crop-and-return flow; cropImage finishes the activity itself on
        // success or on an empty overlap.
        cropImage();
    }

    // 取消
    public void onCancelButtonClick(View v) {
        // Finishing without setResult gives the caller RESULT_CANCELED.
        finish();
    }


}
