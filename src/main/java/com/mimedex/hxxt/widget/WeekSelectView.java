/*
 * Builds seven fixed-size TextViews in code from the R.array.week_select_days strings and keeps
 * them in days, with Monday at index 0. show is the only method that styles a day: an enabled day
 * gets a filled circle and white text, a disabled day an outlined circle and grey text. setEnable
 * and setAllNotEnable both go through show. Marks only add up, because setEnable never clears
 * other days; to show a new set of days, call setAllNotEnable first.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedex.hxxt.R;

/**
 * A row of the seven weekdays, Monday first. A day is highlighted once {@link #setEnable} marks
 * it; {@link #setAllNotEnable} greys out the whole row again.
 */
public class WeekSelectView extends LinearLayout {

    private static final int ENABLED_COLOR = Color.parseColor("#e60012");
    private static final int DISABLED_COLOR = Color.parseColor("#b5b5b6");

    /**
     * The index is the weekday number minus 1.
     */
    private final TextView[] days = new TextView[7];

    public WeekSelectView(Context context) {
        super(context);
        init(context);
    }

    public WeekSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeekSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // The array needs at least seven entries, or names[i] throws in the loop below.
        String[] names = getResources().getStringArray(R.array.week_select_days);
        // Each day is a 20 dp square, so the oval drawn in show is a circle. A 4 dp gap follows
        // every day, the last one included.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        for (int i = 0; i < days.length; i++) {
            TextView day = new TextView(context);
            day.setText(names[i]);
            day.setGravity(Gravity.CENTER);
            day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(0, 0, gap, 0);
            addView(day, params);
            days[i] = day;
        }
        setAllNotEnable();
    }

    /**
     * Highlights one day, 1 (Monday) to 7 (Sunday); other numbers are ignored.
     */
    public void setEnable(int weekDay) {
        // For example, 3 marks days[2], the third entry; 0 or 8 change nothing.
        if (weekDay >= 1 && weekDay <= 7) {
            show(days[weekDay - 1], true);
        }
    }

    public void setAllNotEnable() {
        for (TextView day : days) {
            show(day, false);
        }
    }

    private void show(TextView day, boolean enabled) {
        day.setEnabled(enabled);
        // A new drawable is built on every call rather than shared between days, so restyling one
        // day never affects another.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        if (enabled) {
            circle.setColor(ENABLED_COLOR);
            day.setTextColor(Color.WHITE);
        } else {
            circle.setColor(Color.TRANSPARENT);
            // The stroke width is 1 px, not dp, so the ring stays one pixel wide at every density.
            circle.setStroke(1, DISABLED_COLOR);
            day.setTextColor(DISABLED_COLOR);
        }
        day.setBackgroundDrawable(circle);
    }
}
