/*
 * Lists stored push messages (PushMessagesModel) in a RecyclerView and reports row taps to an
 * optional OnMessageClickListener. setMessages replaces the list and addMessages appends to it,
 * each followed by a full notifyDataSetChanged. bindSysMsgHolder fills in the time, title and
 * summary. It shows the icon only when the message has a logo, and the right-hand image only when
 * it has content.
 */
package com.mimedex.hxxt.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.db.PushMessagesModel;
import com.mimedex.hxxt.util.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgAdapter extends RecyclerView.Adapter {

    /**
     * Receives the tapped row view, the adapter position at bind time and the message at that
     * position.
     */
    public interface OnMessageClickListener {
        void onMessageClick(View v, int position, PushMessagesModel message);
    }

    /**
     * Starts empty. After setMessages it is the caller's list object, so addMessages appends into
     * that caller-owned list.
     */
    private List<PushMessagesModel> messages = new ArrayList<>();

    private OnMessageClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSysMsgHolder((SysMsgViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSysMsgHolder(parent,viewType);
    }

    public void setMessages(List<PushMessagesModel> messages) {
        LogUtils.log("size == " + messages.size());
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * 动态添加更多消息
     */
    public void addMessages(List<PushMessagesModel> messages) {
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    public class SysMsgViewHolder extends BaseViewHolder {
        @BindView(R.id.tvSysMsgTime)
        public TextView tvSysMsgTime;
        @BindView(R.id.tvSysMsgIcon)
        public SimpleDraweeView tvSysMsgIcon;
        @BindView(R.id.tvSysMsgTitle)
        public TextView tvSysMsgTitle;
        @BindView(R.id.tvSysMsgContent)
        public TextView tvSysMsgContent;
        @BindView(R.id.imageRight)
        public ImageView imageRight;

        public SysMsgViewHolder(View itemView) {
            super(itemView);
        }
    }

    public SysMsgViewHolder createSysMsgHolder(ViewGroup parent, int viewType) {
        return new SysMsgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.system_msg_item, parent, false));
    }

    public void bindSysMsgHolder(final SysMsgViewHolder holder, final int position) {
        PushMessagesModel p = messages.get(position);
        if (p != null) {
            holder.tvSysMsgTime.setText(p.createTime);
            // A message with no logo hides the icon entirely. Otherwise the icon is made visible
            // again, because RecyclerView may hand back a holder that was hidden for an earlier
            // message.
            if(TextUtils.isEmpty(p.msgLogo)){
                holder.tvSysMsgIcon.setVisibility(View.GONE);
            }else {
                holder.tvSysMsgIcon.setVisibility(View.VISIBLE);
                holder.tvSysMsgIcon.setImageURI(p.msgLogo);
            }
            holder.tvSysMsgTitle.setText(p.msgTitle);
            // The right image follows msgContent, while the row text comes from msgSummary. So a
            // message with a summary but empty content shows text and no image.
            if(TextUtils.isEmpty(p.msgContent)){
                holder.imageRight.setVisibility(View.GONE);
            }else{
                holder.imageRight.setVisibility(View.VISIBLE);
            }
            holder.tvSysMsgContent.setText(p.msgSummary);
        }
        // The click handler is attached even when the entry is null, in which case the listener
        // receives a null message.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMessageClick(holder.itemView, position, p);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return messages == null ? 0 : messages.size();
    }

    public void setOnMessageClickListener(OnMessageClickListener listener) {
        this.listener = listener;
    }


}
