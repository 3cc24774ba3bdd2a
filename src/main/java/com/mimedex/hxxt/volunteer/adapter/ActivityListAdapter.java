/*
 * Lists ProjectInfo events in a RecyclerView, showing each event's image, title, summary and a
 * joined icon. Row taps go to the ItemClickListener set through setOnItemClickListener. setItems
 * replaces the list and addItems appends to it, and both trigger a full redraw. RecyclerView's
 * callbacks delegate to createHolder and bindHolder. Here bindHolder fills the holder's views
 * directly, because the holder has no bind method of its own.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baolaitong.xrecyclerview.ItemClickListener;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.ProjectInfo;
import com.mimedex.hxxt.util.ListUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 活动列表
 */

public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.ViewHolder> {
    private List<ProjectInfo> items;
    private ItemClickListener clickListener;
    private Context context;

    public List<ProjectInfo> getItems() {
        return items;
    }

    public void setItems(List<ProjectInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list passed to setItems, so setItems has to come first.
     */
    public void addItems(List<ProjectInfo> list) {
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public ActivityListAdapter(Context context) {
        this.context = context;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType){
        // With a null parent, the inflated root gets no layout params from the XML. RecyclerView
        // supplies default ones when it adds the row.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_item, null);
        ViewHolder holder = new ViewHolder(root);
        return holder;
    }

    public void bindHolder(ViewHolder holder, final int position){
        final ProjectInfo se = items.get(position);
        holder.draweeView.setImageURI(se.imageUrl);
        holder.mTextTitle.setText(se.title);
        holder.mTextContent.setText(se.summary);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
        // The icon shows only when isJoin is 1. The else branch hides it again, which matters
        // because a reused holder may still show the icon from an earlier item.
        if (se.isJoin == 1) {
            holder.mImageView.setVisibility(View.VISIBLE);
            holder.mImageView.setImageResource(R.mipmap.icon_in);
        } else {
            holder.mImageView.setVisibility(View.GONE);
        }
    }

    /**
     * A plain set of view fields with no logic; bindHolder in the adapter fills them.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.image_status)
        ImageView mImageView;//是否参与过报名
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;
        @BindView(R.id.text_title)
        TextView mTextTitle;
        @BindView(R.id.text_content)
        TextView mTextContent;
        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Zero when items has not been set yet.
        return ListUtils.isNotEmpty(items) ? items.size() : 0;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }
}
