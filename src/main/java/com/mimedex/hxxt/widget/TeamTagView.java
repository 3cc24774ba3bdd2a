/*
 * Shows up to four text tags in a row, plus separator views and an image label whose visibility
 * comes from a layout attribute. The constructors that take attributes inflate the layout, bind
 * the child views and collect them into arrays. setTagList then hides everything with
 * setAllTagGone and reveals one text per tag, plus the separator before each tag after the first.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.util.ListUtils;

import java.util.List;

public class TeamTagView extends LinearLayout {

    @BindView(R.id.text_tag0)
    TextView mTextTag0;
    @BindView(R.id.text_tag1)
    TextView mTextTag1;
    @BindView(R.id.text_tag2)
    TextView mTextTag2;
    @BindView(R.id.text_tag3)
    TextView mTextTag3;
    @BindView(R.id.view_tag0)
    View view0;
    @BindView(R.id.view_tag1)
    View view1;
    @BindView(R.id.view_tag2)
    View view2;
    @BindView(R.id.image_label)
    ImageView mImageLabel;

    /**
     * Tag text views in display order; slot i shows tags.get(i).
     */
    private TextView[] mTexts;
    /**
     * views[k] is made visible only when tag k+1 is shown, so there is one fewer separator than
     * texts.
     */
    private View views[];

    public TeamTagView(Context context) {
        super(context);
    }

    public TeamTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs, context);
    }

    public TeamTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs, context);
    }

    private void initViews(@Nullable AttributeSet attrs, Context context) {
        LayoutInflater.from(context).inflate(R.layout.team_tag_layout, this, true);
        ButterKnife.bind(this,this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TeamTagView);
        // The attribute value goes straight into setVisibility, so it must be VISIBLE (0),
        // INVISIBLE (4) or GONE (8); an absent attribute gives 0, which shows the image.
        int invisable = a.getInt(0, 0);
        mImageLabel.setVisibility(invisable);
        mTexts = new TextView[]{mTextTag0, mTextTag1, mTextTag2,mTextTag3};
        views = new View[]{view0, view1, view2};
    }

    public void setTagList(List<String> tags) {
        if (!ListUtils.isNotEmpty(tags)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Resetting first stops tags from a longer earlier list staying visible; e.g. 3 tags
            // show texts 0 to 2 and separators 0 and 1, leaving separator 2 hidden.
            setAllTagGone();
            for (int i = 0; i < tags.size(); i++) {
                mTexts[i].setVisibility(VISIBLE);
                mTexts[i].setText(tags.get(i));
                int viewPosition = i - 1;
                if (i > 0 && i < 4) {
                    views[viewPosition].setVisibility(VISIBLE);
                }
            }
        }
    }

    private void setAllTagGone() {
        for (TextView textView :
                mTexts) {
            textView.setVisibility(GONE);
        }
        for (View view :
                views) {
            view.setVisibility(GONE);
        }
    }

}
