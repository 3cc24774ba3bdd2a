/*
 * Lists application progress entries, one row per item in the list handed to setItems.
 * onCreateViewHolder and onBindViewHolder delegate to createHolder and bindHolder. Those two
 * inflate the single row layout and copy an entry's project name, review-status label, application
 * time and logo into it.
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
import com.mimedex.hxxt.bean.res.Res132017;
import com.mimedex.hxxt.util.ReviewStatus;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AppProgressAdapter extends RecyclerView.Adapter {

    public List<Res132017.DataBean> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders for this adapter.
        bindHolder((AppProgressViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setItems(List<Res132017.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public AppProgressViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(parent.getContext())
                .inflate(R.layout.app_progress_item, parent, false);
        return new AppProgressViewHolder(view);
    }

    public void bindHolder(AppProgressViewHolder holder, int position) {
        Res132017.DataBean item = items.get(position);
        // A null entry leaves the row's views untouched, so a recycled row keeps whatever it
        // showed before.
        if (item != null) {
            holder.text_name.setText(item.projectName);
            // The numeric status is turned into a string before lookup, so status 2 is looked up
            // as "2".
            holder.text_status.setText(ReviewStatus.fromCode(item.status + "").getLabel());
            holder.text_time.setText(item.applicationTime);
            holder.image.setImageURI(item.logoImage);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, before setItems is called, counts as no rows.
        if (items != null)
            return items.size();
        return 0;
    }

    public class AppProgressViewHolder extends BaseViewHolder {

        @BindView(R.id.text_name)
        TextView text_name;
        @BindView(R.id.text_status)
        TextView text_status;
        @BindView(R.id.text_time)
        TextView text_time;
        @BindView(R.id.image)
        SimpleDraweeView image;

        public AppProgressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
