/*
 * Builds a fixed-height row whose icon, icon visibility, text and text colour come from styled
 * attributes with defaults. The constructor reads and recycles the attributes into fields first.
 * initView then sets the row's own size, gravity, background and padding, inflates the child
 * layout and applies the stored values. The setViewResource overloads later change the text colour
 * and optionally the icon.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.util.DensityUtils;

public class ItemCanPressView extends LinearLayout {
    TextView tvIcon;
    ImageView imIcon;
    private int resourceId;
    private int resourceIdText;
    private int drawableLeftVisibility;
    private int resourceIdTextColor;

    public ItemCanPressView(Context context) {
        this(context, null);
    }

    public ItemCanPressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes must be read into fields before initView runs, because initView applies those
     * fields.
     */
    public ItemCanPressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.ItemCanPressView);
        resourceId = attributes.getResourceId(1, R.mipmap.my_apply);
        // The value is passed directly to setVisibility, so it must be a View visibility constant
        // such as 0 (visible), 4 or 8; the default is visible.
        drawableLeftVisibility = attributes.getInt(0, 0);
        resourceIdText = attributes.getResourceId(2, R.string.my_apply);
        // Stored as a colour resource id, not a colour value; it is resolved through getColor in
        // initView.
        resourceIdTextColor = attributes.getResourceId(3, R.color.color_3d3b39);
        attributes.recycle();
        initView(context);
    }

    private void initView(Context context) {
        // Fills the width at a height of 50dp; dp2px converts dp to pixels for the device density.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(context, 50)));
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.drawable.bg_white_f7_selector);
        // Adds 20dp of horizontal and 10dp of vertical padding inside the row.
        setPadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 10)
                , DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 10));
        LayoutInflater.from(context).inflate(R.layout.item_can_press, this, true);
        tvIcon = (TextView) findViewById(R.id.tvIcon);
        imIcon = (ImageView) findViewById(R.id.imIcon);
        tvIcon.setText(resourceIdText);
        tvIcon.setTextColor(ActivityCompat.getColor(getContext(), resourceIdTextColor));
        imIcon.setImageResource(resourceId);
        imIcon.setVisibility(drawableLeftVisibility);
    }

    /**
     * color must be a colour resource id, because getColor resolves it as a resource rather than
     * using it as an ARGB value.
     */
    public void setViewResource(int color, int resourceId) {
        tvIcon.setTextColor(ActivityCompat.getColor(getContext(), color));
        imIcon.setImageResource(resourceId);
    }
    /**
     * Changes only the text colour and leaves the icon unchanged.
     */
    public void setViewResource( int color) {
        tvIcon.setTextColor(ActivityCompat.getColor(getContext(), color));
    }
}
