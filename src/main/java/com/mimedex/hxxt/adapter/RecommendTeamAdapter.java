/*
 * Lists volunteer teams under section headers in a RecyclerView, with both kinds of row held in
 * one list of VolunteerTeamInfo. Each item's itemType picks its row: getItemViewType returns it,
 * onCreateViewHolder inflates a header layout for TYPE_HEADER and a team row for anything else,
 * and onBindViewHolder casts the holder to match. Team rows show an icon-prefixed name, tags, a
 * logo, member count and growth value, and a province and city address, and they report taps to an
 * optional ItemClickListener. Header rows show the section name and open the more-teams screen.
 */
package com.mimedex.hxxt.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.VolunteerTeamInfo;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.ProvinceData;
import com.mimedex.hxxt.db.RegionsResult;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.activity.MoreTeamActivity;
import com.mimedex.hxxt.widget.IconSpan;
import com.mimedex.hxxt.widget.TeamTagView;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐公益团队
 */
public class RecommendTeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.VisibilityProvider {
    private Context context;
    private List<VolunteerTeamInfo> teams;
    private LayoutInflater inflater;
    /**
     * Scratch builder for the name line, rebuilt at the start of each team-row bind and shared by
     * all rows.
     */
    private SpannableStringBuilder spanText;
    private ItemClickListener itemClickListener;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CHILD = 1;

    public RecommendTeamAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself. addTeams later appends into the caller's list unless that list
     * is null or empty.
     */
    public void setTeamList(List<VolunteerTeamInfo> teams) {
        this.teams = teams;
        notifyDataSetChanged();
    }


    public void addTeams(List<VolunteerTeamInfo> teamInfos) {
        // A null or empty list is replaced by a new one rather than appended to.
        if (!ListUtils.isNotEmpty(teams)) {
            teams = new ArrayList<>();
        }
        teams.addAll(teamInfos);
        notifyDataSetChanged();
    }

    public List<VolunteerTeamInfo> getTeamList() {
        return teams;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) return new TeamViewHeaderHolder(inflater.inflate(R.layout
                .item_recommend_team_header, parent, false));
        return new TeamViewChildHolder(inflater.inflate(R.layout.team_info_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VolunteerTeamInfo item = teams.get(position);
        // Dispatches on the item's type, which matches the holder because getItemViewType returned
        // the same value. An itemType that is neither constant gets a team-row holder from
        // onCreateViewHolder but is left unbound here.
        switch (item.itemType) {
            case TYPE_HEADER:
                ((TeamViewHeaderHolder)holder).bind(item, position);
                break;
            case TYPE_CHILD:
                ((TeamViewChildHolder)holder).bind(context, item, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return ListUtils.isNotEmpty(teams) ? teams.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is taken straight from the item, so one list can mix header and team rows
        // in any order.
        return ListUtils.isNotEmpty(teams) ? teams.get(position).itemType : super.getItemViewType(position);
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Dividers are shown between all rows, headers included.
        return false;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, VolunteerTeamInfo item);
    }

    public class TeamViewChildHolder extends BaseViewHolder {

        @BindView(R.id.text_name)
        public TextView mTextName;
        @BindView(R.id.text_index)
        public TextView mTextIndex;
        @BindView(R.id.tag_view)
        public TeamTagView tagView;
        @BindView(R.id.text_address)
        TextView mTextAddress;
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;

        public TeamViewChildHolder(View itemView) {
            super(itemView);
        }

        public void bind(final Context context, @NonNull final VolunteerTeamInfo teamInfo, final
        int position) {
            if (teamInfo != null) {
                // Example: a team that is both a corporation and recommended gets a tab carrying
                // the corporation icon, then two tabs whose second carries the recommend icon,
                // then one separating tab before the formatted name. With neither flag, only the
                // name is added.
                spanText = new SpannableStringBuilder("");

                if (teamInfo.isCorporation == 1) {
                    spanText.append("\t");
                    spanText.setSpan(new IconSpan(context, R.mipmap.zhiyaundui, 1), spanText.length() - 1, spanText
                            .length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (teamInfo.isRecommend == 1) {
                    if (!TextUtils.isEmpty(spanText.toString())) spanText.append("\t\t");
                    else spanText.append("\t");
                    spanText.setSpan(new IconSpan(context, R.mipmap.tuijian, 1), spanText.length() - 1, spanText
                            .length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(spanText.toString())) spanText.append("\t");

                spanText.append(context.getString(R.string.recommend_team0, teamInfo.name, teamInfo.id));
                mTextName.setText(ListUtils.toDisplayText(spanText));
                // A null tag list hides the tags, so a recycled view does not show the previous team's.
                tagView.setTagList(teamInfo.teamTagList);
                draweeView.setImageURI(teamInfo.logoImage);
                // The format string receives the member count, then the growth value, in that
                // order.
                mTextIndex.setText(String.format(context.getString(R.string.commonweal_content_format), teamInfo
                        .teamMemberCount, teamInfo.growthValue));

                // This local StringBuilder shadows the spanText field for the rest of the method
                // and collects the address.
                StringBuilder spanText = new StringBuilder("");
                // Province and city ids are parsed and looked up separately. A lookup returning
                // null leaves that part out, and if both are missing the address shows two dashes.
                ProvinceData provinceData = RegionsResult.getProvinceById(ListUtils.parseId(teamInfo.provinceId));
                if (provinceData != null) spanText.append(provinceData.name);
                CityData city1 = RegionsResult.getCityById(ListUtils.parseId(teamInfo.cityId));
                if (city1 != null) spanText.append(ListUtils.formatCityName(city1.name));
                mTextAddress.setText(String.format(context.getString(R.string.commonweal_address_format),
                        TextUtils.isEmpty(spanText.toString()) ? "--" : spanText.toString()));
                // Set on every bind, so a recycled row reports its current position and team.
                // Nothing happens while no ItemClickListener is set.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, position, teamInfo);
                        }
                    }
                });
            }
        }

    }

    public class TeamViewHeaderHolder extends BaseViewHolder {

        @BindView(R.id.text_title)
        TextView mTextTitle;
        @BindView(R.id.text_more)
        TextView mTextMore;

        public TeamViewHeaderHolder(View itemView) {
            super(itemView);
        }


        public void bind(final VolunteerTeamInfo info, final int position) {
            mTextTitle.setText(info.name);
            mTextMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For the section titled with the address_team string, More passes the team
                    // right after the header, and does nothing if the header is last. Any other
                    // section passes its own header item. context must be an Activity for the
                    // cast.
                    if (info.name.equals(context.getString(R.string.address_team))) {
                        if (teams.size() > (position + 1)) {
                            VolunteerTeamInfo randomItem = teams.get(position + 1);
                            MoreTeamActivity.startMoreTeamActivity((Activity) context, info.name, randomItem);
                        }
                    } else
                        MoreTeamActivity.startMoreTeamActivity((Activity) context, info.name, info);
                }
            });
        }

    }
}
