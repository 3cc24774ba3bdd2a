/*
 * Adapts a list of image URLs to a grid. getView inflates a cell only when no recycled one is
 * given, then loads the URL at that position into the cell's drawee view.
 */
package com.mimedex.hxxt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Grid of a project's fund-use (invoice) images, one URL per cell. The list is held, not copied, so
 * grid positions match the list the caller opens for preview.
 */
public class FundPublicityAdapter extends BaseAdapter {

    private List<String> mImages;

    public FundPublicityAdapter(List<String> images) {
        this.mImages = images;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getItem and getView are never asked for a position.
        return mImages == null ? 0 : mImages.size();
    }

    @Override
    public String getItem(int position) {
        return mImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since the list has no ids of its own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled cells are reused, so the image is set on every call to replace the old
            // cell's picture.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image, parent, false);
        }
        SimpleDraweeView imageView = (SimpleDraweeView) convertView.findViewById(R.id.ivShow);
        imageView.setImageURI(getItem(position));
        return convertView;
    }
}
