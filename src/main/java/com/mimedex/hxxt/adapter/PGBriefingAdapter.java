/*
 * Shows a list of volunteer charity area reports, one row per Res139021.VolunteerCharityAreaReport
 * inflated from pg_shortcut_item. bindHolder fills the team header the same way the project list
 * does, then a resized cover image, title, forward info and three counters. The team logo opens
 * the team's news screen, and the whole row goes to the base class's click listener when one is
 * set. getReport exposes the base class's last item under its own name.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res139021;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.activity.TeamNewsActivity;
import com.mimedex.hxxt.widget.IconSpan;
import com.facebook.drawee.view.SimpleDraweeView;

public class PGBriefingAdapter extends ClickableListAdapter<Res139021.VolunteerCharityAreaReport, PGBriefingAdapter.PGBriefingHolder> {

    /**
     * Replaced by a new builder on each bind, so it only ever holds the latest row's team name.
     */
    private SpannableStringBuilder nameBuilder;

    public PGBriefingAdapter(Context context) {
        super(context);
    }

    @Override
    public PGBriefingHolder createHolder(ViewGroup parent, int viewType) {
        return new PGBriefingHolder(
                inflater.inflate(R.layout.pg_shortcut_item, parent, false)
        );
    }

    /**
     * Delegates to getReport, so it returns exactly what the base class's getLastItem returns.
     */
    @Override
    public Res139021.VolunteerCharityAreaReport getLastItem() {
        return getReport();
    }

    public Res139021.VolunteerCharityAreaReport getReport() {
        // Must call super explicitly: calling getLastItem here would reach the override above and
        // recurse without end.
        return super.getLastItem();
    }

    @Override
    public void bindHolder(PGBriefingHolder holder, final int position) {
        final Res139021.VolunteerCharityAreaReport msg = items.get(position);
        // Null entries are skipped, leaving the recycled views unchanged.
        if (msg == null) return;

        holder.header.setImageURI(msg.teamLogoImage);
        holder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamNewsActivity.startTeamNewsActivity(context, msg.teamId);
            }
        });
        // Example: a corporation team yields a tab with the icon span on it, a second tab, then
        // the formatted name. Any other team yields the name with no leading tabs.
        nameBuilder = new SpannableStringBuilder("");
        // Corporation teams get an icon in front of their name
        if (msg.isCorporation == 1) {
            nameBuilder.append("\t");
            nameBuilder.setSpan(new IconSpan(context, R.mipmap.zhiyaundui, 1),
                    nameBuilder.length() - 1, nameBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(nameBuilder.toString())) {
            nameBuilder.append("\t");
        }
        nameBuilder.append(context.getString(R.string.recommend_team0, msg.teamName, msg.teamId));
        holder.mTextName.setText(ListUtils.formatSpannable(nameBuilder));
        holder.mTextDate.setText(msg.publishTime);
        // The cover URL goes through DialogUtils.getResizedImageUrl with 360 and 240 before
        // loading.
        holder.draweeView.setImageURI(DialogUtils.getResizedImageUrl(msg.logoImage, 360, 240));
        holder.mTextTitle.setText(msg.title);
        holder.mTextSubTitle.setText(msg.forwardInfo);

        holder.mTextCollect.setText(String.valueOf(msg.collectionCount));
        holder.mTextComment.setText(String.valueOf(msg.commentCount));
        holder.mTextFav.setText(String.valueOf(msg.favorCount));

        // A fresh listener is set on each bind, carrying that bind's position and item to
        // clickListener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(holder.itemView, position, msg);
                }
            }
        });
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView recyclerView) {
        // True for the first row and for position items.size(), one past the last index.
        return position == items.size() || position == 0;
    }

    public class PGBriefingHolder extends BaseViewHolder {
        @BindView(R.id.sdv_pg_item_header)
        SimpleDraweeView header;
        @BindView(R.id.tv_pg_item_header_title)
        TextView mTextName;
        @BindView(R.id.tv_pg_item_header_time)
        TextView mTextDate;
        @BindView(R.id.iv_pg_item_header_recommend)
        ImageView recommend;
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;
        @BindView(R.id.text_title)
        TextView mTextTitle;
        @BindView(R.id.text_sub_title)
        TextView mTextSubTitle;
        @BindView(R.id.image_status)
        ImageView mImageStatus;
        @BindView(R.id.text_fav)
        TextView mTextFav;
        @BindView(R.id.text_collect)
        TextView mTextCollect;
        @BindView(R.id.text_comment)
        TextView mTextComment;

        public PGBriefingHolder(View itemView) {
            super(itemView);
        }
    }
}
