/*
 * Works on Bitmaps and ImageViews with no shared state. decodeSampledBitmap reads the file twice,
 * first for its size and then at the reduction sampleSize chooses, and getImageRect maps a
 * drawable's own size to the screen rectangle it occupies.
 */
package com.mimedex.hxxt.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

/**
 * Decoding and encoding of pictures, and where a picture sits on screen.
 */
public class ImageRectUtils {

    /** The picture file at path at full size; null when it cannot be decoded. */
    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The picture file at path decoded at the largest power-of-two reduction that still covers
     * reqWidth by reqHeight; null when it cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight and returns no
        // bitmap; an unreadable file leaves them at -1, and sampleSize then gives 1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The power-of-two reduction that keeps width by height at least reqWidth by reqHeight. */
    static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        // Doubles while halving once more still covers both requested sides. Example: 4000 by 3000
        // for 1000 by 750 gives 2, then 4 (1000 by 750 still fits), then stops because 500 is
        // below 1000, returning 4.
        while (width / (inSampleSize * 2) >= reqWidth && height / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /** bitmap encoded as JPEG at quality (0 to 100); null for a null bitmap. */
    public static byte[] compressBitmap(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /**
     * Where imageView draws its picture, in screen coordinates: the drawable's bounds through the
     * view's image matrix and padding, or the whole view when it has no drawable.
     */
    public static Rect getImageRect(ImageView imageView) {
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        Drawable drawable = imageView.getDrawable();
        // Without a drawable, or with one of no intrinsic size such as a plain colour, the view's
        // own on-screen box is returned.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return new Rect(location[0], location[1],
                    location[0] + imageView.getWidth(), location[1] + imageView.getHeight());
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = imageView.getImageMatrix();
        if (matrix != null) {
            matrix.mapRect(bounds);
        }
        // The image matrix works inside the padding, so the padding is added along with the view's
        // screen position.
        bounds.offset(location[0] + imageView.getPaddingLeft(), location[1] + imageView.getPaddingTop());
        Rect rect = new Rect();
        bounds.round(rect);
        return rect;
    }
}
