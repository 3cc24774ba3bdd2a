/*
 * Adds no behaviour of its own: all three constructors pass straight to the ResizableImageView
 * superclass, so the sizing comes entirely from that class.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One step picture on the growth path. It fills the width it is given at the picture's own
 * aspect ratio, so the steps line up whatever the screen width.
 */
public class GrowPathImage extends ResizableImageView {

    public GrowPathImage(Context context) {
        super(context);
    }

    public GrowPathImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GrowPathImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
