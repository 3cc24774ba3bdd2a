/*
 * Lists the teams a team member has joined, using BaseListAdapter's mList and onItemClickListener.
 * Each row shows the team logo, the name, a line formatted from member count and growth value, the
 * team's tags and a province-plus-city address. The adapter also acts as a
 * FlexibleDividerDecoration visibility provider, so no divider follows the last row. When a
 * listener is set, taps report the row view, the bound position and the team.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.VolunteerTeamInfo;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.ProvinceData;
import com.mimedex.hxxt.db.RegionsResult;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.widget.TeamTagView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

/**
 * 团队成员参加的团队的adapter
 */
public class TeamMemberJoinTeamAdapter extends BaseListAdapter<VolunteerTeamInfo, RecyclerView.ViewHolder> implements FlexibleDividerDecoration.VisibilityProvider{

    public TeamMemberJoinTeamAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean shouldHideDivider(int adapterPosition, RecyclerView parent) {
        // Hides the divider only for the final position. With 5 teams, position 4 has none and
        // positions 0 to 3 keep theirs.
        return adapterPosition ==mList.size() - 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindJoinTeamHolder((JoinTeamViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return  createJoinTeamHolder(parent,viewType);
    }

    public JoinTeamViewHolder createJoinTeamHolder(ViewGroup parent, int viewType) {
        return new JoinTeamViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.team_info_item, parent, false));
    }

    public void bindJoinTeamHolder(final JoinTeamViewHolder holder, final int position) {
        final VolunteerTeamInfo volunteerTeamInfo= mList.get(position);
        if (volunteerTeamInfo != null) {
            holder.draweeView.setImageURI(volunteerTeamInfo.logoImage);
            // The format string receives two values in order, member count then growth value. It
            // is read through the application instance rather than the row's context.
            holder.textIndex.setText(String.format(AppApplication.getInstance().getString(R.string.commonweal_content_format), volunteerTeamInfo.teamMemberCount, volunteerTeamInfo.growthValue));
            holder.textName.setText(volunteerTeamInfo.name);
            // A null tag list hides the tags from a recycled row.
            holder.tagView.setTagList(volunteerTeamInfo.teamTagList);
            StringBuilder addressBuilder = new StringBuilder("");
            //设置地址
            ProvinceData provinceData = RegionsResult.getProvinceById(ListUtils.parseId(volunteerTeamInfo.provinceId));
            if (provinceData != null) {
                addressBuilder.append(provinceData.name);
            }
            CityData cityData = RegionsResult.getCityById(ListUtils.parseId(volunteerTeamInfo.cityId));
            if(cityData!=null){
                // The city name goes through ListUtils.formatCityName and is appended straight
                // after the province name, with no separator.
                addressBuilder.append(ListUtils.formatCityName(cityData.name));
            }
            // When neither name was found, the address shows "--". For example, a known province
            // with an unknown city shows only the province name.
            holder.mTextAddress.setText(String.format(holder.itemView.getContext().getString(R.string.commonweal_address_format), TextUtils.isEmpty(addressBuilder.toString()) ? "--" : addressBuilder.toString()));

            // The position is final and captured at bind time, so a tap reports the position the
            // row had when it was last bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickListener!=null){
                        onItemClickListener.onItemClick(holder.itemView,position,volunteerTeamInfo);
                    }
                }
            });
        }
    }

    static class JoinTeamViewHolder extends BaseViewHolder{
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_index)
        TextView textIndex;
        @BindView(R.id.tag_view)
        TeamTagView tagView;
        @BindView(R.id.text_address)
        TextView mTextAddress;
        public JoinTeamViewHolder(View itemView) {
            super(itemView);
        }
    }
}
