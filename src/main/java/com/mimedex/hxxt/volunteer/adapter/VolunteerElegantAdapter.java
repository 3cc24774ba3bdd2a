/*
 * Shows a list of VolunteerGloryInfo entries, one row each with logo, title and creation time, and
 * opens a detail screen for the tapped entry. createHolder creates the rows and bindHolder fills
 * them. The list starts empty and can be replaced or extended. The adapter also answers a flexible
 * divider decoration, telling it never to hide a divider.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.baolaitong.xrecyclerview.ItemClickListener;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.VolunteerElegantDetailActivity;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.VolunteerGloryInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class VolunteerElegantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.VisibilityProvider {
    /**
     * Starts empty so the adapter can be attached before any data arrives. setItems replaces it
     * with the caller's list.
     */
    private List<VolunteerGloryInfo> items = new ArrayList<>();
    /**
     * Stored by setListener. The row click in bindHolder opens the detail screen by itself.
     */
    private ItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((NormalViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setItems(List<VolunteerGloryInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<VolunteerGloryInfo> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<VolunteerGloryInfo> getItems() {
        return items;
    }

    public NormalViewHolder createHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_volunteer_elegant, parent, false));
    }

    public void bindHolder(final NormalViewHolder holder, int position) {
        final VolunteerGloryInfo entity = items.get(position);
        if (null == entity) {
            return;
        }
        holder.draweeView.setImageURI(entity.logoImage);
        holder.tvVolEleTitle.setText(entity.title);
        holder.tvVolEleTime.setText(entity.createTime );
        // A new listener is set on each bind and captures this bind's entity, so a reused row
        // opens the entry it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), VolunteerElegantDetailActivity.class);
                // The detail screen receives the entry id under the key "id".
                intent.putExtra("id", entity.id);
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero when setItems was given null.
        return items == null ? 0 : items.size();
    }

    /**
     * Returns the default type for all positions, so a single holder type is used.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Dividers are drawn after every row.
     */
    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return false;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    class NormalViewHolder extends BaseViewHolder {
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;
        @BindView(R.id.tvVolEleTitle)
        TextView tvVolEleTitle;
        @BindView(R.id.tvVolEleTime)
        TextView tvVolEleTime;
        public NormalViewHolder(View itemView) {
            super(itemView);
        }
    }
}
