/*
 * Builds its own children in code: a white bordered oval background, a 22dp icon above a small
 * grey count, at least 56dp square. Presses show by lowering the alpha of the whole view in
 * drawableStateChanged, which the framework calls whenever the pressed or another drawable state
 * changes.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Round button with an icon and a count under it (followers, shares). It dims while pressed;
 * its selected state reaches the icon, so a selector icon shows it.
 */
public class CircleCanPressView extends LinearLayout {

    private ImageView mImageIcon;
    private TextView mTextNum;

    public CircleCanPressView(Context context) {
        super(context);
        init(context);
    }

    public CircleCanPressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleCanPressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Clickable, so a touch sets the pressed state that drawableStateChanged turns into the
        // dimmed look.
        setClickable(true);
        int size = dp(56);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        circle.setStroke(dp(1), Color.parseColor("#d9d9d9"));
        setBackgroundDrawable(circle);
        setMinimumWidth(size);
        setMinimumHeight(size);

        mImageIcon = new ImageView(context);
        mImageIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(mImageIcon, new LayoutParams(dp(22), dp(22)));

        mTextNum = new TextView(context);
        mTextNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mTextNum.setTextColor(Color.parseColor("#898989"));
        mTextNum.setGravity(Gravity.CENTER);
        mTextNum.setText("0");
        addView(mTextNum, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Converts dp to pixels for this screen and truncates the fraction: 1dp at density 2.75 gives
     * 2.75, stored as 2.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setImageResource(int resId) {
        mImageIcon.setImageResource(resId);
    }

    /**
     * Shows the number as plain decimal text, with no grouping or abbreviation; the count reads
     * "0" until this is first called.
     */
    public void setNum(int num) {
        mTextNum.setText(String.valueOf(num));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // 0.6 while pressed and full opacity again on release or cancel, covering icon, count and
        // background together.
        setAlpha(isPressed() ? 0.6f : 1f);
    }
}
