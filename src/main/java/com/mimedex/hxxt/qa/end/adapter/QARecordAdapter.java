/*
 * Adapter for the answer-record list. Each row shows a one-based index, the question, the standard
 * answer and the user's answer. It also shows a right/wrong badge and, if a revive card was used,
 * a tag image. onBindViewHolder lets the base class bind first, then fills the row from the item
 * at the same position. The adapter also reports divider positions for the base class to hide.
 */
package com.mimedex.hxxt.qa.end.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.ClickableBaseAdapter;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res1313007;

public class QARecordAdapter extends ClickableBaseAdapter<Res1313007.DataBean, QARecordAdapter.ViewHolder> {
    public QARecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected int[] getHiddenDividerPositions() {
        // Gives the base class positions 0 and 1 for hidden dividers. The activity uses this
        // adapter as the divider visibility provider, and its list also holds a header view.
        return new int[]{0, 1};
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.qa_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((ViewHolder) holder).bindData(position);
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.text_index)
        TextView mTextIndex;
        @BindView(R.id.text_question)
        TextView mTextQuestion;
        @BindView(R.id.text_st_answer)
        TextView mTextStAnswer;
        @BindView(R.id.text_your_answer)
        TextView mTextYourAnswer;
        @BindView(R.id.text_flag)
        TextView mTextFlag;
        @BindView(R.id.image_tag)
        ImageView mImageTag;

        public ViewHolder(View itemView) {
            super(itemView);
        }


        public void bindData(int position) {
            Res1313007.DataBean dataBean = (Res1313007.DataBean) items.get(position);
            // The index is one-based, so position 0 shows "1." and position 19 shows "20.".
            mTextIndex.setText(String.valueOf(position + 1) + ".");
            mTextQuestion.setText(dataBean.name);
            mTextYourAnswer.setText(dataBean.answer);
            mTextStAnswer.setText(dataBean.stAnswer);
            // Only isRight == 1 counts as correct; 0 or any other value shows the red wrong badge.
            if (dataBean.isRight == 1) {
                mTextFlag.setText("正确");
                mTextFlag.setBackgroundResource(R.drawable.bg_going_stroke_radius);
                mTextFlag.setTextColor(ContextCompat.getColor(context,R.color.color_4cc949));
            } else {
                mTextFlag.setText("错误");
                mTextFlag.setBackgroundResource(R.drawable.bg_end_stroke_radius);
                mTextFlag.setTextColor(ContextCompat.getColor(context,R.color.color_e60012));

            }
            // INVISIBLE keeps the tag's space in the layout, so rows line up whether or not a card
            // was used; any non-zero isCard shows it.
            if (dataBean.isCard == 0) {
                mImageTag.setVisibility(View.INVISIBLE);
            } else {
                mImageTag.setVisibility(View.VISIBLE);
            }


        }
    }
}
