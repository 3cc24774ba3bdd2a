/*
 * Lists project payment entries in Normal3ViewHolder rows. Each row has an amount line built
 * through setHtmlText, the payer's name, the remark, an optional reply button and a nested list of
 * chat entries. setPayments copies the given items into the adapter's own list, so later edits to
 * the caller's list change nothing until setPayments is called again. Reply taps go to the
 * OnItemClickListener with the view, the row position and the payment id.
 */
package com.mimedex.hxxt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.adapter.viewholder.Normal3ViewHolder;
import com.mimedex.hxxt.bean.res.Res134203;

import java.util.ArrayList;
import java.util.List;

public class PaymentAdapter extends HtmlBaseAdapter {

    private OnItemClickListener listener;

    private List<Res134203.ProjectPayment> payments = new ArrayList<>();

    public PaymentAdapter() {
        super();
    }

    /**
     * The argument must be non-null, since addAll throws NullPointerException on null.
     */
    public void setPayments(List<Res134203.ProjectPayment> payments) {
        this.payments.clear();
        this.payments.addAll(payments);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the view type. The parent is passed so its
        // layout params apply, without attaching the view.
        return new Normal3ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_frag3_normal, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final Normal3ViewHolder normal3ViewHolder = (Normal3ViewHolder) holder;
        final Res134203.ProjectPayment payment = payments.get(position);
        setHtmlText(holder.itemView.getContext(), normal3ViewHolder.mTextMoney, R.string.lovestate_money, payment.payMoneyNumer);

        normal3ViewHolder.mTextName.setText(payment.userName);
        normal3ViewHolder.mTextContent.setText(payment.payRemark);
        //可回复时设置监听并显示回复按钮，否则隐藏回复按钮
        if (enabled) {
            normal3ViewHolder.mReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(v, position, payment.id);
                }
            });
            normal3ViewHolder.mReply.setVisibility(View.VISIBLE);
        } else {
            normal3ViewHolder.mReply.setVisibility(View.GONE);
        }

        // paymentChatList must be non-null; an empty list hides the comment view instead of
        // showing it blank.
        if (payment.paymentChatList.size() > 0) {
            normal3ViewHolder.mCommentList.setData(payment.paymentChatList);
            normal3ViewHolder.mCommentList.setVisibility(View.VISIBLE);
        } else {
            normal3ViewHolder.mCommentList.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return payments == null ? 0 : payments.size();
    }
}
