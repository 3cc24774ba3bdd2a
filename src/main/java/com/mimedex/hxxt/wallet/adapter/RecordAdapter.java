/*
 * Shows Res1312002.ItemData entries in the item_record_cash row, formatting each row one of three
 * ways chosen by mode. Mode 0 hides the status line and picks a bill format by tradeType. Mode 1
 * shows service hours and a fixed donation title. Any other value shows a colored review status
 * and a fixed withdrawal title. setMode does not redraw anything itself. getLastCreateTime returns
 * the createTime of the last loaded entry, or an empty string.
 */
package com.mimedex.hxxt.wallet.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res1312002;
import com.mimedex.hxxt.util.ListUtils;

public class RecordAdapter extends BaseListAdapter<Res1312002.ItemData, BaseViewHolder> {


    /**
     * 模式 0 : 交易记录, 1 : 捐赠记录, 其他 : 提现记录
     */
    private int mode;

    public RecordAdapter(Context context) {
        super(context);
    }

    public String getLastCreateTime() {
        return ListUtils.isNotEmpty(items) ? items.get(items.size() - 1).createTime : "";
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Every mode and viewType shares one layout and one holder type. Only bindItem tells the
        // modes apart.
        return new CashHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_record_cash, parent, false));
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // The base click listener set by super is kept, so clicks report items.get(position) in
        // every mode.
        super.bindItem(holder, position);
        Res1312002.ItemData item = items.get(position);
        if (holder instanceof CashHolder) {
            String money;
            // Each branch sets the status view's visibility, because a recycled holder may still
            // show the status line from an earlier bind.
            if (mode == 0) {
                ((CashHolder) holder).mTextStatus.setVisibility(View.GONE);
                // tradeType 1 uses bill_format, and every other value uses bill_format_.
                if (item.tradeType == 1) {
                    money = String.format(context.getString(R.string.bill_format), item.amount);
                } else {
                    money = String.format(context.getString(R.string.bill_format_), item.amount);
                }
                ((CashHolder) holder).mTextName.setText(item.name);
            } else if (mode == 1) {
                ((CashHolder) holder).mTextStatus.setVisibility(View.VISIBLE);
                ((CashHolder) holder).mTextStatus.setText(String.format(context.getString(R.string.my_wallet_contribute), item.serviceHour));
                // Mode 1 and the default branch both format the amount with minus_bill_format.
                money = String.format(context.getString(R.string.minus_bill_format), item.amount);
                ((CashHolder) holder).mTextName.setText("捐赠-转入示例慈善会");
            } else {
                ((CashHolder) holder).mTextStatus.setVisibility(View.VISIBLE);
                ((CashHolder) holder).mTextStatus.setText(getStatusLabel(((CashHolder) holder).mTextStatus,
                        item.status));
                // The name text is fixed in this branch, so item.name is not shown for
                // withdrawals.
                money = String.format(context.getString(R.string.minus_bill_format), item.amount);
                ((CashHolder) holder).mTextName.setText("提现金额");
            }
            ((CashHolder) holder).mTextDate.setText(item.createTime);
            ((CashHolder) holder).mTextMoney.setText(money);
        }
    }

    /**
     * Sets the text color on the given view as a side effect and returns the label. Status 1 gives
     * 受理中 in color_e60012 and 2 gives 已完成. Every other status, including 0, gives 未通过. The last
     * two both use color_727171.
     */
    private String getStatusLabel(TextView textView, int status) {
        String label;
        if (status == 1) {//待审批
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_e60012));
            label = "受理中";
        } else if (status == 2) {//批准
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_727171));
            label = "已完成";
        } else {//拒绝
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_727171));
            label = "未通过";
        }
        return label;
    }

    /**
     * Rows already on screen keep their old format until they are bound again.
     */
    public void setMode(int mode) {
        this.mode = mode;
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
