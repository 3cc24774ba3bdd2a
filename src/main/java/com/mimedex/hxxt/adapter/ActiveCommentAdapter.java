/*
 * Shows team comments in a RecyclerView, each with an avatar, name, date, text and a nested list
 * of replies. onCreateViewHolder inflates comment_list_item, and onBindViewHolder hands the holder
 * to ViewHolder.bind, which reads the comment at that position from the inherited mList. Replies
 * are drawn as CommentReplyWidget children of each row's reply layout, and a pool is tried before
 * any new widget is built. addComment and addReply insert at the front and redraw every row. Taps
 * on the reply text go out through replyListener, which stays null until setReplyListener is
 * called.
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
import com.mimedex.hxxt.bean.TeamCommentInfo;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.widget.CommentReplyWidget;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ActiveCommentAdapter extends BaseListAdapter<TeamCommentInfo, RecyclerView.ViewHolder> {
    /**
     * The pool is static, so one pool is shared by every instance of this adapter; bindReplies
     * takes a widget from it and creates one only when it returns null.
     */
    private static final razerdp.github.com.widget.util.SimpleObjectPool<CommentReplyWidget> widgetPool =
            new razerdp.github.com.widget.util.SimpleObjectPool<>(15);


    public interface OnReplyClickListener {
        void onReplyClick(View view, int pos, TeamCommentInfo comment, LinearLayout parent);
    }

    public ActiveCommentAdapter.OnReplyClickListener replyListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ActiveCommentAdapter(Context context) {
        super(context);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.comment_list_item, parent, false));
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public boolean shouldHideDivider(int pos, RecyclerView parent) {
        // Only position 0 hides its divider, so the first row draws none.
        return pos == 0;
    }

    public void addComment(TeamCommentInfo comment) {
        // A null or empty mList is replaced by a new list before the insert.
        if (!ListUtils.isNotEmpty(mList)) {
            mList = new ArrayList<>();
        }
        // Index 0 puts the newest comment on top. Every existing comment moves down by one, so the
        // whole list is redrawn.
        mList.add(0, comment);
        notifyDataSetChanged();
    }

    public void addReply(TeamCommentInfo.TeamReplyCommentInfo reply, int position) {
        // position must be a valid index into mList. The comment's reply list is created when it
        // is null or empty, and the new reply is placed first.
        if (!ListUtils.isNotEmpty(mList.get(position).replyList)) {
            mList.get(position).replyList = new ArrayList<>();
        }
        mList.get(position).replyList.add(0, reply);
        notifyDataSetChanged();
    }

    public void setReplyListener(ActiveCommentAdapter.OnReplyClickListener listener) {
        this.replyListener = listener;
    }

    public class ViewHolder extends BaseViewHolder {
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

        public ViewHolder(View itemView) {
            super(itemView);
        }


        /**
         * Both click listeners capture pos and commentInfo as they were at this bind. Because the
         * add methods redraw every row, those values are refreshed whenever the list changes.
         */
        public void bind(final int pos) {
            final TeamCommentInfo commentInfo = mList.get(pos);
            draweeView.setImageURI(commentInfo.photoImage);
            draweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TeamMemberDetailActivity.class);
                    // The detail screen receives the author's id as a boxed Long under the key
                    // "id".
                    intent.putExtra("id", Long.valueOf(commentInfo.fromUserId));
                    ActiveCommentAdapter.this.context.startActivity(intent);
                }
            });
            mTextName.setText(commentInfo.fromUserName);
            mTextDate.setText(commentInfo.commentTime);
            mTextContent.setText(commentInfo.content);
            boolean isShow = bindReplies(commentInfo.replyList);
            // The reply area is hidden whenever bindReplies reports that there are no replies.
            mLayoutReply.setVisibility(isShow ? View.VISIBLE : View.GONE);
            mTextReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (replyListener != null)
                        replyListener.onReplyClick(itemView, pos, commentInfo, mLayoutReply);
                }
            });
        }

        /**
         * Resizes the reply layout so it holds one child per reply, then fills each child. For
         * example, 2 children and 5 replies add 3 widgets, while 4 children and 1 reply remove 3
         * children starting at index 1. With a null or empty list the children are left as they
         * are and false is returned, so the caller hides the layout.
         */
        private boolean bindReplies(List<TeamCommentInfo.TeamReplyCommentInfo> replyList) {
            boolean show = false;
            if (ListUtils.isNotEmpty(replyList)) {
                show = true;
                int viewCnt = mLayoutReply.getChildCount();
                if (viewCnt < replyList.size()) {
                    for (int i = 0, len = replyList.size() - viewCnt; i < len; ++i) {
                        CommentReplyWidget replyWidget = widgetPool.get();
                        if (replyWidget == null) {
                            replyWidget = new CommentReplyWidget(context);
                        }
                        mLayoutReply.addView(replyWidget);
                    }
                } else if (viewCnt > replyList.size()) {
                    mLayoutReply.removeViews(replyList.size(), viewCnt - replyList.size());
                }
                for (int i = 0; i < replyList.size(); i++) {
                    // The cast relies on every child of mLayoutReply being a CommentReplyWidget,
                    // which holds because this method is the only code shown that adds children.
                    CommentReplyWidget replyWidget = (CommentReplyWidget) mLayoutReply.getChildAt(i);
                    if (replyWidget != null) {
                        replyWidget.setCommentReplyInfo(replyList.get(i));
                    }
                }
            }
            return show;
        }
    }
}
