/*
 * Feeds a grid of picked images, given as local paths or http URLs, and while the count is not
 * exactly six it appends one extra cell that shows an add button. setList decides whether that
 * cell exists. getCount, getItem, getItemViewType and getView all test the same condition,
 * isShowAddIcon together with position == mList.size(), so whenever the extra cell is shown it is
 * the last one. Photo cells reuse recycled views through a holder kept in the view tag. The add
 * cell is inflated anew on each call and forwards taps to the listener set through setmListener.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MutiImageSelectAdapter extends BaseAdapter {
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_UNNORMAL = 1;
    private List<String> mList = new ArrayList<>();
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Starts false with the one-argument constructor, so no add cell shows until setList or the
     * two-argument constructor turns it on.
     */
    boolean isShowAddIcon; //如果没到6张图，就显示+号



    public MutiImageSelectAdapter(Context mContext) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    public MutiImageSelectAdapter(Context mContext , boolean isShowAddIcon) {
        this.mContext = mContext;
        this.isShowAddIcon = isShowAddIcon;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override public int getCount() {
        // Example: four paths with the add cell shown give five cells, positions 0 to 3 for photos
        // and 4 for the add button.
        return isShowAddIcon ? mList.size() + 1 : mList.size();
    }

    /**
     * A null list clears the held list and leaves only the add cell. Any other list replaces the
     * held one by reference, and the add cell is hidden only when it holds exactly six entries;
     * five or seven both keep it.
     */
    public void setList(List<String> mList) {
        if (mList == null) {
            isShowAddIcon = true;
            this.mList.clear();
            notifyDataSetChanged();
        } else {
            if (mList.size() == 6) {
                isShowAddIcon = false;
            } else {
                isShowAddIcon = true;
            }
            this.mList = mList;
            notifyDataSetChanged();
        }
    }

    @Override public String getItem(int i) {
        // Returns null for the add cell, so callers must check the position before treating the
        // result as a path.
        return isShowAddIcon ? i == mList.size() ? null : mList.get(i) : mList.get(i);
    }

    @Override public long getItemId(int i) {
        return 0;
    }

    @Override public int getViewTypeCount() {
        return 2;
    }

    /**
     * Two view types keep the list from handing a recycled add-button view to a photo cell or the
     * reverse, which the holder cast in getView relies on.
     */
    @Override public int getItemViewType(int position) {
        int viewType = TYPE_NORMAL;
        if (!isShowAddIcon) {
            return viewType;
        }
        if (position == mList.size()) {
            viewType = TYPE_UNNORMAL;
        }
        return viewType;
    }

    @Override public View getView(int i, View view, ViewGroup viewGroup) {
        if (isShowAddIcon && i == mList.size()) {
            view = mLayoutInflater.inflate(R.layout.muti_item, viewGroup, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAddClick();
                    }
                }
            });
        } else {
            GridViewCaseAdapter.ItemViewHolder holder;
            if (view == null) {
                view = mLayoutInflater.inflate(R.layout.item_case_grid_view, viewGroup, false);
                holder = new GridViewCaseAdapter.ItemViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (GridViewCaseAdapter.ItemViewHolder) view.getTag();
            }
            // The caption view is hidden in every photo cell.
            holder.textView.setVisibility(View.GONE);
            // Strings starting with http go to the image view as a URI; anything else is read as a
            // local file path.
            if (getItem(i).startsWith("http")) {
                Uri uri = Uri.parse(getItem(i));
                holder.imageView.setImageURI(uri);
            } else {
                // Local files are decoded at 300 by 300, center-cropped, in RGB_565, with a
                // placeholder while loading; the tag lets Picasso pause or cancel all requests
                // carrying it together.
                com.squareup.picasso.Picasso.with(mContext)
                        .load(new File(getItem(i)))
                        .noFade().config(Bitmap.Config.RGB_565).placeholder(R.mipmap.icon_picture_default_square)
                        .tag("me.nereo.multi_image_selector.MultiImageSelectorFragment")
                        .resize(300, 300)
                        .centerCrop()
                        .into(holder.imageView);
            }
        }

        return view;
    }


    /**
     * Holds the image and text views found by id in a cell.
     */
    static class ItemHolder {
        SimpleDraweeView image;
        TextView text;


        ItemHolder(View view) {
            image = (SimpleDraweeView) view.findViewById(R.id.ivShow);
            text = (TextView) view.findViewById(R.id.tvText);

        }
    }


    /**
     * Receives onAddClick when the add cell is tapped; while null, taps on that cell do nothing.
     */
    private GridViewCaseAdapter.OnAddClickListener mListener;


    public void setmListener(GridViewCaseAdapter.OnAddClickListener mListener) {
        this.mListener = mListener;
    }


    public interface AddIconListener {
        void onAddIconClick();
    }
}
