/*
 * A GridView measured against a huge AT_MOST height, so it takes the full height of all its rows
 * instead of scrolling inside a limited height.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Shifting by two keeps the size within the 30 bits a MeasureSpec leaves after its two
        // mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);  //重新计算控件的宽高
    }
}
