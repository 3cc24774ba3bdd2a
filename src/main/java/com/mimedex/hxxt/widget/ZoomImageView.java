/*
 * Drives the picture entirely through imageMatrix, using ScaleType.MATRIX. fitToView resets the
 * matrix to a scale-to-fit and centre whenever a new bitmap arrives or the size changes, and
 * records fitScale as the zoom floor; fitted stops it from redoing that until the next such event.
 * onTouchEvent feeds every event to the ScaleGestureDetector, whose onScale multiplies the matrix
 * about the fingers' focus point within the floor and ceiling. Outside a pinch it moves the matrix
 * by the movement of one tracked pointer. getBitmapLocation maps the drawable's bounds through the
 * matrix to report where the picture ends up.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView for cropping: the picture starts fitted inside the view and centred; two fingers zoom
 * it (from that fitted size up to {@link #MAX_ZOOM} times), one finger drags it.
 * {@link #getBitmapLocation} tells where the picture is on screen.
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    private final Matrix imageMatrix = new Matrix();
    /**
     * Scratch array for reading the matrix, reused on every scale step.
     */
    private final float[] matrixValues = new float[9];
    private ScaleGestureDetector scaleDetector;
    /**
     * The scale at which the whole picture fits. It is the lowest zoom allowed, and times MAX_ZOOM
     * it is the highest.
     */
    private float fitScale = 1f;
    private boolean fitted;
    private float lastX;
    private float lastY;
    /**
     * The pointer whose movement drags the picture; INVALID_POINTER_ID between gestures.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // MATRIX mode is what makes setImageMatrix take effect.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // The requested scale is clamped and the factor recomputed from it. With fitScale
                // 0.5, current 1.8 and factor 1.25, the request of 2.25 is cut to 2.0, so the
                // applied factor is 2.0 / 1.8 ≈ 1.11.
                float target = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, current * factor));
                factor = target / current;
                // Scaling about the focus point keeps the spot between the fingers still on
                // screen.
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Cleared first, because fitToView returns at once while fitted is set.
        fitted = false;
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size needs a new fit. If the view had no size when the bitmap was set, the first
        // fit happens here.
        fitted = false;
        fitToView();
    }

    /**
     * Scales the picture to fit inside the view and centres it.
     */
    private void fitToView() {
        Drawable drawable = getDrawable();
        // Before layout the view is 0×0 and no fit can be computed; onSizeChanged calls again once
        // there is a size.
        if (fitted || drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        // The smaller ratio makes both sides fit. A 2000×1000 picture in a 1000×1000 view gets
        // min(0.5, 1.0) = 0.5, so it is drawn 1000×500 and moved down by (1000 - 500) / 2 = 250.
        fitScale = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
        imageMatrix.reset();
        imageMatrix.postScale(fitScale, fitScale);
        imageMatrix.postTranslate((getWidth() - dw * fitScale) / 2f, (getHeight() - dh * fitScale) / 2f);
        setImageMatrix(imageMatrix);
        fitted = true;
    }

    private float currentScale() {
        imageMatrix.getValues(matrixValues);
        // The matrix only ever gets equal x and y scales and translations here, so MSCALE_X alone
        // is the zoom.
        return matrixValues[Matrix.MSCALE_X];
    }

    private void applyMatrix() {
        setImageMatrix(imageMatrix);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no picture, touches go to ImageView's normal handling.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The detector sees every event, including those the drag uses, so it can tell when a
        // pinch starts.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                // The drag pauses during a pinch, but lastX and lastY still follow the finger, so
                // the drag resumes without a jump.
                if (!scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(x - lastX, y - lastY);
                    applyMatrix();
                }
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // When the dragging finger lifts, the drag goes on with another one.
                int index = event.getActionIndex();
                if (event.getPointerId(index) == activePointerId) {
                    // The other of the first two pointers takes over the drag.
                    int newIndex = index == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * Where the picture is drawn, in the coordinates of this view's parent:
     * {left, top, right, bottom}.
     */
    public int[] getBitmapLocation() {
        // Stays all zeros when there is no drawable.
        int[] location = new int[4];
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return location;
        }
        // Maps the intrinsic bounds through the current matrix, so the result includes both zoom
        // and drag. The fitted 2000×1000 picture above maps to 0, 250, 1000, 750 before the view's
        // left and top are added.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        location[0] = Math.round(rect.left) + getLeft();
        location[1] = Math.round(rect.top) + getTop();
        location[2] = Math.round(rect.right) + getLeft();
        location[3] = Math.round(rect.bottom) + getTop();
        return location;
    }
}
