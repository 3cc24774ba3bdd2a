/*
 * Shows volunteer teams as one flat list in which each group row (TYPE_TEAM_TYPE) is followed by
 * its team rows (TYPE_TEAM_INFO); each entry's itemType picks its layout and holder. Tapping a
 * group collapses it by moving the team rows after it from teams into the group's
 * invisibleChildren. Tapping it again expands it by putting them back, with range notifications so
 * the RecyclerView updates only those rows. Taps on team rows go to an optional
 * OnTeamItemClickListener. The same teams list drives the divider callbacks: a thick, full-width
 * f0 divider between a group's last team row and the next group and after the final row, and a
 * thin, inset d3d3d4 divider elsewhere.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.TeamGroupViewHolder;
import com.mimedex.hxxt.adapter.viewholder.TeamInfoViewHolder;
import com.mimedex.hxxt.bean.VolunteerTeamInfo;
import com.mimedex.hxxt.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 志愿团队分组列表adapter
 */

public class VolunteerTeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.ColorProvider, com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.SizeProvider, com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.VisibilityProvider,
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.MarginProvider {
    private LayoutInflater inflater;
    /**
     * 第一层的分组
     */
    public static final int TYPE_TEAM_TYPE = 0;
    /**
     * 第二层的单条内容
     */
    public static final int TYPE_TEAM_INFO = 1;

    /**
     * The rows now on screen; the team rows of a collapsed group are held in that group's
     * invisibleChildren, not here.
     */
    private List<VolunteerTeamInfo> teams;

    public VolunteerTeamAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setTeams(List<VolunteerTeamInfo> teams) {
        this.teams = teams;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A viewType other than the two constants leaves holder null.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case TYPE_TEAM_TYPE:
                view = inflater.inflate(R.layout.team_type_item, parent, false);
                holder = new TeamGroupViewHolder(view);
                break;
            case TYPE_TEAM_INFO:
                view = inflater.inflate(R.layout.team_info_item, parent, false);
                holder = new TeamInfoViewHolder(view);
                break;
        }
        return holder;
    }

    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VolunteerTeamInfo data = teams.get(position);
        // Switching on itemType matches getItemViewType, so each cast below fits the holder that
        // onCreateViewHolder built for that type.
        switch (data.itemType) {
            case TYPE_TEAM_TYPE:
                final TeamGroupViewHolder groupHolder = (TeamGroupViewHolder) holder;
                groupHolder.teamCount.setText(String.valueOf(data.count));
                groupHolder.teamName.setText(data.name);
                groupHolder.teamInfo = data;
                // A null invisibleChildren means expanded; any non-null list, even an empty one,
                // means collapsed. The arrow image shows which.
                if (data.invisibleChildren == null) {
                    groupHolder.arrowImage.setImageResource(R.mipmap.arrow_expand);
                } else {
                    groupHolder.arrowImage.setImageResource(R.mipmap.arrow_down);
                }
                // A new listener is set on each bind, replacing the old one; it acts on the data
                // captured from this bind.
                groupHolder.layoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.invisibleChildren == null) {
                            // 收起：把分组后面的子项移到 invisibleChildren 中
                            groupHolder.arrowImage.setImageResource(R.mipmap.arrow_down);
                            data.invisibleChildren = new ArrayList<>();
                            int count = 0;
                            // Finds the group's current index by searching the list, because the
                            // bound position can be out of date after earlier collapses or
                            // expands.
                            int pos = teams.lastIndexOf(groupHolder.teamInfo);
                            // Removes the consecutive team rows right after the group, stopping at
                            // the next group or the end of the list. Example: [G1, A, B, G2, C]
                            // with G1 tapped gives pos 0, removes A and B into invisibleChildren,
                            // count 2, notifyItemRangeRemoved(1, 2), and leaves [G1, G2, C].
                            while (teams.size() > pos + 1 && teams.get(pos + 1).itemType == TYPE_TEAM_INFO) {
                                data.invisibleChildren.add(teams.remove(pos + 1));
                                count++;
                            }
                            // A group with no team rows gives count 0 and an empty, non-null
                            // invisibleChildren, so it still shows as collapsed.
                            notifyItemRangeRemoved(pos + 1, count);
                        } else {
                            // 展开：把 invisibleChildren 插回分组后面
                            groupHolder.arrowImage.setImageResource(R.mipmap.arrow_expand);
                            int pos = teams.indexOf(groupHolder.teamInfo);
                            int index = pos + 1;
                            // Puts the hidden rows back in their original order. Continuing the
                            // example: [G1, G2, C] with G1 tapped moves index from 1 to 3, then
                            // calls notifyItemRangeInserted(1, 2).
                            for (VolunteerTeamInfo info : data.invisibleChildren) {
                                teams.add(index, info);
                                index++;
                            }
                            notifyItemRangeInserted(pos + 1, index - pos - 1);
                            // Setting it back to null marks the group as expanded.
                            data.invisibleChildren = null;
                        }
                    }
                });
                break;
            case TYPE_TEAM_INFO:
                ((TeamInfoViewHolder) holder).bindTeamInfo(context, data);
                // A click listener is attached only if one was set before this bind, and it
                // reports the position the row had at bind time.
                if (itemClickListener != null) {
                    ((TeamInfoViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onItemClick(position, data);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return ListUtils.isNotEmpty(teams) ? teams.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list it falls back to the default view type of 0.
        return ListUtils.isNotEmpty(teams) ? teams.get(position).itemType : super.getItemViewType(position);
    }

    /**
     * Example for [G1, A, B, G2]: the divider is 1px below G1 and below A, margin_10 below B (a
     * team row followed by a group), and margin_10 below G2 (the last row).
     */
    @Override
    public int dividerSize(int colPosition, RecyclerView parent) {
        if (!ListUtils.isNotEmpty(teams)) {
            return 0;
        } else if (colPosition + 1 >= teams.size()) {
            return context.getResources().getDimensionPixelSize(R.dimen.margin_10);
        } else if (teams.get(colPosition + 1).itemType == TYPE_TEAM_TYPE &&
                teams.get(colPosition).itemType == TYPE_TEAM_INFO) {
            return context.getResources().getDimensionPixelSize(R.dimen.margin_10);
        }
        return 1;
    }

    @Override
    public int dividerLeftMargin(int colPosition, RecyclerView parent) {
        if (!ListUtils.isNotEmpty(teams)) {
            return 0;
        } else if (colPosition + 1 >= teams.size()) {
            return 0;
        } else if (teams.get(colPosition + 1).itemType == TYPE_TEAM_TYPE &&
                teams.get(colPosition).itemType == TYPE_TEAM_INFO) {
            if (colPosition == 0) {
                return 0;
            } else {
                return 0;
            }
        }
        return context.getResources().getDimensionPixelSize(R.dimen.left_right_margin);
    }

    @Override
    public int dividerRightMargin(int colPosition, RecyclerView parent) {
        if (!ListUtils.isNotEmpty(teams)) {
            return 0;
        } else if (colPosition + 1 >= teams.size()) {
            return 0;
        } else if (teams.get(colPosition + 1).itemType == TYPE_TEAM_TYPE &&
                teams.get(colPosition).itemType == TYPE_TEAM_INFO) {
            if (colPosition == 0) {
                return 0;
            } else {
                return 0;
            }
        }
        return context.getResources().getDimensionPixelSize(R.dimen.left_right_margin);
    }

    @Override
    public int dividerColor(int colPosition, RecyclerView parent) {
        if (!ListUtils.isNotEmpty(teams)) {
            return ContextCompat.getColor(context, R.color.color_f0);
        } else if (colPosition + 1 >= teams.size()) {
            return ContextCompat.getColor(context, R.color.color_f0);
        } else if (teams.get(colPosition + 1).itemType == TYPE_TEAM_TYPE &&
                teams.get(colPosition).itemType == TYPE_TEAM_INFO) {
            return ContextCompat.getColor(context, R.color.color_f0);
        }
        return ContextCompat.getColor(context, R.color.color_d3d3d4);
    }


    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // No divider is hidden; dividers differ only through size, margin and color.
        return false;
    }

    /**
     * The parameter named context is the listener being stored.
     */
    public void setOnItemClickListener(OnTeamItemClickListener context) {
        this.itemClickListener = context;
    }


    /**
     * Public, so it can also be assigned directly; null means team-row clicks are not handled.
     */
    public OnTeamItemClickListener itemClickListener;

    public interface OnTeamItemClickListener {
        void onItemClick(int position, VolunteerTeamInfo info);
    }


}
