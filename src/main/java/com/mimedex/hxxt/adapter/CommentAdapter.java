/*
 * Shows a user's comments, each with avatar, name, date, text, the commented item's title and
 * picture, and a block of replies under it. Binding fills the row, fits the reply block to the
 * reply count using widgets from a shared pool, and wires four kinds of taps. The avatar opens the
 * sender's detail screen, the reply button and the row go to two separate click listeners, and a
 * long press goes to the long-click listener. addComment and addReply change the data in place and
 * redraw the whole list.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.TeamMemberDetailActivity;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res139013;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.widget.MyCommentReplyWidget;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 志愿者我的评论适配器
 *
 */

public class CommentAdapter extends BaseContextListAdapter<Res139013.IVolunteerMyCommentInfo, CommentAdapter.CommentAdapterHolder> {

    /**
     * One pool, created with size 15, is shared by all instances of this adapter.
     */
    private static final razerdp.github.com.widget.util.SimpleObjectPool<MyCommentReplyWidget> replyWidgetPool =
            new razerdp.github.com.widget.util.SimpleObjectPool<>(15);
    /**
     * Receives taps on the reply button; a tap on the row goes to the base class's clickListener
     * instead.
     */
    private ItemClickListener itemClickListener;
    private ItemLongClickListener longClickListener2;

    public CommentAdapter(Context context) {
        super(context);
    }

    public Res139013.IVolunteerMyCommentInfo getMyComment() {
        return (Res139013.IVolunteerMyCommentInfo) super.getLastItem();
    }

    @Override
    public CommentAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentAdapterHolder(inflater.inflate(R.layout.item_my_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(final CommentAdapterHolder holder, final int position) {
        final Res139013.IVolunteerMyCommentInfo msg =
                (Res139013.IVolunteerMyCommentInfo) items.get(position);
        if (msg != null) {
            holder.draweeView.setImageURI(msg.photoImage);
            holder.draweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the sender's detail screen with the sender id as a Long extra under
                    // the key "id".
                    Intent intent = new Intent(context, TeamMemberDetailActivity.class);
                    intent.putExtra("id", Long.valueOf(msg.fromUserId));
                    context.startActivity(intent);
                }
            });
            holder.mTextName.setText(msg.fromUserName);
            holder.mTextDate.setText(msg.commentTime);
            holder.mTextContent.setText(msg.content);
            // Reply views are sized and filled first, then the block is hidden when there were no
            // replies.
            boolean replyContain =
                    bindReplies(holder.mLayoutReply, msg.replyList);
            holder.mLayoutReply.setVisibility(replyContain ? View.VISIBLE : View.GONE);

            holder.mItemTile.setText(msg.title);
            // Type 2 items hide the picture only when they have no logo; every other type always
            // shows it.
            if (2 == msg.type) {
                if (msg.logoImage == null)
                    holder.mItemImage.setVisibility(View.GONE);
                else
                    holder.mItemImage.setVisibility(View.VISIBLE);
            } else {
                holder.mItemImage.setVisibility(View.VISIBLE);
            }
            // The logo is set in every case, including a null one for a hidden view.
            holder.mItemImage.setImageURI(msg.logoImage);

            holder.mTextReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.itemView, position, msg);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(holder.itemView, position, msg);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener2 != null) {
                        longClickListener2.onItemLongClick(position, msg);
                    }
                    // The long press is consumed when a listener handles it, so the normal click
                    // does not also fire.
                    return longClickListener2 != null;
                }
            });
        }
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // The divider is hidden for the first row and for the index equal to the item count.
        return position == 0 || position == items.size();
    }

    /**
     * Makes the reply container hold exactly one widget per reply and fills them in order,
     * returning whether there was anything to show. For example, with 2 children and 5 replies, 3
     * widgets are added, taken from the pool or newly built when it yields null. With 5 children
     * and 2 replies, the 3 views from index 2 on are removed. An empty or null list returns false
     * and leaves the existing children untouched.
     */
    private boolean bindReplies(LinearLayout layoutReply,
                                List<Res139013.IVolunteerMyCommentInfo.TeamReplyCommentInfo> replyList) {
        boolean isBind = false;
        if (ListUtils.isNotEmpty(replyList)) {
            int childCount = layoutReply.getChildCount();
            // 先管理好view的数量
            if (childCount < replyList.size()) {
                int dif = replyList.size() - childCount;
                for (int i = 0; i < dif; i++) {
                    MyCommentReplyWidget replyWidget = replyWidgetPool.get();
                    if (replyWidget == null) {
                        replyWidget = new MyCommentReplyWidget(context);
                    }
                    layoutReply.addView(replyWidget);
                }
            } else if (childCount > replyList.size()) {
                layoutReply.removeViews(replyList.size(), childCount - replyList.size());
            }
            // 完成数量管理后绑定数据
            for (int i = 0; i < replyList.size(); i++) {
                MyCommentReplyWidget replyWidget = (MyCommentReplyWidget) layoutReply.getChildAt(i);
                if (replyWidget != null) {
                    replyWidget.setCommentReplyInfo(replyList.get(i));
                }
            }
            isBind = true;
        }
        return isBind;
    }

    public void addComment(Res139013.IVolunteerMyCommentInfo comment) {
        // A null or empty list is replaced with a new one before inserting.
        if (!ListUtils.isNotEmpty(items)) {
            items = new ArrayList<>();
        }
        // New comments go to index 0, so the newest appears first.
        items.add(0, comment);
        notifyDataSetChanged();
    }

    /**
     * position must be a valid index into items. The reply goes first in that comment's reply
     * list, which is created when null or empty, and the whole list is redrawn.
     */
    public void addReply(Res139013.IVolunteerMyCommentInfo.TeamReplyCommentInfo reply, int position) {
        if (!ListUtils.isNotEmpty(items.get(position).replyList)) {
            items.get(position).replyList = new ArrayList<>();
        }
        items.get(position).replyList.add(0, reply);
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        this.longClickListener2 = listener;
    }

    public interface ItemLongClickListener {
        void onItemLongClick(int position, Res139013.IVolunteerMyCommentInfo msg);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, Res139013.IVolunteerMyCommentInfo msg);
    }

    static class CommentAdapterHolder extends BaseViewHolder {
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;
        @BindView(R.id.text_reply)
        TextView mTextReply;
        @BindView(R.id.text_name)
        TextView mTextName;
        @BindView(R.id.text_date)
        TextView mTextDate;
        @BindView(R.id.text_content)
        TextView mTextContent;
        @BindView(R.id.layout_reply)
        LinearLayout mLayoutReply;
        @BindView(R.id.sdv_item_image)
        SimpleDraweeView mItemImage;
        @BindView(R.id.tv_item_title)
        TextView mItemTile;

        public CommentAdapterHolder(View itemView) {
            super(itemView);
        }

    }
}
