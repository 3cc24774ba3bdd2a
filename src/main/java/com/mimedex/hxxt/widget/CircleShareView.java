/*
 * Passes each constructor through to CircleCanPressView and adds nothing else, so its icon and
 * count still come from setImageResource and setNum.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round share button with the share count: a {@link CircleCanPressView} showing the share
 * icon and count.
 */
public class CircleShareView extends CircleCanPressView {

    public CircleShareView(Context context) {
        super(context);
    }

    public CircleShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
