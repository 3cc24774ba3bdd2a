/*
 * Inflates an icon-and-text layout, applies the styled attributes, builds a scale animation once,
 * and registers an internal click listener. That listener plays the animation when the
 * showAnimation attribute is set, then notifies the OnItemClickListener. plusOne and minusOne
 * treat the text as an integer counter. Calling setOnClickListener from outside replaces the
 * internal listener, which drops both the animation and the item callback.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedex.hxxt.R;

/**
 * @describe 图标加文字的组合控件，点击时可播放缩放动画
 */
public class IconTextView extends LinearLayout {
    private ImageView mIcon;
    private TextView mText;
    /**
     * Built once in buildAnima and reused on every click.
     */
    private ScaleAnimation mScaleAnimation;
    /**
     * Assigned after initView returns, so setIcon(int) can only rely on it once a constructor has
     * finished.
     */
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Read from attribute index 1; it defaults to false, which means no animation.
     */
    private boolean showAnimation;

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // This constructor and the style constructor inflate the layout and read attributes. The
        // one-argument constructor delegates here.
        initView(context, attrs);
        this.context = context;
    }

    public IconTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
        this.context = context;
    }

    private void initView(Context context, AttributeSet attrs) {
        // With this as the root, View.inflate attaches the layout and returns this view, so the
        // lookups search its children.
        View root = View.inflate(context, R.layout.icon_text_item, this);
        mIcon = (ImageView) root.findViewById(R.id.icon_like);
        mText = (TextView) root.findViewById(R.id.text_);
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.IconTextView);
        showAnimation = attributes.getBoolean(1, false);
        Drawable icon = attributes.getDrawable(0);
        int text_color = attributes.getColor(3,
                ContextCompat.getColor(context, R.color.color_898989));
        // The default is 13sp converted to pixels, e.g. 26px at a scale factor of 2. Passing
        // COMPLEX_UNIT_PX to setTextSize keeps the size from being scaled a second time.
        int text_size = attributes.getDimensionPixelSize(4,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        String text = attributes.getString(2);

        // A null icon leaves whatever drawable the inflated layout already set.
        if (icon != null) {
            mIcon.setImageDrawable(icon);
        }

        mText.setText(text);
        mText.setTextColor(text_color);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);

        buildAnima();
        // Field initializers run before the constructor body that calls initView, so
        // onClickListener is already non-null here.
        setOnClickListener(onClickListener);
        attributes.recycle();
    }

    public void setText(String text) {
        mText.setText(text);
    }

    /**
     * Empty text becomes "1" and "41" becomes "42". Text that is not an integer makes
     * Integer.parseInt throw NumberFormatException.
     */
    public void plusOne() {
        String text = mText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            text = "1";
        } else {
            text = Integer.parseInt(text) + 1 + "";
        }
        mText.setText(text);

    }

    /**
     * Floors at zero: empty text or "0" gives "0", "-3" gives "0", and "5" gives "4".
     */
    public void minusOne() {
        String text = mText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            text = "0";
        } else {
            int click = Integer.parseInt(text);
            if (click > 0) {
                text = --click + "";
            } else {
                text = "0";
            }
        }
        mText.setText(text);
    }

    public void setIcon(Drawable icon) {
        mIcon.setImageDrawable(icon);
    }

    /**
     * 按资源 id 设置图标
     */
    public void setIcon(int id) {
        mIcon.setImageDrawable(ContextCompat.getDrawable(context, id));
    }

    /**
     * 点击时播放缩放动画并通知监听器
     */
    View.OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // clearAnimation stops any running pulse first, so a quick second tap restarts it from
            // scale 1.
            if (showAnimation) {
                IconTextView.this.clearAnimation();
                IconTextView.this.startAnimation(mScaleAnimation);
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick();
            }
        }
    };

    private void buildAnima() {
        // Scales both axes from 1.0 to 1.5 around the view's centre (pivot 0.5 relative to self).
        mScaleAnimation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mScaleAnimation.setDuration(300);
        // With sin(input·π) the scale peaks at 1.5 at 150ms and returns to 1.0 at 300ms, so the
        // view pulses and ends at its normal size.
        mScaleAnimation.setInterpolator(new SpringInterPolator());
        mScaleAnimation.setFillAfter(false);

        mScaleAnimation.setAnimationListener(new ScaleAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Extends LinearInterpolator but overrides getInterpolation completely, so none of the linear
     * behaviour is used.
     */
    class SpringInterPolator extends LinearInterpolator {

        public SpringInterPolator() {
        }

        @Override
        public float getInterpolation(float input) {
            // Gives 0 at input 0 and 1, and 1 at input 0.5.
            return (float) Math.sin(input * Math.PI);//正弦波波形
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Fired on every click, after the animation (if enabled) has been started.
     */
    public interface OnItemClickListener {
        void onItemClick();
    }
}
