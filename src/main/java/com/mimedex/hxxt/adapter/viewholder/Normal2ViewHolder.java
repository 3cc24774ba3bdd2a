/*
 * Holds one item's year, month and content texts, comment list, grid and answer text.
 * BaseViewHolder fills these public fields through Normal2ViewHolder_ViewBinding, so each listed
 * id must exist in the item layout or construction fails.
 */
package com.mimedex.hxxt.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.CommentListView;
import com.mimedex.hxxt.widget.MyGridView;

public class Normal2ViewHolder extends BaseViewHolder {
    @BindView(R.id.detail_year)
    public TextView mTextYear;
    @BindView(R.id.detail_month)
    public TextView mTextMonth;
    @BindView(R.id.detail_content)
    public TextView mTextContent;
    @BindView(R.id.comment_list)
    public CommentListView mCommentList;
    @BindView(R.id.gridView)
    public                     MyGridView gridView;
    @BindView(R.id.tvAnswer)
    public TextView              tvAnswer;

    public Normal2ViewHolder(View itemView) {
        super(itemView);

    }

}
