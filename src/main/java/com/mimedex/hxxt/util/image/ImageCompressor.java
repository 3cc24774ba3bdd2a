package com.mimedex.hxxt.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mimedex.hxxt.util.ImageRectUtils;
import com.mimedex.hxxt.util.LogUtils;

/**
 * Shrinks a picture file for upload: scaled down, keeping its proportions, to fit maxWidth by
 * maxHeight (the box turned to the picture's orientation), and encoded as JPEG.
 */
public class ImageCompressor {

    /**
     * The JPEG bytes of the picture at path, fitted into maxWidth by maxHeight at quality (0 to
     * 100). Pictures already inside the box keep their size. Null when path cannot be decoded.
     */
    public static byte[] compress(String path, int maxWidth, int maxHeight, int quality) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            LogUtils.error("compress: cannot decode " + path);
            return null;
        }
        // A landscape picture is fitted into the landscape form of the box, and the other way round.
        if ((bounds.outWidth > bounds.outHeight) != (maxWidth > maxHeight)) {
            int swap = maxWidth;
            maxWidth = maxHeight;
            maxHeight = swap;
        }
        float scale = Math.min(1f, Math.min((float) maxWidth / bounds.outWidth, (float) maxHeight / bounds.outHeight));
        int width = Math.max(1, Math.round(bounds.outWidth * scale));
        int height = Math.max(1, Math.round(bounds.outHeight * scale));

        Bitmap bitmap = ImageRectUtils.decodeSampledBitmap(path, width, height);
        if (bitmap == null) {
            LogUtils.error("compress: cannot decode " + path);
            return null;
        }
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        byte[] bytes = ImageRectUtils.compressBitmap(bitmap, quality);
        bitmap.recycle();
        return bytes;
    }

    public static byte[] compressImage(String path, int maxWidth, int maxHeight, int quality) {
        return compress(path, maxWidth, maxHeight, quality);
    }
}
