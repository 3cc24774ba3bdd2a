/*
 * Shows a grid of images from a list of strings, with an optional trailing "add" cell that reports
 * clicks to an OnAddClickListener. setList and appendList store the strings and set isShowAddIcon
 * by comparing the image count with maxCount. getCount, getItemViewType, getItem and getView all
 * use that flag and treat position == mList.size() as the add cell. Strings starting with "http"
 * load through the drawee view's URI. Any other string is read as a local file path and loaded
 * with Picasso.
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
import com.mimedex.hxxt.util.DialogUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridViewCaseAdapter extends BaseAdapter {
    private static final int TYPE_NORMAL = 0;//普通图片的布局方式
    private static final int TYPE_UNNORMAL = 1;//加号键的布局方式
    private static final int PHOTO_MAX_COUNT = 9;

    /**
     * Applies to both the add cell's label and each image cell's label.
     */
    boolean isShowBottomText = true;
    /**
     * When true there is one extra cell after the images, at index mList.size().
     */
    boolean isShowAddIcon;
    private OnAddClickListener mListener;

    public interface OnAddClickListener {

        void onAddClick();

    }

    static class ItemViewHolder {
        SimpleDraweeView imageView;
        TextView textView;

        ItemViewHolder(View view) {
            imageView = (SimpleDraweeView) view.findViewById(R.id.ivShow);
            textView = (TextView) view.findViewById(R.id.tvText);
        }
    }

    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    private List<String> mList;

    @Override
    public int getCount() {
        // For example, 3 images with the add icon shown give 4 cells, and the last one is the add
        // cell.
        return isShowAddIcon ? mList.size() + 1 : mList.size();
    }

    public GridViewCaseAdapter(Context mContext) {
        mList = new ArrayList<>();
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);

    }

    public GridViewCaseAdapter(Context mContext, boolean isShowAddIcon) {
        mList = new ArrayList<>();
        this.mContext = mContext;
        this.isShowAddIcon = isShowAddIcon;
        mLayoutInflater = LayoutInflater.from(mContext);

    }

    public GridViewCaseAdapter(Context mContext, boolean isShowAddIcon, boolean isShowBottomText) {
        this(mContext, isShowAddIcon);
        this.isShowBottomText = isShowBottomText;

    }

    /**
     * Image limit that setList and appendList compare against to decide whether the add cell stays
     * visible.
     */
    private int maxCount = PHOTO_MAX_COUNT;

    public GridViewCaseAdapter(Context mContext, boolean isShowAddIcon, boolean isShowBottomText, int maxCount) {
        this(mContext, isShowAddIcon, isShowBottomText);
        this.maxCount = maxCount;
    }

    /**
     * Keeps a reference to the caller's list rather than copying it. With maxCount 9, a list of 9
     * hides the add cell and a list of 8 shows it. Null empties the current list and shows the add
     * cell.
     */
    public void setList(List<String> mList) {
        if (mList == null) {
            isShowAddIcon = true;
            this.mList.clear();
        } else {
            if (mList.size() == maxCount) {
                isShowAddIcon = false;
            } else {
                isShowAddIcon = true;
            }
            this.mList = mList;
            notifyDataSetChanged();
        }
    }

    public void appendList(List<String> mList) {
        if (isShowAddIcon) {//如果显示“添加照片”按钮,要看添加后的图片是否达到上限
            // While the add cell is shown, getCount() - 1 is the current image count. For example,
            // 6 current images plus 3 new ones equals 9, so the add cell is hidden. It is hidden
            // only when the total equals maxCount exactly.
            if (getCount() - 1 + mList.size() == maxCount) {
                isShowAddIcon = false;
            }
        }
        // Appends to whatever list is held, which after setList is the caller's own list.
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    public List<String> getList() {
        return mList;
    }


    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Using two view types keeps a recycled add-cell view from being handed to the image
        // branch, which casts the view's tag to ItemViewHolder.
        return isShowAddIcon && position == mList.size() ? TYPE_UNNORMAL : TYPE_NORMAL;
    }

    @Override
    public String getItem(int position) {

        // Returns null for the add cell, so only image positions may be dereferenced.
        return isShowAddIcon ?
                position == mList.size() ? null : mList.get(position) : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The add cell is inflated fresh every time and never given a holder tag. The separate
        // view type keeps it out of the image branch's recycling.
        if (isShowAddIcon && position == mList.size()) {

            convertView = mLayoutInflater.inflate(R.layout.item_grid_view_add_other, parent, false);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAddClick();
                    }
                }
            });

            TextView textView = (TextView) convertView.findViewById(R.id.tvText);
            textView.setVisibility(isShowBottomText ? View.VISIBLE : View.GONE);

        } else {
            ItemViewHolder holder;
            // The holder is created once per inflated view and stored in its tag, so recycled
            // views skip the findViewById lookups.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_case_grid_view_other, parent, false);
                holder = new ItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            holder.textView.setVisibility(isShowBottomText ? View.VISIBLE : View.GONE);
            // Matches both "http" and "https" strings, which go to the drawee view. Everything
            // else is treated as a file path.
            if (getItem(position).startsWith("http")) {
                Uri uri = Uri.parse(getItem(position));
                holder.imageView.setImageURI(uri);
            } else {
                // Loads the local file resized and center-cropped to 67dp square in RGB_565, to
                // limit bitmap memory, and shows the default picture until loading finishes.
                Picasso.with(mContext).load(new File(getItem(position))).noFade().config(Bitmap.Config.RGB_565).placeholder(R.mipmap.icon_picture_default_square).tag("me.nereo.multi_image_selector.MultiImageSelectorFragment").resize((int) DialogUtils.dp2px(mContext, 67), (int) DialogUtils.dp2px(mContext, 67)).centerCrop().into(holder.imageView);
            }
        }

        return convertView;
    }

    private int type = TYPE_UNNORMAL;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The listener is called only from the add cell. While it is null, clicks on that cell do
     * nothing.
     */
    public void setmListener(OnAddClickListener mListener) {
        this.mListener = mListener;
    }

}
