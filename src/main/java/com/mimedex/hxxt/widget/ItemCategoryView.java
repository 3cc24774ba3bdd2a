/*
 * Builds a vertical, centred tile that shows an icon, a title and a count badge, inflated from
 * item_category into the view itself. The three-argument constructor first reads the XML
 * attributes into fields. Only then does initView inflate the layout, bind the child views and
 * push those fields into them, so the stored values must be set before initView runs. setNum later
 * changes the badge's visibility and text at run time.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimedex.hxxt.R;

public class ItemCategoryView extends LinearLayout {
    @BindView(R.id.imageViewTop)
    ImageView imageViewTop;
    @BindView(R.id.text_title)
    TextView tvTitle;
    @BindView(R.id.tvNum)
    TextView tvNum;

    private int imageIconTop;
    private String titleTopText;

    private int tipVisibility;
    private int titleTextColor;

    public ItemCategoryView(Context context) {
        this(context, null);
    }

    public ItemCategoryView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public ItemCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources.Theme theme = context.getTheme();
        // getIndexCount and getIndex below visit only attributes that actually have a value. Each
        // case label is a position in the R.styleable.ItemCategoryView array, not a resource id.
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.ItemCategoryView, defStyleAttr, 0);
        // Set before the loop so the title keeps this grey when no colour attribute is given.
        titleTextColor = getResources().getColor(R.color.color_999);
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                case 1:
                    imageIconTop = ta.getResourceId(attr, R.mipmap.ic_launcher);
                    break;
                case 4:
                    titleTopText = ta.getString(attr);
                    break;
                case 3:
                    // The raw int goes straight to setVisibility in initView, so the attribute
                    // must hold 0 (VISIBLE), 4 (INVISIBLE) or 8 (GONE). If it is absent the field
                    // stays 0 and the badge shows.
                    tipVisibility = ta.getInt(attr, 0);
                    break;
                case 5:
                    // If the attribute is absent, titleTextColor keeps the default set above.
                    titleTextColor = ta.getColor(attr, getResources().getColor(R.color.color_999));
                    break;
            }
        }
        // Recycled once every attribute has been copied into fields; the array must not be read
        // after this.
        ta.recycle();
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.bg_white_f7_selector);
        LayoutInflater.from(context).inflate(R.layout.item_category, this, true);
        // Fills the three @BindView fields from the inflated children. The setters below would hit
        // null fields if this ran before inflate.
        ButterKnife.bind(this, this);
        imageViewTop.setImageResource(imageIconTop);
        tvTitle.setText(titleTopText);
        tvTitle.setTextColor(titleTextColor);
        tvNum.setVisibility(tipVisibility);
    }

    /**
     * 设置数字提示
     */
    public void setNum(int num) {
        // Skips the update when the badge field is null, so a call made before binding changes
        // nothing.
        if (tvNum == null) {
            return;
        }
        // Counts from 1 to 98 are shown as they are, 99 and above as "99+", and zero or negative
        // hides the badge. For example, 5 shows "5", 150 shows "99+" and 0 gives GONE.
        if (num > 0 && num < 99) {
            tvNum.setVisibility(VISIBLE);
            tvNum.setText(String.valueOf(num));
        } else if (num >= 99) {
            tvNum.setVisibility(VISIBLE);
            tvNum.setText("99+");
        } else {
            tvNum.setVisibility(GONE);
        }
    }
}
