/*
 * Shows project logo images in a list and forwards item taps to an outside listener. setItems
 * replaces the list and redraws all rows. Each row's image loads from the project's logoImage, and
 * clicks report the view and position to the ItemClickListener set through setOnItemClickListener.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.baolaitong.xrecyclerview.ItemClickListener;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res131023;
import com.mimedex.hxxt.util.ListUtils;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 *
 * desc   : 首页慈善项目适配器
 *
 */

public class HomeHorAdapter extends RecyclerView.Adapter implements FlexibleDividerDecoration.VisibilityProvider {

    private Context context;
    private List<Res131023.HomepageInfo.CharityProjectInfo> items;
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private ItemClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder rows, whatever the
        // viewType.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.ivShow)
        SimpleDraweeView draweeView;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public HomeHorAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<Res131023.HomepageInfo.CharityProjectInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<Res131023.HomepageInfo.CharityProjectInfo> getItems() {
        return items;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_home_hor, null));
    }

    public void bindItemViewHolder(ItemViewHolder holder, final int position) {
        Res131023.HomepageInfo.CharityProjectInfo data = items.get(position);
        holder.draweeView.setImageURI(data.logoImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, so the listener reports the index
                // this row had at that time.
                clickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ListUtils.isNotEmpty(items)
                ? items.size()
                : 0;
    }

    public void setOnItemClickListener(ItemClickListener l) {
        clickListener = l;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // True hides a divider, so every row except the last one hides it: with three items, only
        // position 2 draws one.
        return ListUtils.isNotEmpty(items)
                && (position != items.size() - 1);
    }
}
