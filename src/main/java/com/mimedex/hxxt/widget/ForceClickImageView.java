/*
 * Keeps itself clickable and draws a translucent dark layer over the whole image while it is
 * pressed.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that is always clickable and darkens while pressed, so a tap on a picture shows.
 */
public class ForceClickImageView extends AppCompatImageView {

    private static final int PRESSED_MASK = Color.parseColor("#33000000");

    public ForceClickImageView(Context context) {
        super(context);
        setClickable(true);
    }

    public ForceClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public ForceClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Pressing or releasing changes the drawable state, and the redraw here lets onDraw add or
        // drop the mask straight away.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isPressed()) {
            // Drawn after the image, so the mask covers the whole canvas, image and background
            // alike.
            canvas.drawColor(PRESSED_MASK);
        }
    }
}
