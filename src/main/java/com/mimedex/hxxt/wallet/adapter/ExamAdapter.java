/*
 * Lists Res1312009.DataBean entries, one row each, showing the action name, participation time,
 * prize amount and reward amount. bindItem lets the base class set its click listener and then
 * replaces it with one that reports the entry read at bind time. getLastParticipantTime gives the
 * caller the time of the last loaded entry.
 */
package com.mimedex.hxxt.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res1312009;
import com.mimedex.hxxt.util.ListUtils;

public class ExamAdapter extends BaseListAdapter<Res1312009.DataBean, BaseViewHolder> {

    public ExamAdapter(Context context) {
        super(context);
    }

    public String getLastParticipantTime() {
        // Returns an empty string instead of null when ListUtils.isNotEmpty reports no items.
        return ListUtils.isNotEmpty(items) ? items.get(items.size() - 1).participantTime : "";
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Every row is a MyHolder built from item_record-free item_exam layout, whatever the
        // viewType.
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam,
                parent, false));
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        super.bindItem(holder, position);
        Res1312009.DataBean item = items.get(position);
        // createHolder only returns MyHolder, so this check passes for every row built by this
        // adapter.
        if (holder instanceof MyHolder) {
            ((MyHolder) holder).mTextName.setText(item.actionName);
            ((MyHolder) holder).mTextDate.setText(item.participantTime);
            ((MyHolder) holder).mTextMoney.setText(ListUtils.isEmpty(item.prizeAmount) ? "+0.00" :
                            "+" + item.prizeAmount);
            ((MyHolder) holder).mTextStatus.setText("奖金 ¥ " + item.rewardAmount);
        }
        // This listener replaces the one set by super.bindItem. The entry it reports is the one
        // read when the row was bound, not re-read from items at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The row view itself is passed, which is the same view the click arrived on.
                    itemClickListener.onItemClick(holder.itemView, position, item);
                }
            }
        });
    }

    class MyHolder extends BaseViewHolder {
        @BindView(R.id.text_date)
        TextView mTextDate;
        @BindView(R.id.text_money)
        TextView mTextMoney;
        @BindView(R.id.text_status)
        TextView mTextStatus;
        @BindView(R.id.tv_item_name)
        TextView mTextName;

        public MyHolder(View itemView) {
            super(itemView);
        }
    }
}
