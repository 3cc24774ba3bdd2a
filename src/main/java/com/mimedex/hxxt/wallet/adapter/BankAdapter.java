/*
 * Shows each Res00045Detail entry as one line of text in a RecyclerView. It relies on
 * BaseListAdapter for the item list, the row inflater and the row click handling.
 */
package com.mimedex.hxxt.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res00045Detail;

public class BankAdapter extends BaseListAdapter<Res00045Detail, BankAdapter.ViewHolder> {

    public BankAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Every row uses simple_textview_item. It is attached to the parent only when the
        // RecyclerView adds it, not here.
        return new ViewHolder(inflater.inflate(R.layout.simple_textview_item, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        // super runs first so the row gets its click listener, which reports the clicked entry.
        super.bindItem(holder, position);
        // The position comes from the RecyclerView and must index into items.
        holder.mTextName.setText(items.get(position).name);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.text_name)
        TextView mTextName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
