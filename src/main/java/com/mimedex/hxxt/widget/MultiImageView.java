/*
 * Fills a vertical list of full-width images from a list of URLs. setImageUrls discards the
 * current children. For each URL it creates a ResizableImageView that fills the parent width with
 * wrapped height, starts a Glide load into it and appends it in list order.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class MultiImageView extends LinearLayout {

    private Context context;
    String url = "http://upload-images.jianshu.io/upload_images/2305435-4cc062c9b4dd3846";

    public MultiImageView(Context context) {
        super(context);
        this.context = context;
    }

    public MultiImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        clearFocus();
    }

    public MultiImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setImageUrls(Context context, List<String> imgUrls) {
        // When isNotEmpty returns false, nothing is removed and the previous images remain.
        if (ListUtils.isNotEmpty(imgUrls)) {
            removeAllViews();
            int index = 0;
            for (String imgUrl : imgUrls) {
                // index only numbers entries from 1 for the log line.
                index = index + 1;
                LogUtils.log(imgUrl + "  " + index);
                ResizableImageView imageView = new ResizableImageView(context);
                // FIT_XY stretches each picture to the view's bounds.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                // Glide.with uses the context passed in, not the stored field. The image arrives
                // asynchronously, after the view has already been added.
                Glide.with(context).load(imgUrl).into(imageView);
                addView(imageView);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
