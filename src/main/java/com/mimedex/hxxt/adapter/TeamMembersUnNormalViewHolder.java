/*
 * Holds the name, role-label and avatar views of a team-member row that TeamMembersAtAdapter
 * creates for any view type other than TYPE_NORMAL.
 */
package com.mimedex.hxxt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeamMembersUnNormalViewHolder extends BaseViewHolder {
    @BindView(R.id.tvTeamMemberName)
    TextView tvTeamMemberName;
    @BindView(R.id.tvIsMainMember)
    TextView tvIsMainMember;
    @BindView(R.id.ivMemIcon)
    SimpleDraweeView ivMemIcon;

    public TeamMembersUnNormalViewHolder(View itemView) {
        super(itemView);
    }
}
