/*
 * Shows a list of volunteer charity projects, one row per Res139022.VolunteerCharityAreaProject.
 * createHolder inflates item_pg_active into a PGActiveHolder, whose fields are filled by its
 * ViewBinding class. bindHolder then copies the item's team logo, team name, publish time, status
 * label, project image, name, city, tag and three counters into those views. A tap on the team
 * logo opens the team's news screen, and a tap on the whole row goes to the base class's click
 * listener when one is set.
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
import com.mimedex.hxxt.bean.res.Res139022;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.RegionsResult;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.activity.TeamNewsActivity;
import com.mimedex.hxxt.widget.IconSpan;
import com.facebook.drawee.view.SimpleDraweeView;

public class PGActiveAdapter extends ClickableListAdapter<Res139022.VolunteerCharityAreaProject, PGActiveAdapter.PGActiveHolder> {
    /**
     * Rebuilt from empty on every bindHolder call, so the field only keeps the most recent row's
     * name.
     */
    private SpannableStringBuilder nameBuilder;

    public PGActiveAdapter(Context context) {
        super(context);
    }

    @Override
    public PGActiveHolder createHolder(ViewGroup parent, int viewType) {
        return new PGActiveHolder(
                inflater.inflate(R.layout.item_pg_active, parent, false)
        );
    }

    @Override
    public void bindHolder(PGActiveHolder holder, int position) {
        final Res139022.VolunteerCharityAreaProject msg = items.get(position);
        // A null entry leaves the recycled row showing whatever it was last bound to.
        if (msg == null) return;

        holder.teamLogo.setImageURI(msg.teamLogoImage);
        holder.teamLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamNewsActivity.startTeamNewsActivity(context, msg.teamId);
            }
        });

        // Trace: with isCorporation == 1 the builder becomes a tab carrying the icon span. The
        // next check sees non-empty text and adds a second plain tab, and the formatted name
        // follows. With any other value no tabs are added and the row shows the name alone.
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
        holder.teamName.setText(ListUtils.formatSpannable(nameBuilder));

        holder.time.setText(msg.publishTime);

        setStatusText(holder.logoUp, msg.projectStatus, msg.projectUserRegStatus);

        holder.itemLogo.setImageURI(msg.logoImage);
        holder.content.setText(msg.name);

        // Falls back to the nationwide label both when the item has no city id and when
        // RegionsResult has no city for it, so tag1 never keeps a recycled row's city.
        if (msg.cityId != null) {
            CityData cityById = RegionsResult.getCityById(msg.cityId);
            if (cityById != null) {
                holder.tag1.setText(cityById.name);
            }
            else {
                holder.tag1.setText("全国");
            }
        }else {
            holder.tag1.setText("全国");
        }
        holder.tag2.setText(msg.tagName);
        holder.collect.setText(String.valueOf(msg.collectionCount));
        holder.fav.setText(String.valueOf(msg.favorCount));
        holder.comment.setText(String.valueOf(msg.commentCount));

        // The listener is replaced on every bind and reports the position and item captured at
        // that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(holder.itemView, position, msg);
                }
            }
        });
    }

    /**
     * Maps the two status codes to a label. userRegStatus 1 shows the joined label whatever
     * projectStatus is. Otherwise projectStatus 10, 20, 30, 40, 50 and 60 pick not started,
     * registration open, registration closed, in progress, ended and offline. Any other value, for
     * example 0, clears the text and hides the view.
     */
    private void setStatusText(TextView logoUp, int projectStatus, int userRegStatus) {
        // Made visible first because a recycled view may have been hidden by the default branch on
        // an earlier bind.
        logoUp.setVisibility(View.VISIBLE);
        if (1 == userRegStatus) {
            logoUp.setText("已参加");
        } else {
            switch (projectStatus) {
                case 10:
                    logoUp.setText("未开始");
                    break;
                case 20:
                    logoUp.setText("报名中");
                    break;
                case 30:
                    logoUp.setText("报名截止");
                    break;
                case 40:
                    logoUp.setText("进行中");
                    break;
                case 50:
                    logoUp.setText("活动结束");
                    break;
                case 60:
                    logoUp.setText("项目下线");
                    break;
                default:
                    logoUp.setText("");
                    logoUp.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView recyclerView) {
        // Hides the divider at position 0 and at items.size(), the index just past the last item.
        return position == items.size() || position == 0;
    }

    static class PGActiveHolder extends BaseViewHolder {
        @BindView(R.id.sdv_pg_item_header)
        SimpleDraweeView teamLogo;
        @BindView(R.id.tv_pg_item_header_title)
        TextView teamName;
        @BindView(R.id.tv_pg_item_header_time)
        TextView time;
        @BindView(R.id.iv_pg_item_header_recommend)
        ImageView recommend;

        @BindView(R.id.iv_pg_item_logo)
        SimpleDraweeView itemLogo;
        @BindView(R.id.tv_pg_item_logo_up)
        TextView logoUp;
        @BindView(R.id.tv_pg_item_content)
        TextView content;

        @BindView(R.id.tv_pg_item_tag1)
        TextView tag1;
        @BindView(R.id.tv_pg_item_tag2)
        TextView tag2;

        @BindView(R.id.text_collect)
        TextView collect;
        @BindView(R.id.text_fav)
        TextView fav;
        @BindView(R.id.text_comment)
        TextView comment;


        public PGActiveHolder(View itemView) {
            super(itemView);
        }
    }

}
