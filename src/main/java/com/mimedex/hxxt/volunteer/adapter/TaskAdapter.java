/*
 * Shows a list of tasks, each with a logo, a title and a summary, and an icon on tasks marked as
 * finished. A tap on a row is passed to an ItemClickListener with that row's position. setItems
 * replaces the backing list, while addItems appends to it only when the new batch has items.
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
import com.mimedex.hxxt.bean.res.Res136007;
import com.mimedex.hxxt.util.ListUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {
    /**
     * Null until setItems is called, and getItemCount counts null as zero rows.
     */
    private List<Res136007.TaskInfo> items;
    private Context context;
    /**
     * Called on every row tap without a null check, so setOnItemClickListener must run before any
     * row can be tapped.
     */
    private ItemClickListener itemClickListener;

    public List<Res136007.TaskInfo> getItems() {
        return items;
    }

    public void setItems(List<Res136007.TaskInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<Res136007.TaskInfo> items) {
        // A null or empty batch is ignored and causes no redraw. Otherwise it is appended to the
        // list from setItems, which must accept additions.
        if(ListUtils.isNotEmpty(items)){
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public TaskAdapter(Context context){
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_item, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
       final Res136007.TaskInfo info = items.get(position);
       holder.draweeView.setImageURI(info.taskLogo);
       holder.mTextTitle.setText(info.taskTitle);
       holder.mTextContent.setText(info.taskSummary);
       // Set on every bind, so a recycled holder always shows the summary.
       holder.mTextContent.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound.
                itemClickListener.onItemClick(v, position);
            }
        });
        // Only isFinished equal to 1 shows the icon. Any other value hides it, which clears an
        // icon left by a finished task bound to this holder earlier.
        if (info.isFinished == 1){
            holder.mImageView.setVisibility(View.VISIBLE);
            holder.mImageView.setImageResource(R.mipmap.icon_in);
        }else {
            holder.mImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        return ListUtils.isNotEmpty(items)? items.size() : 0;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;

        @BindView(R.id.text_title)
        TextView mTextTitle;

        @BindView(R.id.text_content)
        TextView mTextContent;

        @BindView(R.id.image_status)
        ImageView mImageView;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener1){
        this.itemClickListener = itemClickListener1;
    }
}
