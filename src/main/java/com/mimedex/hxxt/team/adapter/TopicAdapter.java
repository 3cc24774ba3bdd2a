/*
 * Lists topic posts, with each row inflated from notice_item into a ViewHolder. Binding fills the
 * avatar, author, time, text and the favour, collect and comment counts, then builds a thumbnail
 * URL for each content image and hands the list to a BannerImageAdapter on the photo grid. The
 * holder registers itself as the grid's click listener when it is constructed. A thumbnail tap
 * opens PhotoBrowseActivity with the full image URLs kept by the last bind and the on-screen rects
 * of the thumbnails. When onItemClickListener is set, a touch listener turns any press released
 * within 200 ms into an item click.
 */
package com.mimedex.hxxt.team.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.PhotoInfo;
import com.mimedex.hxxt.bean.res.Res137028;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.activity.PhotoBrowseActivity;
import com.mimedex.hxxt.volunteer.adapter.BannerImageAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.LinkedList;
import java.util.List;

import razerdp.github.com.widget.PhotoContents;

/**
 * Desc 话题adapter
 */
public class TopicAdapter extends BaseListAdapter<Res137028.VolunteerTopicInfoNew, RecyclerView.ViewHolder> {

    /**
     * Replaced with a new adapter on every bind that has images, and shared by all holders, so it
     * only refers to the last such row.
     */
    private BannerImageAdapter photoAdapter;

    public TopicAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders only come from createNoticeHolder, so the cast holds.
        bindNoticeHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoticeHolder(parent, viewType);
    }

    public ViewHolder createNoticeHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.notice_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindNoticeHolder(ViewHolder holder, int position) {
        holder.bindNotice(position);
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView recyclerView) {
        // Hides the divider for the first row only.
        return position == 0 ? true : false;
    }

    /**
     * Non-static so it can reach the adapter's mList and photoAdapter.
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
        @BindView(R.id.text_fav)
        TextView mTextFav;
        @BindView(R.id.text_collect)
        TextView mTextCollect;
        @BindView(R.id.text_comment)
        TextView mTextComment;

        /**
         * Points at the bound item's image list. Thumbnails are built from it one-to-one, so a
         * thumbnail position is also the index of its full URL.
         */
        private List<String> imageUrls;
        /**
         * Kept for the holder's lifetime and cleared at the start of each bind.
         */
        private List<String> thumbnailUrls = new LinkedList<>();

        /**
         * Time of the last ACTION_DOWN, compared on ACTION_UP to detect a short tap.
         */
        private long lastTouchDownTime = 0;

        public ViewHolder(View itemView) {
            super(itemView);
            // photoContents must already be bound by the base constructor, or this call fails with
            // a null reference.
            photoContents.setmOnItemClickListener(this);
        }

        @Override
        public void onItemClick(ImageView imageView, int position) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.urls = imageUrls;
            photoInfo.position = position;
            photoInfo.localRects = photoContents.getContentViewsDrawableRects();
            // The adapter's context must be an Activity, or this cast throws ClassCastException.
            PhotoBrowseActivity.startPhotoBrowseActivity((Activity) context, photoInfo);
        }

        public void bindNotice(final int position) {
            // The position must be a valid index into mList.
            final Res137028.VolunteerTopicInfoNew info = mList.get(position);
            if (info != null) {
                header.setImageURI(info.photoImage);
                mTextName.setText(info.ownerName);
                mTextDate.setText(info.publishTime);
                mTextOperation.setText("????");
                mTextContent.setText(info.content);
                mTextCollect.setText(String.valueOf(info.collectionCount));
                mTextComment.setText(String.valueOf(info.commentCount));
                mTextFav.setText(String.valueOf(info.favorCount));

                // The list is cleared before refilling, so a recycled holder does not keep the
                // previous topic's thumbnails.
                thumbnailUrls.clear();
                imageUrls = info.contentImageList;
                if (ListUtils.isNotEmpty(imageUrls)) {
                    for (String url : imageUrls) {
                        // Each full image URL becomes a thumbnail URL for 360 by 240, in the same
                        // order.
                        String thumbnailUrl = DialogUtils.thumbnailUrl(url, 360, 240);
                        thumbnailUrls.add(thumbnailUrl);
                    }
                }
                // Three images give three thumbnails and show the grid. A null or empty image list
                // hides the whole content layout.
                if (ListUtils.isNotEmpty(thumbnailUrls)) {
                    mLayoutContent.setVisibility(View.VISIBLE);
                    photoAdapter = new BannerImageAdapter(context, thumbnailUrls);
                    photoContents.setAdapter(photoAdapter);
                } else {
                    mLayoutContent.setVisibility(View.GONE);
                }
                if (onItemClickListener != null) {
                    // Returning true consumes every touch event, so a tap is recognised only by
                    // elapsed time. A press at t with release at t+150 ms counts as a click;
                    // release at t+250 ms does nothing.
                    itemView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_UP:
                                    long time = System.currentTimeMillis();
                                    long stayTime = time - lastTouchDownTime;
                                    if (stayTime < 200) {//轻触
                                        onItemClickListener.onItemClick(view, position, info);
                                    }
                                    break;
                                case MotionEvent.ACTION_DOWN:
                                    lastTouchDownTime = System.currentTimeMillis();
                                    break;
                            }
                            return true;
                        }
                    });
                }
            }
        }
    }
}
