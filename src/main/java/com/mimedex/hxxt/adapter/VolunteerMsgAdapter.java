/*
 * Shows stored push messages as rows of title, summary and creation time in a RecyclerView, and
 * opens VolunteerStatisticsActivity for a tapped message. setMessages replaces the message list
 * and addMessages extends it, and each is followed by a full refresh.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.VolunteerStatisticsActivity;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.db.PushMessagesModel;

import java.util.ArrayList;
import java.util.List;

public class VolunteerMsgAdapter extends RecyclerView.Adapter<VolunteerMsgAdapter.VolunteerMsgViewHolder> {
    /**
     * Used to start the statistics screen from row clicks.
     */
    private Context context;
    private List<PushMessagesModel> messages = new ArrayList<>();

    public VolunteerMsgAdapter(Context ctx) {
        this.context = ctx;
    }

    public void setMessages(List<PushMessagesModel> messages) {
        // The caller's list is kept by reference, so a later addMessages appends into that same
        // list.
        this.messages = messages;
        notifyDataSetChanged();
    }


    public void addMessages(List<PushMessagesModel> messages) {
        // Appends to whatever list is current, which is the internal ArrayList until setMessages
        // replaces it.
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public VolunteerMsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VolunteerMsgViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public VolunteerMsgViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.voluteer_msg_item, parent, false);
        return new VolunteerMsgViewHolder(itemView);
    }

    public void bindItem(VolunteerMsgViewHolder holder, int position) {
        final PushMessagesModel message = messages.get(position);
        if (null != message) {
            holder.tvSysMsgTitle.setText(message.msgTitle);
            holder.tvSysMsgContent.setText(message.msgSummary);
            holder.tvSysMsgTime.setText(message.createTime);
        }

        // The listener is set on every bind and captures this row's message, so a recycled holder
        // opens the message it shows now; the message's requestId goes along as the intent extra.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VolunteerStatisticsActivity.class);
                intent.putExtra("", message.requestId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list from setMessages counts as empty.
        return messages == null ? 0 : messages.size();
    }

    class VolunteerMsgViewHolder extends BaseViewHolder {
        @BindView(R.id.tvSysMsgTitle)
        TextView tvSysMsgTitle;
        @BindView(R.id.tvSysMsgContent)
        TextView tvSysMsgContent;
        @BindView(R.id.tvSysMsgTime)
        TextView tvSysMsgTime;

        public VolunteerMsgViewHolder(View itemView) {
            super(itemView);
        }
    }

}
