/*
 * Overrides measuring so the height follows from the width the parent allows and the drawable's
 * intrinsic proportions. It falls back to the normal ImageView measure when there is no drawable,
 * when the drawable has no intrinsic size, or when the width is unspecified, because then there is
 * no width to scale from.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that takes the width it is given and sets its height from its picture's aspect
 * ratio, so a picture fills the width without being cut or stretched out of shape.
 */
public class ResizableImageView extends AppCompatImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // In AT_MOST mode this is the upper bound, and it is used as the width as it stands, so
        // wrap_content also fills the available width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Rounds up, so width 1080 with a 1000×563 picture gives ceil(608.04) = 609. The height
        // spec is ignored, so the result can be taller than the parent allows.
        int height = (int) Math.ceil((float) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        setMeasuredDimension(width, height);
    }
}
