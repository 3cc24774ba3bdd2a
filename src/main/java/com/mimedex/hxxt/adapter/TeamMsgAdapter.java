/*
 * Shows team messages in a RecyclerView, one voluteer_msg_item row per BltMessage in mList, and
 * reports taps to the shared item-click listener.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res130023;

/**
 * 团队消息
 */
public class TeamMsgAdapter extends BaseListAdapter<Res130023.BltMessage, RecyclerView.ViewHolder> {
    public TeamMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessage((TeamMsgViewHolder) holder, position);
    }

    public TeamMsgViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        return new TeamMsgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.voluteer_msg_item, parent, false));
    }

    /**
     * A null message leaves a recycled holder showing its earlier text and click listener.
     */
    public void bindMessage(final TeamMsgViewHolder holder, final int position) {
        final Res130023.BltMessage bltMessage = mList.get(position);
        if (bltMessage != null) {
            holder.tvSysMsgTitle.setText(bltMessage.msgTitle);
            holder.tvSysMsgContent.setText(bltMessage.msgSummary);
            // tvNoProcess is shown only when operationStatus is 2. Every other value hides it, so
            // recycled rows are reset in both cases.
            holder.tvNoProcess.setVisibility((bltMessage.operationStatus == 2 ? View.VISIBLE : View.GONE));
            holder.tvSysMsgTime.setText(bltMessage.createTime);
            // The listener captures the position and message from bind time. It reads
            // onItemClickListener at tap time, so a listener set later still receives taps.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.itemView, position, bltMessage);
                    }
                }
            });
        }
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView recyclerView) {
        return false;
    }

    class TeamMsgViewHolder extends BaseViewHolder {
        @BindView(R.id.tvSysMsgTitle)
        TextView tvSysMsgTitle;
        @BindView(R.id.tvSysMsgContent)
        TextView tvSysMsgContent;
        @BindView(R.id.tvSysMsgTime)
        TextView tvSysMsgTime;
        @BindView(R.id.tvNoProcess)
        TextView tvNoProcess;

        public TeamMsgViewHolder(View itemView) {
            super(itemView);
        }
    }
}
