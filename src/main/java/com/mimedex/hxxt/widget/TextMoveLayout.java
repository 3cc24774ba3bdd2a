/*
 * A ViewGroup whose onLayout override is empty, so this class gives no bounds to any child added
 * to it; the three constructors only forward to the superclass.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class TextMoveLayout extends ViewGroup {
    
    public TextMoveLayout(Context context) {
        super(context);
    }
    
    public TextMoveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public TextMoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    
    }
}
