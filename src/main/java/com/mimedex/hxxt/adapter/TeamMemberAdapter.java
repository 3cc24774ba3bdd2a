/*
 * Shows team members as read-only rows: each row gets the member's name, avatar and a role label,
 * and its checkbox is hidden. A tap on a row is passed to the item click listener held by
 * BaseListAdapter, together with the row's position and member.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.TeamMembersViewHolder;
import com.mimedex.hxxt.bean.VolunteerTeamMember;

import java.util.List;

/**
 *
 * 展示所有团队成员
 *
 */

public class TeamMemberAdapter extends BaseListAdapter<VolunteerTeamMember, RecyclerView.ViewHolder> {

    /**
     * The adapter keeps a reference to the caller's list rather than a copy, so later changes to
     * that list show up only after the adapter is notified.
     */
    public TeamMemberAdapter(Context context,List<VolunteerTeamMember> mList) {
        super(context);
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeamMembersViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_add_main, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final TeamMembersViewHolder teamMembersViewHolder = (TeamMembersViewHolder) holder;
        // A null entry skips every step below, so a recycled row keeps whatever it showed for its
        // earlier item.
        final VolunteerTeamMember volunteerTeamMember = mList.get(position);
        if(volunteerTeamMember!=null){
            teamMembersViewHolder.cbSetMainMem.setVisibility(View.GONE);
            teamMembersViewHolder.tvTeamMemberName.setText(volunteerTeamMember.fullName);
            // A new listener replaces the one from the row's earlier bind, so a click reports the
            // member bound last.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.itemView, position,volunteerTeamMember);
                    }
                }
            });
            teamMembersViewHolder.ivMemIcon.setImageURI(volunteerTeamMember.headImage);
            // 身份set
            if (2 == volunteerTeamMember.level) {
                // Level 2 gives 创始人 and level 1 gives 骨干; any other value, 0 included, falls
                // through to 成员.
                teamMembersViewHolder.tvIsMainMember.setText("创始人");
            } else if (volunteerTeamMember.level == 1) {
                teamMembersViewHolder.tvIsMainMember.setText("骨干");
            }else{
                teamMembersViewHolder.tvIsMainMember.setText("成员");
            }
        }
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Returning false keeps the divider under every row.
        return false;
    }
}
