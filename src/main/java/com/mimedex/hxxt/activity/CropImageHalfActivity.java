/*
 * Lets the user zoom and pan a picture and saves the part under a head-area frame, as
 * CropImageActivity does, but with its own layout. onCreate decodes the file named by the "path"
 * extra at a bounded size and shows it. On save, cropImage snapshots the screen, cuts out the
 * rectangle from getCropRect, writes it to disk and returns only the file path in a bare result
 * intent. Cancel and an empty overlap finish with no result.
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
public class CropImageHalfActivity extends Activity {
    public static final int CROPIMAGE_UPLOAD_SUCCESS = 900; // 图片上传成功
    /**
     * 裁剪后在本地的Url
     */
    private String mHeadBitmapUrl;
    /**
     * Caps the decode request on each axis; a 1440-pixel-wide screen still asks for only 1024.
     */
    private static final int MAX_PICTURE_WH = 1024;
    private ZoomImageView mZoomImageView;
    private View mHeadAreaView;
    /**
     * Source image for the zoom view; it stays null only on the paths that finish at once.
     */
    private Bitmap mBitmap;
    /**
     * Encoded JPEG of the most recent crop, the same bytes that go into the file.
     */
    private byte[] mCropBitmapByte;

    @Override
    public void onResume() {
        super.onResume();
        // Reports the same page name as CropImageActivity, so analytics counts both screens under
        // one name.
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
        // Only this layout differs from CropImageActivity's setup; the head-area view it holds
        // decides the crop's size and position.
        setContentView(R.layout.activity_crop_image_half);

        mZoomImageView = (ZoomImageView) findViewById(R.id.zoom_image_view);
        mHeadAreaView = findViewById(R.id.headAreaView);

        DisplayMetrics dm = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels > MAX_PICTURE_WH ? MAX_PICTURE_WH : dm.widthPixels;
        int height = dm.heightPixels > MAX_PICTURE_WH ? MAX_PICTURE_WH : dm.heightPixels;
        String url = getIntent().getStringExtra("path");
        // With no path, or when decoding returns null, a toast is shown and the activity finishes
        // before the user can interact.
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
        // The crop is cut from a screenshot of the content view, so it matches the current zoom
        // and pan rather than the source bitmap's own pixels.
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
        // This runs outside the try block.
        Bitmap tempBitmap = Bitmap.createBitmap(bm, rectCrop[0], rectCrop[1], rectCrop[2],
                rectCrop[3], null, false);
        FileOutputStream out = null;
        ByteArrayOutputStream baos = null;
        try {
            String rootPath = FileUtil.getPhotoDir().getAbsolutePath();
            File file = new File(rootPath, "crop.jpg");
            out = new FileOutputStream(file);
            baos = new ByteArrayOutputStream();
            // Unlike CropImageActivity, this saves at full quality 100 to crop.jpg in the photo
            // directory, overwriting any earlier crop.
            tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // The byte array is built before the write so the same crop is both kept in the field
            // and written to the file.
            mCropBitmapByte = baos.toByteArray();
            out.write(mCropBitmapByte);
            mHeadBitmapUrl = file.getAbsolutePath();
            // Unlike CropImageActivity, the result intent names no component and carries only the
            // "path" extra.
            Intent intent = new Intent();
            intent.putExtra("path", mHeadBitmapUrl);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        } finally {
            // Closes both streams and recycles the cropped copy whether or not the save succeeded.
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
        // Intersects the image bounds from getBitmapLocation with the head area, then turns right
        // and bottom into width and height. Example: image 0,0,720,960 and frame 60,200,660,500
        // give 60,200,600,300.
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
        // Starts the crop; on success or an empty overlap, cropImage finishes the activity.
        cropImage();
    }

    // 取消
    public void onCancelButtonClick(View v) {
        // No setResult here, so the caller receives RESULT_CANCELED.
        finish();
    }
}
