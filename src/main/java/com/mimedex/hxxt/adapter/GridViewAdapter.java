/*
 * Adapts progress image beans to a grid of drawee cells. Each cell reads the imageUrl of its bean,
 * and a null bean gives a null URI instead of an exception.
 */
package com.mimedex.hxxt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.IProjectProgressStateImage;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Grid of a project's progress images, loaded by URL. The list is held, not copied, so the caller
 * refreshes the grid after changing it.
 */
public class GridViewAdapter extends BaseAdapter {

    private List<IProjectProgressStateImage> mList;

    public GridViewAdapter(List<IProjectProgressStateImage> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getItem is never called on it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public IProjectProgressStateImage getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; the beans' own id field is not used here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A fresh cell is inflated only when there is none to reuse; the image is set on every
            // call, so a reused cell does not keep its old picture.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image, parent, false);
        }
        SimpleDraweeView imageView = (SimpleDraweeView) convertView.findViewById(R.id.ivShow);
        IProjectProgressStateImage image = getItem(position);
        // A null bean passes a null URI rather than failing on the field read.
        imageView.setImageURI(image == null ? null : image.imageUrl);
        return convertView;
    }
}
