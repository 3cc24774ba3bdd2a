/*
 * Extends the radio group so that radio buttons wrapped one level deep inside LinearLayout
 * children act as one exclusive set. When such a LinearLayout is added, each radio button directly
 * inside it gets a touch listener. That listener checks the button and unchecks every other radio
 * button at the first two levels. It then reports the change to the listener stored by
 * setOnCheckedChangeListener.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 支持嵌套在LinearLayout中的RadioButton的RadioGroup
 */
public class MultiRadioGroup extends RadioGroup {
    /**
     * Kept here for nested buttons, which the base group does not track.
     */
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public MultiRadioGroup(Context context) {
        super(context);
    }

    public MultiRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Stored as well as passed up, so that the nested-button touch path can call it directly.
        mOnCheckedChangeListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only buttons already inside the LinearLayout when it is added get a listener. Deeper
        // nesting, or buttons added to it later, are not wired.
        if (child instanceof LinearLayout) {
            int n = ((LinearLayout) child).getChildCount();
            for (int i = 0; i < n; i++) {
                View v = ((LinearLayout) child).getChildAt(i);
                if (v instanceof RadioButton) {
                    final RadioButton button = (RadioButton) v;
                    button.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // The touch is consumed on every event; only an UP inside the
                            // button checks it.
                            if (event.getAction() != MotionEvent.ACTION_UP
                                    || event.getX() < 0 || event.getX() >= v.getWidth()
                                    || event.getY() < 0 || event.getY() >= v.getHeight()) {
                                return true;
                            }
                            button.setChecked(true);
                            checkRadioButton(button);
                            // Fired on every qualifying UP, even when the button was already
                            // checked, with the button's id.
                            if (mOnCheckedChangeListener != null) {
                                mOnCheckedChangeListener.onCheckedChanged(MultiRadioGroup.this, button.getId());
                            }
                            return true;
                        }
                    });
                }
            }
        }
        super.addView(child, index, params);
    }

    /**
     * Unchecks every radio button except the given one, looking at direct children and one level
     * inside LinearLayout children. With a direct button A and a row holding B and C, touching C
     * leaves only C checked.
     */
    private void checkRadioButton(RadioButton button) {
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View v = getChildAt(i);
            if (v instanceof RadioButton) {
                if (v != button) {
                    ((RadioButton) v).setChecked(false);
                }
            } else if (v instanceof LinearLayout) {
                int linearChilds = ((LinearLayout) v).getChildCount();
                for (int j = 0; j < linearChilds; j++) {
                    View view = ((LinearLayout) v).getChildAt(j);
                    if (view instanceof RadioButton) {
                        RadioButton rb = (RadioButton) view;
                        if (rb != button) {
                            rb.setChecked(false);
                        }
                    }
                }
            }
        }
    }
}
