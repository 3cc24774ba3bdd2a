/*
 * Shows a list of volunteer notifications, each with the owner's photo, name, publish time, text
 * and an optional grid of images. onCreateViewHolder inflates notice_item, and onBindViewHolder
 * hands the position to ViewHolder.bindData, which reads the entry from mList kept by
 * BaseListAdapter. Tapping a grid image opens PhotoBrowseActivity with that row's image URLs, the
 * tapped index and the on-screen rects of the grid images. Every holder writes to the single
 * adapter-level photoAdapter field.
 */
package com.mimedex.hxxt.team.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.PhotoInfo;
import com.mimedex.hxxt.bean.res.Res137036;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.activity.PhotoBrowseActivity;
import com.mimedex.hxxt.volunteer.adapter.BannerImageAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import razerdp.github.com.widget.PhotoContents;

public class NoticeAdapter extends BaseListAdapter<Res137036.VolunteerNotificationInfo, NoticeAdapter.ViewHolder> {
    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.notice_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bindData(position);
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Only the first row, at position 0, has its divider hidden.
        return 0 == position;
    }

    /**
     * Acts as its own grid click listener, so a tap always reads the imageUrls of the row this
     * holder last bound.
     */
    public class ViewHolder extends BaseViewHolder implements PhotoContents.OnItemClickListener {
        @BindView(R.id.header_view)
        SimpleDraweeView header;
        @BindView(R.id.text_name)
        TextView mTextName;
        @BindView(R.id.text_date)
        TextView mTextDate;
        @BindView(R.id.text_operation)
        TextView mTextOperation;
        @BindView(R.id.text_content)
        TextView mTextContent;
        @BindView(R.id.photocontents)
        PhotoContents photoContents;
        @BindView(R.id.content)
        RelativeLayout mLayoutContent;
        @BindView(R.id.layout_bottom)
        LinearLayout mLayout;
        /**
         * Set on every bindData call with a non-null entry, and read later when a grid image is
         * tapped.
         */
        private List<String> imageUrls;

        public ViewHolder(View itemView) {
            super(itemView);
            // photoContents must already be set when super returns, or this call throws a
            // NullPointerException.
            photoContents.setmOnItemClickListener(this);
        }

        @Override
        public void onItemClick(ImageView view, int itemPosition) {
            PhotoInfo info = new PhotoInfo();
            info.urls = imageUrls;
            info.position = itemPosition;
            info.localRects = photoContents.getContentViewsDrawableRects();
            // The adapter's context is cast to Activity, so the adapter must be built with an
            // Activity context.
            PhotoBrowseActivity.startPhotoBrowseActivity((Activity) context, info);
        }

        public void bindData(final int position) {
            // The bottom layout is hidden on every bind, and nothing in this adapter shows it
            // again.
            mLayout.setVisibility(View.GONE);
            final Res137036.VolunteerNotificationInfo info = mList.get(position);
            // For a null entry none of the views are touched, so a recycled row keeps the content
            // it showed before.
            if (null != info) {
                header.setImageURI(info.ownerphotoImage);
                mTextName.setText(info.ownerName);
                mTextDate.setText(info.publishTime);
                mTextOperation.setText("????");
                mTextContent.setText(info.content);
                imageUrls = info.contentImageList;
                // The image area is shown only for a non-empty list, e.g. three URLs show the grid
                // while zero or null hides it, so a recycled row cannot show another row's images.
                if (ListUtils.isNotEmpty(imageUrls)) {
                    mLayoutContent.setVisibility(View.VISIBLE);
                    // A fresh BannerImageAdapter is built on each bind with images and also stored
                    // in the shared field.
                    photoAdapter = new BannerImageAdapter(context, imageUrls);
                    photoContents.setAdapter(photoAdapter);
                } else {
                    mLayoutContent.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shared by all holders; it holds the grid adapter of whichever row with images was bound most
     * recently.
     */
    private BannerImageAdapter photoAdapter;
}
