/*
 * Lists VolunteerTeamAttentionMember volunteers in a RecyclerView, showing each one's avatar, full
 * name and attention time, and opens TeamMemberDetailActivity when a row is tapped. setItems
 * replaces the list and addItems appends to it, and both trigger a full redraw. RecyclerView's
 * callbacks go through createHolder and bindHolder. The divider decoration is told to skip
 * position 0.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.TeamMemberDetailActivity;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res137058.VolunteerTeamAttentionMember;
import com.mimedex.hxxt.util.ListUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 关注的志愿者
 */

public class AttentionAdapter extends RecyclerView.Adapter<AttentionAdapter.ViewHolder> implements com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.VisibilityProvider {
    /**
     * getItems returns the same list object that was handed to setItems.
     */
    private List<VolunteerTeamAttentionMember> items;public List<VolunteerTeamAttentionMember> getItems() {
        return items;
    }

    public void setItems(List<VolunteerTeamAttentionMember> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list from setItems, which must have been set first.
     */
    public void addItems(List<VolunteerTeamAttentionMember> list) {
        this.items.addAll(list);
        notifyDataSetChanged();
    }private Context context;
    /**
     * Built from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;
    public AttentionAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;
        @BindView(R.id.team_name)
        TextView mTextName;
        @BindView(R.id.text_date)
        TextView mTextDate;

        public ViewHolder(View view) {
            super(view);
        }
    }
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets RecyclerView add the row itself while
        // keeping the XML layout params.
        View root = inflater.inflate(R.layout.attention_item, parent, false);
        ViewHolder holder = new ViewHolder(root);
        return holder;
    }

    public void bindHolder(ViewHolder holder, int position) {
        final VolunteerTeamAttentionMember info = items.get(position);
        holder.draweeView.setImageURI(info.headImage);//头像
        holder.mTextName.setText(info.fullName);//姓名
        holder.mTextDate.setText(info.attentionTime);
        // Each bind installs a new listener that captures this row's member.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点跳详情
                Intent intent = new Intent(context, TeamMemberDetailActivity.class);
                // The member's fundId is passed to the detail screen under the extra key "id", so
                // that screen must read the same key.
                intent.putExtra("id", info.fundId);
                context.startActivity(intent);
            }
        });

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Zero before setItems has been called.
        return ListUtils.isNotEmpty(items) ? items.size() : 0;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Only the first row's divider is hidden.
        return position == 0;
    }
}
