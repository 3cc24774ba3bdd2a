/*
 * Holds one team member row: a checkbox, a main-member label, the member's name, an avatar and a
 * header text. BaseViewHolder fills these public fields through TeamMembersViewHolder_ViewBinding.
 */
package com.mimedex.hxxt.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeamMembersViewHolder extends BaseViewHolder {
    @BindView(R.id.cbSetMainMem)
    public CheckBox cbSetMainMem;
    @BindView(R.id.tvIsMainMember)
    public TextView tvIsMainMember;
    @BindView(R.id.tvTeamMemberName)
    public TextView tvTeamMemberName;
    @BindView(R.id.ivMemIcon)
    public SimpleDraweeView ivMemIcon;
    @BindView(R.id.header)
    public TextView headerView;

    public TeamMembersViewHolder(View itemView) {
        super(itemView);

    }


}
