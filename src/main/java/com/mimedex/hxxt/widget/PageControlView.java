/*
 * Draws a row of page-indicator dots as ImageViews, one of which shows the focus image for the
 * current page. Callers set the dot count and the two drawable ids, then call snapCurrentIndex,
 * which checks the ids and rebuilds every dot. When the count exceeds 30, dots are shown in
 * windows of 30 and the index is reduced modulo 30. Dot size and gap come from XML attributes or
 * setters, and hideTipView keeps the dots' layout space but leaves them without images.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mimedex.hxxt.R;

/**
 * <p>Description: 页面指示器,生成底端小圆点并设置其图片</p>
 */
public class PageControlView extends LinearLayout {

    /**
     * Window size: at most this many dots are shown at once when mCount is larger.
     */
    private static final int DEAULT_MAX_PAGESIZE = 30;
    private int mCount ;
    private Context mContext;
    private int mGap = 0;  //dot之间的间距
    private int mSize = 0; //dot尺寸 长 宽相同
    private boolean isBg = false; //是否设置成背景色

    /**
     * -1 marks an unset drawable id; snapCurrentIndex refuses to draw while either id is unset,
     * unless the dots are hidden.
     */
    private int mNormlImage = -1; //没有选中的时候
    private int mFocusImage = -1; // 选中的时候

    private boolean mHideView = false;//控制是否隐藏掉

    public PageControlView(Context context) {
        super(context);
        init(context);
    }

    public PageControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by position in the PageControlView styleable array, 0 for dot size
        // and 3 for gap; getDimension returns pixels, truncated here to int.
        TypedArray attris=context.obtainStyledAttributes(attrs,R.styleable.PageControlView);
        mGap = (int) attris.getDimension(3,0);
        mSize = (int) attris.getDimension(0,0);
        attris.recycle();
        init(context);
    }

    /**
     * The third argument is taken as the gap in pixels; no attributes are read, so mSize stays 0
     * with this constructor.
     */
    public PageControlView(Context context, AttributeSet attrs, int gap) {
        super(context, attrs);
        init(context);
        this.mGap = gap;
    }
    public void hideTipView(boolean isHide){
        mHideView = isHide;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void initImageSourceId(int normalImageId,int focusImageId){
        mNormlImage = normalImageId;
        mFocusImage = focusImageId;
    }

    public void setCount(int length,int contentLength){
        mCount = length;
    }
    public void setGap(int gap){
        mGap = gap;
    }

    public void isSetImageBg(boolean isbg){
        isBg = isbg;
    }

    /**
     * Throws ImageSourceNotInitException when dots are visible and either drawable id is still -1;
     * after hideTipView(true) the ids are not checked.
     */
    public void snapCurrentIndex(int currentIndex){
        if(!mHideView) {
            if (mNormlImage == -1 || mFocusImage == -1) {
                throw new ImageSourceNotInitException("plase init  image source id ..");
            }
        }
        generatePageControl(currentIndex);
    }

    private void init(Context context){
        mContext = context;
    }

    private void generatePageControl(int index){
        // Each call discards the old dots before building new ones, so repeated calls do not pile
        // up children.
        this.removeAllViews();

        if(mCount > DEAULT_MAX_PAGESIZE){
            // Chooses the last, partial window when the index's window number equals the count's.
            // Example with mCount 65: index 62 gives 62/30 = 2 = 65/30, so 65%30 = 5 dots are
            // drawn and dot 62%30 = 2 is focused. Index 40 gives 1, so a full window of 30 is
            // drawn with dot 10 focused.
            if(index / DEAULT_MAX_PAGESIZE == mCount / DEAULT_MAX_PAGESIZE){
                for(int i = 0;i< mCount%DEAULT_MAX_PAGESIZE;i++){
                    ImageView imageView = new ImageView(mContext);
                    // Each dot is mSize square with weight 1, so leftover space in the layout is
                    // shared equally among the dots, and the gap added on both sides puts
                    // neighbours 2 * mGap apart.
                    LayoutParams params = new LayoutParams(mSize,mSize,1f);
                    if(mGap != 0){
                        params.setMargins(mGap,0,mGap,0);
                    }
                    imageView.setLayoutParams(params);
                    if(index >=DEAULT_MAX_PAGESIZE){
                        index = index % DEAULT_MAX_PAGESIZE;
                    }
                    // When hidden, the ImageView is still added without an image, which keeps the
                    // dots' space in the layout.
                    if(!mHideView) {
                        if (index == i) {
                            imageView.setImageResource(mFocusImage);
                        } else {
                            imageView.setImageResource(mNormlImage);
                        }
                    }
                    this.addView(imageView);
                }
            }else{
                for(int i = 0; i< DEAULT_MAX_PAGESIZE; i++){
                    ImageView imageView = new ImageView(mContext);
                    LayoutParams params = new LayoutParams(mSize,mSize,1f);
                    if(mGap != 0){
                        params.setMargins(mGap,0,mGap,0);
                    }
                    imageView.setLayoutParams(params);
                    if(index >=DEAULT_MAX_PAGESIZE){
                        index = index % DEAULT_MAX_PAGESIZE;
                    }
                    if(!mHideView) {
                        if (index == i) {
                            // isBg sets the drawable as the view's background instead of its image
                            // content.
                            if (isBg) {
                                imageView.setBackgroundResource(mFocusImage);
                            } else {
                                imageView.setImageResource(mFocusImage);
                            }
                        } else {
                            if (isBg) {
                                imageView.setBackgroundResource(mNormlImage);
                            } else {
                                imageView.setImageResource(mNormlImage);
                            }
                        }
                    }
                    this.addView(imageView);
                }
            }
        }else{
            // With 30 dots or fewer the index is used as given; an index at or beyond mCount
            // focuses no dot.
            for(int i = 0;i< mCount;i++){
                ImageView imageView = new ImageView(mContext);
                LayoutParams params = new LayoutParams(mSize,mSize,1f);
                if(mGap != 0){
                    params.setMargins(mGap,0,mGap,0);
                }
                imageView.setLayoutParams(params);
                if(!mHideView) {
                    if (index == i) {
                        if (isBg) {
                            imageView.setBackgroundResource(mFocusImage);
                        } else {
                            imageView.setImageResource(mFocusImage);
                        }
                    } else {
                        if (isBg) {
                            imageView.setBackgroundResource(mNormlImage);
                        } else {
                            imageView.setImageResource(mNormlImage);
                        }
                    }
                }
                this.addView(imageView);
            }
        }
    }

    /**
     * Extends NullPointerException, so code that catches NullPointerException also catches this.
     */
    private class ImageSourceNotInitException extends NullPointerException{
        private static final long serialVersionUID = 1L;
        public ImageSourceNotInitException(String strError) {
            super(strError);
        }
    }

}
