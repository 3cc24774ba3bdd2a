/*
 * Gives the drawee view a default aspect ratio after the superclass has applied its XML
 * attributes. Each constructor calls init last, so a ratio already set from the layout is seen
 * there and kept.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco image view for landscape certificates: its height follows its width at 4:3 unless the
 * layout gives it an aspect ratio of its own.
 */
public class RectDraweeView extends SimpleDraweeView {

    /**
     * Width divided by height, so a 300 px wide view is laid out 225 px high.
     */
    private static final float DEFAULT_ASPECT_RATIO = 4f / 3f;

    public RectDraweeView(Context context) {
        super(context);
        init();
    }

    public RectDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RectDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A ratio of 0 is taken as none set; a ratio that came from XML is left alone.
        if (getAspectRatio() == 0) {
            setAspectRatio(DEFAULT_ASPECT_RATIO);
        }
    }
}
