/*
 * Shows the list of comments on an answer. Each row is inflated from answer_comment_item and
 * filled with the comment's avatar URI, name, creation time and content. Rows keep their dividers
 * in every position.
 */
package com.mimedex.hxxt.qa.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res1311007;
import com.mimedex.hxxt.util.ListUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The list data and inflater come from BaseListAdapter. Each item is a Res1311007.AnswerComment.
 */
public class AnswerCommentAdapter extends BaseListAdapter<Res1311007.AnswerComment, AnswerCommentAdapter.ViewHolder> {

    public AnswerCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.answer_comment_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(AnswerCommentAdapter.ViewHolder holder, int position) {
        // When the list is empty the row is made INVISIBLE rather than filled. The visible branch
        // does not set visibility.
        if (ListUtils.isNotEmpty(mList)) {
            Res1311007.AnswerComment answerComment = mList.get(position);

            // headImage is passed as a URI string to the drawee view, which loads the image
            // itself.
            holder.mHeaderImage.setImageURI(answerComment.headImage);
            holder.mName.setText(answerComment.fundName);
            holder.mTime.setText(answerComment.createTime);
            holder.mMsg.setText(answerComment.content);

        } else {
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean shouldHideDivider(int i, RecyclerView recyclerView) {
        // Returning false for every position keeps a divider under every comment row.
        return false;
    }


    /**
     * This holder is a static nested class, so it holds no reference to the adapter. Its fields
     * are filled by the matching view binding.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.draweeView)
        SimpleDraweeView mHeaderImage;
        @BindView(R.id.text_name)
        TextView mName;
        @BindView(R.id.text_time)
        TextView mTime;
        @BindView(R.id.text_content)
        TextView mMsg;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
