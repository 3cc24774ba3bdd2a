/*
 * Shows VolunteerGloryInfo entries as rows with a logo, title and date in a RecyclerView, and
 * reports row taps to an OnItemClickListener. setData replaces the list, while addData appends to
 * the current list; both redraw every row. Binding hides the tag view on every row and, for
 * non-null entries, shortens createTime to the part before its first space.
 */
package com.mimedex.hxxt.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.VolunteerGloryInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesAdapter extends RecyclerView.Adapter implements com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.VisibilityProvider {
    /**
     * The list starts empty, so addData can append before setData is ever called. getItemCount
     * treats a null list as empty.
     */
    private List<VolunteerGloryInfo> gloryList = new ArrayList<>();

    private OnItemClickListener listener;

    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((NormalViewHolder) holder, position);
    }

    public List<VolunteerGloryInfo> getData() {
        return gloryList;
    }

    class NormalViewHolder extends BaseViewHolder {
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;
        @BindView(R.id.tvVolEleTitle)
        TextView tvVolEleTitle;
        @BindView(R.id.tvSubTitle)
        TextView mTextDate;
        @BindView(R.id.tvTag)
        TextView mTextTag;

        public NormalViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses NormalViewHolder.
        return super.getItemViewType(position);
    }

    public NormalViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activities, parent, false));
    }

    public void setData(List<VolunteerGloryInfo> data) {
        this.gloryList = data;
        notifyDataSetChanged();
    }

    public void addData(List<VolunteerGloryInfo> data) {
        // Appends to the list object that setData last supplied, changing it in place, so that
        // list must be mutable.
        this.gloryList.addAll(data);
        notifyDataSetChanged();
    }

    public void bindViewHolder(NormalViewHolder holder, int position) {
        final VolunteerGloryInfo volunteerGloryInfo = gloryList.get(position);
        // The tag is hidden before the null check, so no row ever shows a tag.
        holder.mTextTag.setVisibility(View.GONE);
        // For a null entry nothing else is set, and a recycled row keeps the text and listener of
        // the entry it showed before.
        if (volunteerGloryInfo != null) {
            holder.draweeView.setImageURI(volunteerGloryInfo.logoImage);
            holder.tvVolEleTitle.setText(volunteerGloryInfo.title);

            String timeStr = volunteerGloryInfo.createTime;
            // Keeps only the text before the first space, so a value "D T" shows as "D". Null,
            // empty or space-free values show "-- --".
            if (!TextUtils.isEmpty(timeStr) && timeStr.contains(" ")) {
                holder.mTextDate.setText(timeStr.split(" ")[0]);
            } else {
                holder.mTextDate.setText("-- --");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, volunteerGloryInfo);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return gloryList == null ? 0 : gloryList.size();
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Only the first row hides its divider.
        return position == 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, VolunteerGloryInfo gloryInfo);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
