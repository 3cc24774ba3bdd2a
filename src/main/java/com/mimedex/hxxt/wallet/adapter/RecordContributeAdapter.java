/*
 * Lists Res1312003.DataBean.WalletRecordInfoBean records in the item_record_cash row. Each row
 * always shows service hours in the status line, the record name, its createTime and the amount in
 * minus_bill_format. Every row first gets the base click listener from super.bindItem. For records
 * whose donateType is 2, when a click listener is already registered, that listener is replaced by
 * one that reports the record read at bind time. getLastCreateTime returns the createTime of the
 * last loaded record, or an empty string.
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
import com.mimedex.hxxt.bean.res.Res1312003;
import com.mimedex.hxxt.util.ListUtils;

public class RecordContributeAdapter extends BaseListAdapter<Res1312003.DataBean
        .WalletRecordInfoBean, BaseViewHolder> {


    public RecordContributeAdapter(Context context) {
        super(context);
    }

    public String getLastCreateTime() {
        // Gives an empty string, not null, when ListUtils.isNotEmpty reports no records.
        return ListUtils.isNotEmpty(items) ? items.get(items.size() - 1).createTime : "";
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new CashHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_record_cash, parent, false));
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // super installs the base click listener, which stays in place unless the donateType 2
        // branch below replaces it.
        super.bindItem(holder, position);
        Res1312003.DataBean.WalletRecordInfoBean item = items.get(position);
        if (holder instanceof CashHolder) {
            ((CashHolder) holder).mTextStatus.setVisibility(View.VISIBLE);
            ((CashHolder) holder).mTextStatus.setText(String.format(context.getString(R.string.my_wallet_contribute), item.serviceHour));
            // Unlike RecordAdapter, the amount format does not depend on any type field.
            String money = String.format(context.getString(R.string.minus_bill_format), item.amount);
            ((CashHolder) holder).mTextName.setText(item.name);

            ((CashHolder) holder).mTextDate.setText(item.createTime);
            ((CashHolder) holder).mTextMoney.setText(money);
            // For donateType 2, the listener passes the record captured at bind time rather than
            // re-reading items at click time.
            if (2 == item.donateType) {
                // This null check runs at bind time. A listener registered later is reached only
                // through the base listener, which checks at click time.
                if (itemClickListener != null) {
                    ((CashHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onItemClick(((CashHolder) holder).itemView,
                                    position, item);
                        }
                    });
                }
            }
        }
    }

    class CashHolder extends BaseViewHolder {
        @BindView(R.id.text_date)
        TextView mTextDate;
        @BindView(R.id.text_money)
        TextView mTextMoney;
        @BindView(R.id.text_status)
        TextView mTextStatus;
        @BindView(R.id.tv_item_name)
        TextView mTextName;

        public CashHolder(View itemView) {
            super(itemView);
        }
    }
}
