/*
 * Shows team topic posts in a RecyclerView, one pg_notice_item row for each
 * Res139020.VolunteerCharityAreaTopic in the inherited mList. onCreateViewHolder and
 * onBindViewHolder only forward to createPGTopicHolder and bindHolder. bindHolder fills a
 * PGTopicHolder with the logo, an icon-prefixed name line, the date, the text, three counters and
 * a grid of image thumbnails. Tapping the logo opens the team's news page, a quick tap on the row
 * goes to the inherited onItemClickListener, and tapping a thumbnail opens the photo browser. The
 * name builder, photo adapter and press start time are fields shared by every row.
 */
package com.mimedex.hxxt.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.PhotoInfo;
import com.mimedex.hxxt.bean.res.Res139020;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.activity.PhotoBrowseActivity;
import com.mimedex.hxxt.volunteer.activity.TeamNewsActivity;
import com.mimedex.hxxt.volunteer.adapter.BannerImageAdapter;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.widget.IconSpan;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import razerdp.github.com.widget.PhotoContents;

public class PGTopicAdapter extends BaseListAdapter<Res139020.VolunteerCharityAreaTopic, PGTopicAdapter.PGTopicHolder> {

    /**
     * Replaced on every bind that has images, and the PhotoContents of that row is handed the new
     * instance.
     */
    private BannerImageAdapter photoAdapter;
    private SpannableStringBuilder nameText;

    @Override
    public void onBindViewHolder(PGTopicHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public PGTopicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPGTopicHolder(parent, viewType);
    }

    public PGTopicAdapter(Context context) {
        super(context);
    }

    public PGTopicHolder createPGTopicHolder(ViewGroup parent, int viewType) {
        return new PGTopicHolder(inflater.inflate(R.layout.pg_notice_item, parent, false));
    }

    /**
     * Time of the latest ACTION_DOWN on any row, in milliseconds. One value serves all rows
     * because every row's touch listener writes this field.
     */
    private long lastClickTime=0;
    public void bindHolder(final PGTopicHolder holder, final int position) {
        final Res139020.VolunteerCharityAreaTopic msg = mList.get(position);
        if (msg != null) {
            holder.header.setImageURI(msg.teamLogoImage);
            holder.header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TeamNewsActivity.startTeamNewsActivity(context, msg.teamId);
                }
            });
            // The name line starts empty. For a corporation team, a tab is appended and an
            // IconSpan over that one character draws the icon in its place. The line then reads
            // icon, tab, formatted name; other teams get the name alone.
            nameText = new SpannableStringBuilder("");
            if (msg.isCorporation == 1) {
                nameText.append("\t");
                nameText.setSpan(new IconSpan(context, R.mipmap.zhiyaundui, 1), nameText.length() - 1, nameText
                        .length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(nameText.toString())) nameText.append("\t");

            nameText.append(context.getString(R.string.recommend_team0, msg.teamName, msg.teamId));
            holder.mTextName.setText(ListUtils.toDisplayText(nameText));
            holder.mTextDate.setText(msg.publishTime);
            holder.mTextContent.setText(msg.content);
            holder.mTextCollect.setText(String.valueOf(msg.collectionCount));
            holder.mTextComment.setText(String.valueOf(msg.commentCount));
            holder.mTextFav.setText(String.valueOf(msg.favorCount));
            // Cleared first because a recycled holder still carries the previous topic's
            // thumbnails.
            holder.thumbUrls.clear();
            if (ListUtils.isNotEmpty(msg.contentImageList)) {
                for (String url : msg.contentImageList) {
                    // Each thumbnail is a 360 by 240 resized form of the original URL, while
                    // imageUrls keeps the originals for the full-screen browser.
                    String thumbUrl = DialogUtils.resizeImageUrl(url, 360, 240);
                    holder.thumbUrls.add(thumbUrl);
                }
            }
            if (ListUtils.isNotEmpty(holder.thumbUrls)) {
                holder.mLayoutContent.setVisibility(View.VISIBLE);
                holder.imageUrls = msg.contentImageList;
                photoAdapter = new BannerImageAdapter(context, holder.thumbUrls);
                holder.photoContents.setAdapter(photoAdapter);
            } else {
                holder.mLayoutContent.setVisibility(View.GONE);
            }
            // The touch listener is only installed while a listener is set. It returns true for
            // every event, so the row consumes the whole gesture itself.
            if(onItemClickListener!=null) {
                holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                lastClickTime = System.currentTimeMillis();
                                break;
                            case MotionEvent.ACTION_UP:
                                // only a short press counts as a click
                                long clickDuration = System.currentTimeMillis() - lastClickTime;
                                // Example: down at 1000 ms and up at 1150 ms gives 150, which
                                // fires onItemClick with the position and topic captured at bind.
                                // A 250 ms hold fires nothing.
                                if (clickDuration < 200L) {
                                    onItemClickListener.onItemClick(v, position, msg);
                                }
                                break;
                        }
                        return true;
                    }
                });
            }
        }
    }

    class PGTopicHolder extends BaseViewHolder implements PhotoContents.OnItemClickListener {
        @BindView(R.id.sdv_pg_item_header)
        SimpleDraweeView header;
        @BindView(R.id.tv_pg_item_header_title)
        TextView mTextName;
        @BindView(R.id.tv_pg_item_header_time)
        TextView mTextDate;
        @BindView(R.id.iv_pg_item_header_recommend)
        ImageView recommend;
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
         * Full-size image URLs for the browser, replaced by bindHolder. thumbUrls holds the
         * resized ones shown in the grid, in the same order.
         */
        private List<String> imageUrls = new ArrayList<>();
        private List<String> thumbUrls = new LinkedList<>();

        public PGTopicHolder(View itemView) {
            super(itemView);
            // photoContents is used right after super, so it must already be bound by then. The
            // holder itself then receives taps on the image grid.
            photoContents.setmOnItemClickListener(this);
        }

        @Override
        public void onItemClick(ImageView imageView, int i) {
            // Opens the browser on imageUrls at the tapped index i, passing the on-screen bounds
            // of the grid's images. The adapter's context must be an Activity or the cast fails.
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.urls = imageUrls;
            photoInfo.position = i;
            photoInfo.localRects = photoContents.getContentViewsDrawableRects();
            PhotoBrowseActivity.startPhotoBrowseActivity((Activity) context, photoInfo);
        }
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return position == mList.size() || position == 0;
    }



}
