/*
 * Shows one certificate image full screen, growing out of the thumbnail it was opened from and
 * shrinking back into it. prepareContentView finds the image and makes the whole layout close on a
 * tap. prepareContentData reads the extras and loads the image, then waits for the first layout
 * before it either turns a landscape image or animates from the rect. close runs on a tap or on
 * Back: it reverses the transform and finishes when the animation ends, or finishes at once when
 * the rect cannot be used. finish drops the window transition so only the view animation is seen.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.toolbar.ToolBarActivity;

/**
 * Full-screen view of a volunteer certificate image. Extras: "url", "rect" (the thumbnail's screen
 * rect, which the image grows out of and shrinks back into) and "isH" (a landscape certificate,
 * shown turned a quarter so it fills the portrait screen). A tap closes it.
 */
public class CertificateActivity extends ToolBarActivity {

    private static final long ANIMATION_DURATION = 250;

    private SimpleDraweeView mImageCertificate;
    private Rect mRect;
    private boolean isH;
    /**
     * Set by the first close, so further taps or Back presses during the shrink do not start a
     * second animation or a second finish.
     */
    private boolean isClosing;

    @Override
    protected boolean getToolBarVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate;
    }

    @Override
    public void prepareContentView() {
        mImageCertificate = (SimpleDraweeView) findViewById(R.id.image_certificate);
        mImageCertificate.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        findViewById(R.id.layout_certificate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    public void prepareContentData() {
        String url = getIntent().getStringExtra("url");
        mRect = getIntent().getParcelableExtra("rect");
        isH = getIntent().getBooleanExtra("isH", false);
        mImageCertificate.setImageURI(url);
        // Posted so the view and its parent have been measured; before the first layout their
        // widths and heights are 0.
        mImageCertificate.post(new Runnable() {
            @Override
            public void run() {
                if (isH) {
                    turnToLandscape();
                } else {
                    animateFromRect();
                }
            }
        });
    }

    /**
     * Swaps the image's width and height and turns it a quarter, so a landscape certificate uses
     * the whole height of the screen.
     */
    private void turnToLandscape() {
        View parent = (View) mImageCertificate.getParent();
        // Width takes the parent's height and height takes its width, so after the quarter turn
        // about the centre the image covers the parent. For example, a 1080x1920 parent gives a
        // 1920x1080 view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(parent.getHeight(), parent.getWidth(), Gravity.CENTER);
        mImageCertificate.setLayoutParams(params);
        mImageCertificate.setRotation(90);
        mImageCertificate.setAlpha(0f);
        mImageCertificate.animate().alpha(1f).setDuration(ANIMATION_DURATION).start();
    }

    /**
     * Scale and offset that lay the image view over the thumbnail rect.
     */
    private float[] transformToRect() {
        int[] location = new int[2];
        mImageCertificate.getLocationOnScreen(location);
        // Example: a 270x180 thumbnail at (40, 600) over a 1080x1920 view at (0, 0) gives scale
        // 0.25 by 0.09375 and offset (40, 600).
        float scaleX = (float) mRect.width() / mImageCertificate.getWidth();
        float scaleY = (float) mRect.height() / mImageCertificate.getHeight();
        return new float[]{scaleX, scaleY, mRect.left - location[0], mRect.top - location[1]};
    }

    private boolean canUseRect() {
        // A landscape image never uses the rect, so it appears by fading in and closes without
        // animation. A zero view width or height would make the scale infinite.
        return !isH && mRect != null && !mRect.isEmpty()
                && mImageCertificate.getWidth() > 0 && mImageCertificate.getHeight() > 0;
    }

    private void animateFromRect() {
        if (!canUseRect()) {
            return;
        }
        float[] t = transformToRect();
        // The pivot sits at the top-left so the scaled view's corner lands exactly on the
        // translation, matching how transformToRect measures the offset.
        mImageCertificate.setPivotX(0);
        mImageCertificate.setPivotY(0);
        mImageCertificate.setScaleX(t[0]);
        mImageCertificate.setScaleY(t[1]);
        mImageCertificate.setTranslationX(t[2]);
        mImageCertificate.setTranslationY(t[3]);
        // Starts at the thumbnail's size and place and eases back to the view's own layout.
        mImageCertificate.animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0)
                .setDuration(ANIMATION_DURATION).start();
    }

    private void close() {
        if (isClosing) {
            return;
        }
        isClosing = true;
        if (!canUseRect()) {
            finish();
            return;
        }
        float[] t = transformToRect();
        mImageCertificate.setPivotX(0);
        mImageCertificate.setPivotY(0);
        // Reverses the entry animation; finish is called only when the view has shrunk into the
        // thumbnail rect.
        mImageCertificate.animate().scaleX(t[0]).scaleY(t[1]).translationX(t[2]).translationY(t[3])
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finish();
                    }
                }).start();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public void finish() {
        super.finish();
        // A zero transition replaces the default window animation, which would otherwise play over
        // the shrink.
        overridePendingTransition(0, 0);
    }
}
