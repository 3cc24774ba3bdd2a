/*
 * Binds team members to rows and uses each row's checkbox in a way chosen by viewMode. In mode 0,
 * checking or unchecking the box adds or removes the member's fund id in one of two selection
 * lists: backbone members (level 1) or ordinary members (level 0). Callers read these lists
 * through getBackboneFundIds and getMemberFundIds. In mode 2, checkable and filterRole decide
 * whether the box shows, and checking it reports the member to MainMemberChangeListener. Modes 1
 * and 3 only hide the box. setCheckable and setFilterRole redraw the list at once; setViewMode
 * does not, so a mode change reaches rows only when they are bound again.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.TeamMembersViewHolder;
import com.mimedex.hxxt.bean.VolunteerTeamMember;
import com.mimedex.hxxt.util.LogUtils;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.LinkedList;
import java.util.List;

/**
 * 团队成员主界面适配器
 */

public class TeamMemberMainAdapter extends BaseListAdapter<VolunteerTeamMember, RecyclerView.ViewHolder> implements FlexibleDividerDecoration.VisibilityProvider {

    /**
     * Called only from mode 2, and only when a box turns checked; unchecking never reaches it.
     */
    public  interface MainMemberChangeListener {
        public void onMainMemberSet(int position,VolunteerTeamMember teamMember);
    }
    /**
     * While this is null, checking a box in mode 2 has no effect.
     */
    private MainMemberChangeListener mainMemberListener;
    // 记录选中的成员
    private List<Long> memberFundIds = new LinkedList<Long>();
    /**
     * Holds the fund ids of level 1 members picked in mode 0. The add helpers keep each id in a
     * list at most once.
     */
    private List<Long> backboneFundIds = new LinkedList<Long>();
    // 展示的方式
    private int viewMode;
    /**
     * Used only in mode 2 while checkable is true. 1 leaves the box visible only for levels other
     * than 1 and 2. 2 hides it only for level 2. Any other value leaves visibility as the earlier
     * bind set it.
     */
    private int filterRole;
    /**
     * In mode 2, false hides every row's box.
     */
    private boolean checkable;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMember((TeamMembersViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMemberViewHolder(parent,viewType);
    }

    /**
     * viewMode keeps its default of 0 here, so rows bind in the selection mode.
     */
    public TeamMemberMainAdapter(Context context) {
        super(context);
    }

    public void setFilterRole(int filterRole){
        this.filterRole = filterRole;
        // Rebinding every row recomputes box visibility for the new role.
        notifyDataSetChanged();
    }

    public TeamMemberMainAdapter(Context context, int viewMode) {
        super(context);
        this.viewMode = viewMode;
    }

    public TeamMembersViewHolder createMemberViewHolder(ViewGroup parent, int viewType) {

        return new TeamMembersViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_add_main, parent, false));
    }

    public void setMainMemberListener(MainMemberChangeListener mainMemberListener) {
        this.mainMemberListener = mainMemberListener;
    }

    /**
     * Returns the live list, which keeps changing as boxes are toggled in mode 0.
     */
    public List<Long> getMemberFundIds() {
        return memberFundIds;
    }

    public List<Long> getBackboneFundIds() {
        return backboneFundIds;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return false;
    }

    // 展示的方式
    public void setViewMode(int viewMode) {
        // Rows that are already bound keep their old mode until they are bound again.
        this.viewMode = viewMode;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        notifyDataSetChanged();
    }

    public void bindMember(final TeamMembersViewHolder holder, final int position) {
        // A null entry leaves the recycled row exactly as it was.
        final VolunteerTeamMember volunteerTeamMember = mList.get(position);
        if (volunteerTeamMember != null) {
            holder.tvTeamMemberName.setText(volunteerTeamMember.fullName);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.log("点击条目");
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.itemView, position,volunteerTeamMember);
                    }
                }
            });
            holder.ivMemIcon.setImageURI(volunteerTeamMember.headImage);
            // 身份set
            if (2 == volunteerTeamMember.level) {
                holder.tvIsMainMember.setText("创始人");
            } else if (volunteerTeamMember.level == 1) {
                holder.tvIsMainMember.setText("骨干");
            }else{
                holder.tvIsMainMember.setText("成员");
            }
            // Taken as a primitive, so the listeners below add and remove this value even if the
            // member object changes later.
            final long fundId = volunteerTeamMember.fundId;
            if (viewMode == 0) {
                // The listener from an earlier bind is detached first, and the box shows whether
                // this member's fund id is already picked, so a rebind neither drops nor hides it.
                holder.cbSetMainMem.setOnCheckedChangeListener(null);
                holder.cbSetMainMem.setChecked(volunteerTeamMember.level == 1
                        ? backboneFundIds.contains(fundId) : memberFundIds.contains(fundId));
                // Rows whose level is not 0, 1 or 2 keep the visibility and drawable from the
                // earlier bind.
                if(volunteerTeamMember.level == 2){
                    holder.cbSetMainMem.setVisibility(View.GONE);
                }else if(volunteerTeamMember.level == 1){
                    holder.cbSetMainMem.setVisibility(View.VISIBLE);
                    holder.cbSetMainMem.setButtonDrawable(R.drawable.set_cancel_main_member);
                }else if(volunteerTeamMember.level == 0){
                    holder.cbSetMainMem.setVisibility(View.VISIBLE);
                    holder.cbSetMainMem.setButtonDrawable(R.drawable.set_main_member);
                }
                // For example, a level 0 member with fund id 7: checking gives memberFundIds [7],
                // and unchecking gives [] again. Level 2 and unknown levels change neither list.
                holder.cbSetMainMem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            LogUtils.log(position + "==取消骨干操作");
                            if(volunteerTeamMember.level == 1){
                                // 骨干添加
                                addBackboneFundId(fundId);
                            }else if(volunteerTeamMember.level ==0){
                                // 成员添加
                                addMemberFundId(fundId);
                            }
                        } else {
                            LogUtils.log(position + "==取消 取消骨干操作");
                            if(volunteerTeamMember.level == 1){
                                // 骨干删除
                                removeBackboneFundId(fundId);
                            }else if(volunteerTeamMember.level ==0){
                                // 成员删除
                                removeMemberFundId(fundId);
                            }
                        }
                    }
                });

            } else if (viewMode == 1) {
                holder.cbSetMainMem.setVisibility(View.GONE);
            } else if (viewMode == 2) {
                // Level 2 is hidden first. When checkable is true the filterRole branches decide
                // again; when it is false the else branch hides the box anyway.
                if(volunteerTeamMember.level ==2){
                    holder.cbSetMainMem.setVisibility(View.GONE);
                }
                if (checkable) {
                    if (filterRole == 1) {
                        // For example, with filterRole 1 a level 0 row shows its box and a level 1
                        // row hides it. With filterRole 2 both show it.
                        if (volunteerTeamMember.level == 2 || volunteerTeamMember.level ==1) {
                            holder.cbSetMainMem.setVisibility(View.GONE);
                        } else {
                            holder.cbSetMainMem.setVisibility(View.VISIBLE);
                        }
                    } else if (filterRole == 2) {
                        if (volunteerTeamMember.level == 2) {
                            holder.cbSetMainMem.setVisibility(View.GONE);
                        } else {
                            holder.cbSetMainMem.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    holder.cbSetMainMem.setVisibility(View.GONE);
                }
                // The checked state is reset here, so a recycled checked view
                // does not keep showing as checked.
                holder.cbSetMainMem.setOnCheckedChangeListener(null);
                holder.cbSetMainMem.setChecked(false);
                // Every row in this mode uses the same drawable, whatever the member's level.
                holder.cbSetMainMem.setButtonDrawable(R.drawable.set_cancel_main_member);
                holder.cbSetMainMem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Unchecking reports nothing. A checked box stays checked only until its
                        // next bind clears it.
                        if(b){// 选中
                            if(mainMemberListener!=null){
                                mainMemberListener.onMainMemberSet(position,volunteerTeamMember);
                            }
                        }
                    }
                });

            } else if (viewMode == 3) {
                // Behaves like mode 1: no box, and no check listener is attached.
                holder.cbSetMainMem.setVisibility(View.GONE);
            }

        }
    }

    private void addBackboneFundId(long fundId) {
        // The contains check keeps duplicates out. On a LinkedList both calls walk the list.
        if(!backboneFundIds.contains(fundId)){
            backboneFundIds.add(fundId);
        }
    }

    private void removeBackboneFundId(long fundId) {
        if(backboneFundIds.contains(fundId)){
            // fundId is a long, not an int, so it is boxed and remove(Object) runs, removing the
            // id by value rather than by index.
            backboneFundIds.remove(fundId);
        }
    }

    private void addMemberFundId(long fundId) {
        if(!memberFundIds.contains(fundId)){
            // Ids are kept in the order the boxes were checked.
            memberFundIds.add(fundId);
        }
    }
    private void removeMemberFundId(long fundId) {
        if(memberFundIds.contains(fundId)){
            // Also resolves to remove(Object), removing the id by value.
            memberFundIds.remove(fundId);
        }
    }

}
