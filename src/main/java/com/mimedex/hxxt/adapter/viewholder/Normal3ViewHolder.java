/*
 * Holds one item's head image, name, money text, comment list, content and reply text.
 * BaseViewHolder fills these public fields through Normal3ViewHolder_ViewBinding, so every id
 * listed must be in the item layout.
 */
package com.mimedex.hxxt.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.CommentListView;

public class Normal3ViewHolder extends BaseViewHolder {
    @BindView(R.id.love_state_image)
    public ImageView mImageHead;
    @BindView(R.id.love_state_name)
    public TextView mTextName;
    @BindView(R.id.tv_money)
    public TextView mTextMoney;
    @BindView(R.id.comment_list)
    public CommentListView mCommentList;
    @BindView(R.id.love_state_content)
    public TextView mTextContent;
    @BindView(R.id.love_state_reply)
    public TextView mReply;

    public Normal3ViewHolder(View itemView) {
        super(itemView);

    }

}
