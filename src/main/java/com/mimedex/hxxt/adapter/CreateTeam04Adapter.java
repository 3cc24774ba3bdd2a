/*
 * Feeds a picture grid that shows the chosen images plus a trailing add tile while fewer than nine
 * are set. setList decides whether the add tile exists. getCount, getItem, getItemViewType and
 * getView all treat the index equal to the list size as that tile while it is shown. Remote images
 * load by URI into the drawee view, local file paths load through Picasso, and a tap on the add
 * tile calls the registered add listener.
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

public class CreateTeam04Adapter extends BaseAdapter {

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_UNNORMAL = 1;// 不是正常的布局
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<String> mList = new ArrayList<>();
    /**
     * False only after a list of exactly nine is set; while true, the grid has one extra cell at
     * the end.
     */
    private boolean isShowAddIcon = true;

    public CreateTeam04Adapter(Context context) {
        mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // With 3 images and the add tile the grid has 4 cells; with 9 images it has 9.
        return (isShowAddIcon? mList.size() + 1 : mList.size());
    }

    public void setList(List<String> list) {
        if (list == null) {
            isShowAddIcon = true;
            mList.clear();
            notifyDataSetChanged();
        } else {
            // Exactly nine images hides the add tile; any other size shows it.
            if(list.size() == 9){
                isShowAddIcon = false;
            }else {
                isShowAddIcon = true;
            }
            mList = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public String getItem(int position) {
        // Returns null for the add tile cell and the stored path otherwise.
        return (isShowAddIcon ? (position == mList.size() ? null : mList.get(position)) : mList.get(position));
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public int getItemViewType(int position) {
        // add
        int p = 0;
        // The add tile is type 1 and every image cell is type 0; p stays 0 unless the tile's index
        // is reached.
        return isShowAddIcon ? (position == mList.size() ? (p = 1) : p) : p;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (isShowAddIcon && position == mList.size()) {
            // The add tile is inflated fresh each time rather than reusing convertView, so it
            // never carries an image holder tag.
            convertView = mLayoutInflater.inflate(R.layout.item_grid_create_add, parent, false);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onAddClick();
                    }
                }
            });
        } else {
            ItemHolder item;
            // Image cells keep their holder in the view's tag so recycled views skip the id
            // lookups.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_grid_create, parent, false);
                item = new ItemHolder(convertView);
                convertView.setTag(item);
            } else {
                item = (ItemHolder) convertView.getTag();
            }
            // Paths starting with "http" go to the drawee view as URIs. Anything else is read as a
            // local file, decoded as RGB_565, and resized and centre-cropped to an 80dp square.
            if(getItem(position).startsWith("http")){
                Uri uri = Uri.parse(getItem(position));
                item.imageView.setImageURI(uri);
            }else {
                Picasso.with(mContext).load(new File(getItem(position))).noFade().config(Bitmap
                        .Config.RGB_565).placeholder(R.mipmap.icon_picture_default_square)//加载时默认图片
                        .tag("me.nereo.multi_image_selector.MultiImageSelectorFragment")
                        .resize((int) DialogUtils.dpToPx(mContext, 80), (int) DialogUtils.dpToPx(mContext, 80)).centerCrop()
                        .into(item.imageView);
            }
        }
        return convertView;
    }

    static class ItemHolder {
        SimpleDraweeView imageView;
        TextView textView;

        ItemHolder(View view) {
            imageView = (SimpleDraweeView) view.findViewById(R.id.ivShow);
            textView = (TextView) view.findViewById(R.id.tvText);
        }
    }

    private OnAddClickListener mListener;

    public void setmListener(OnAddClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

}
