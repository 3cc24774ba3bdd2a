/*
 * Lists Res1312005.VolunteerUserAskBankCard entries on top of ClickableListAdapter, showing a name
 * and an account number in each row along with edit and delete buttons. It uses the parent's
 * items, inflater and clickListener. bindHolder and onBindViewHolder both route to bindItem, so
 * either binding path fills the row the same way. A tap on the row goes to clickListener, the edit
 * button to editListener and the delete button to deleteListener, and each one is skipped while
 * its listener is null.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res1312005;

public class AddZfbListAdapter extends ClickableListAdapter {
    protected OnEditListener editListener;
    protected OnDeleteListener deleteListener;

    @Override
    public void bindHolder(BaseViewHolder holder, int position) {
        bindItem((MyHolder) holder,position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AddZfbListAdapter(Context context) {
        super(context);
    }

    public MyHolder createHolder(ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.item_add_zfb_list,parent,false));
    }

    /**
     * Despite its name, this stores the listener for the edit button; no long-click handling is
     * set up here.
     */
    public void setOnItemLongClickListener(OnEditListener listener) {
        this.editListener = listener;
    }

    /**
     * Stores the delete-button listener; taps on the row go to the inherited clickListener
     * instead.
     */
    public void setOnItemClickListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    static class MyHolder extends BaseViewHolder {
        @BindView(R.id.ll_item_content)
        LinearLayout mItemContent;
        @BindView(R.id.tv_zfb_name)
        TextView mCertName;
        @BindView(R.id.tv_zfb_account)
        TextView mCertNum;
        @BindView(R.id.btn_edit)
        Button mBtnEdit;
        @BindView(R.id.btn_delete)
        Button mBtnDelete;

        public MyHolder(View itemView) {
            super(itemView);
        }
    }

    public void bindItem(final MyHolder holder, final int position){
        // The cast assumes every entry in items is a VolunteerUserAskBankCard and throws
        // ClassCastException otherwise. A null entry leaves all three listeners unset.
        final Res1312005.VolunteerUserAskBankCard mData = (Res1312005.VolunteerUserAskBankCard) items.get(position);
        if (mData != null) {
            holder.mCertName.setText(mData.realName);
            holder.mCertNum.setText(mData.accountNumber);
            holder.mItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Each callback receives the row's itemView rather than the tapped view,
                        // along with the position captured when this holder was last bound.
                        clickListener.onItemClick(holder.itemView, position, mData);
                    }
                }
            });
            holder.mBtnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editListener != null) {
                        editListener.onEdit(holder.itemView, position, mData);
                    }
                }
            });
            holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onDelete(holder.itemView, position, mData);
                    }
                }
            });
        }
    }

    public interface OnEditListener {
        void onEdit(View view, int position, Res1312005.VolunteerUserAskBankCard data);
    }

    public interface OnDeleteListener {
        void onDelete(View view, int position, Res1312005.VolunteerUserAskBankCard data);
    }
}
