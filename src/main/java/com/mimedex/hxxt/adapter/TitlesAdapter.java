/*
 * Shows a fixed list of four title rows, each inflated from item_fragment_title and labelled 申请人.
 * Only the third row is marked selected.
 */
package com.mimedex.hxxt.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;

public class TitlesAdapter extends RecyclerView.Adapter implements com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.VisibilityProvider {

    @Override
    public int getItemCount() {
        // The row count is fixed at four and does not depend on any data.
        return 4;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTitle((TitleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTitleViewHolder(parent, viewType);
    }

    public TitleViewHolder createTitleViewHolder(ViewGroup parent, int viewType) {
        return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_title, parent, false));
    }

    public void bindTitle(TitleViewHolder holder, final int position) {
        holder.tvTitle.setText("申请人");

        // Only position 2 is set selected. No branch clears the flag for other positions.
        if (position == 2) {
            holder.itemView.setSelected(true);
        }
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView recyclerView) {
        return false;
    }

    class TitleViewHolder extends BaseViewHolder {
        @BindView(R.id.text_title)
        TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
