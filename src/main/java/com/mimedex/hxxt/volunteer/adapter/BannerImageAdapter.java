/*
 * Feeds a list of image URLs into a photo-contents view. onCreateView reuses the ImageView it is
 * given, or builds a center-cropped ForceClickImageView when none is passed. onBindData loads the
 * URL at that position into the view with Glide, and getCount says how many cells to show.
 * setImageUrls replaces the contents in place and then asks the base adapter to refresh.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.widget.ForceClickImageView;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 图片adapter
 */

public class BannerImageAdapter extends razerdp.github.com.widget.adapter.PhotoContentsBaseAdapter {
    /**
     * This is the list object passed to the constructor, so setImageUrls changes the caller's list
     * as well.
     */
    private List<String> imageUrls;
    private Context context;

    public BannerImageAdapter(Context context, List<String> urls) {
        this.context = context;
        this.imageUrls = urls;
    }

    @Override
    public ImageView onCreateView(ImageView convertView, ViewGroup parent, int position) {
        if (convertView == null) {
            convertView = new ForceClickImageView(context);
            convertView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        return convertView;
    }

    @Override
    public void onBindData(int position, @NonNull ImageView imageView) {
        Glide.with(context).load(imageUrls.get(position)).into(imageView);
    }

    @Override
    public int getCount() {
        // Returns 0 unless ListUtils.isNotEmpty accepts the list, so imageUrls.get is not reached
        // for a list it rejects.
        return ListUtils.isNotEmpty(imageUrls) ? imageUrls.size() : 0;
    }

    public void setImageUrls(List<String> imageUrls) {
        // Clearing before addAll makes the new URLs replace the old ones rather than add to them;
        // the stored list must be non-null and mutable.
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);
        notifyDataChanged();
    }
}
