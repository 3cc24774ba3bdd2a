/*
 * Shows text clipped to three lines and expands or collapses it with a height animation when the
 * whole view is tapped. initView inflates text_more and sets the starting three-line height. It
 * also posts a check that reveals the see-all label only when the text runs past three lines, and
 * installs the click handler. Each tap flips an expanded flag kept inside the listener and
 * animates the text height to the full or three-line height. It fades the see-all label out or in
 * to match.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedex.hxxt.R;

public class MoreTextView extends LinearLayout{
    private TextView mTextSeeAll;
    private TextView mTextView;
    private ImageView imageView;
    /**
     * maxLine sets both the collapsed height and the line count above which see-all appears.
     */
    private int maxLine = 3;
    private int defaultLine = 3;

    public MoreTextView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initView(context);
    }

    public MoreTextView(Context context) {
        this(context, null);
    }

    public MoreTextView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.RIGHT);
        View view =  LayoutInflater.from(context).inflate(R.layout.text_more, this, true);
        mTextView = (TextView) view.findViewById(R.id.text_view);
        imageView = (ImageView) view.findViewById(R.id.imRotate);
        mTextSeeAll = (TextView) view.findViewById(R.id.detail_see_all);

        // Posted so that it runs after layout, when getLineCount reflects the measured text.
        post(new Runnable() {
            @Override
            public void run() {
                mTextSeeAll.setVisibility(mTextView.getLineCount() > maxLine ? VISIBLE : GONE);
            }
        });

        // Before layout getHeight() is 0, so this makes the height exactly three lines; with a
        // line height of 40 px that is 120 px.
        mTextView.setHeight(mTextView.getLineHeight() * maxLine - mTextView.getHeight());
        mTextSeeAll.setAlpha(1.0f);
        bindListener();
    }


    protected void bindListener() {
        setOnClickListener(new OnClickListener() {

            // Starts false, so the first tap expands.
            boolean isExpand;

            @Override
            public void onClick(View v) {
                isExpand = !isExpand;
                // Stops a running height animation, so a new tap starts from whatever height was
                // reached so far.
                mTextView.clearAnimation();
                final int startValue = mTextView.getHeight();
                final int deltaValue;
                if (isExpand) {
                    // The target is the full text height. With 7 lines of 40 px and a start of 120
                    // px, the delta is 160 and the view grows to 280 px.
                    deltaValue = mTextView.getLineHeight() * mTextView.getLineCount() - startValue;
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation.setDuration(350);
                    // setFillAfter keeps the label at its end alpha, so it stays hidden while
                    // expanded and visible once collapsed.
                    alphaAnimation.setFillAfter(true);
                    mTextSeeAll.startAnimation(alphaAnimation);
                } else {
                    // Collapsing from 280 px with 40 px lines gives 120 - 280 = -160, which
                    // shrinks the view back to three lines.
                    deltaValue = mTextView.getLineHeight() * maxLine - startValue;
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnimation.setDuration(350);
                    alphaAnimation.setFillAfter(true);
                    mTextSeeAll.startAnimation(alphaAnimation);
                }
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        // interpolatedTime runs from 0 to 1 over 350 ms, moving the height from
                        // startValue to startValue plus deltaValue.
                        mTextView.setHeight((int) (startValue + deltaValue *
                                interpolatedTime));
                    }
                };
                animation.setDuration(350);
                mTextView.startAnimation(animation);
            }
        });
    }


    public void setText(String str) {
        // Null when the inflated layout has no text_view; in that case the call does nothing.
        if (mTextView != null){
            mTextView.setText(str);
        }
    }
}
