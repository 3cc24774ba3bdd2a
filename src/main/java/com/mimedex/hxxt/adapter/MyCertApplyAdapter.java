/*
 * Lists the user's certificate applications, one row per item with name, express number and a
 * state label with icon. The list, inflater, context and click listener come from
 * ClickableListAdapter. Creation always inflates the same row layout, and both bind entry points
 * end in the MyHolder overload of bindHolder.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res1314003;
import com.mimedex.hxxt.util.ListUtils;

public class MyCertApplyAdapter extends ClickableListAdapter<Res1314003.DataBean, BaseViewHolder> {

    public MyCertApplyAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindHolder(BaseViewHolder holder, int position) {
        // The cast gives the argument the static type MyHolder, so the call resolves to the
        // overload below rather than back into this method.
        bindHolder((MyHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MyHolder createHolder(ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_my_cert_apply, parent, false));
    }

    public void bindHolder(final MyHolder holder, final int position) {
        final Res1314003.DataBean mData = items.get(position);
        if (mData != null) {
            // Both lines fill string templates; the number line may be replaced further down when
            // no express number exists.
            holder.mCertName.setText(String.format(context.getString(R.string.my_apply_item_name), mData.certificateName));
            holder.mCertNum.setText(String.format(context.getString(R.string.my_apply_item_num), mData.expressNumber));
            // Status 0 is awaiting payment, 1 awaiting mailing and 2 mailed; any other status
            // leaves the label and icon as they were.
            if (mData.status == 0) {
                holder.mCertState.setText("待付款");
                holder.mSdvImg.setImageResource(R.mipmap.nopay);
            } else if (mData.status == 1) {
                holder.mCertState.setText("待邮寄");
                holder.mSdvImg.setImageResource(R.mipmap.waitems);
            } else if (mData.status == 2) {
                holder.mCertState.setText("已邮寄");
                holder.mSdvImg.setImageResource(R.mipmap.ems);
            }
            //没有快递单号时，按状态显示提示
            if (ListUtils.isEmpty(mData.expressNumber)) {
                // These texts replace the formatted number set above; for status 2 or any other
                // value the formatted line stays.
                if (mData.status == 0) {
                    holder.mCertNum.setText("去支付");
                } else if (mData.status == 1) {
                    holder.mCertNum.setText("每月15号统一邮寄");
                }

            }
            // The handler captures this bind's position and item and reads clickListener only when
            // tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(holder.itemView, position, mData);
                    }
                }
            });
        }
    }


    @Override
    public boolean shouldHideDivider(int position, RecyclerView recyclerView) {
        // Hides the divider for the first row and for position items.size(), one past the last
        // row.
        return position == items.size() || position == 0;
    }


    static class MyHolder extends BaseViewHolder {
        public MyHolder(View view) {

            super(view);
        }

        @BindView(R.id.cert_apply_contribute_name)
        TextView mCertName;
        @BindView(R.id.cert_apply_contribute_state)
        TextView mCertState;
        @BindView(R.id.cert_apply_contribute_num)
        TextView mCertNum;
        @BindView(R.id.sdv_item_apply_img)
        ImageView mSdvImg;
    }


}
