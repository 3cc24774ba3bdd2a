/*
 * Lists a volunteer's projects as a dated timeline, one row per project with day, month, title,
 * goal text and logo. bindHolder reads each item's yyyy-MM-dd date and decides from its position
 * and the item before it whether the row shows a year heading and divider. The list starts empty,
 * so the adapter can be shown before any data arrives.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res136024;
import com.mimedex.hxxt.util.DateUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 志愿者足迹底部视图
 */

public class VolunteerBottomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty. setItems swaps in the caller's list, and addItems appends to whichever list is
     * current.
     */
    private List<Res136024.ProjectInfo> items = new ArrayList<>();
    /**
     * Year strings written during binding. Each bindHolder call sets them before it reads them.
     */
    private String year = "";
    private String previousYear = "";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BottomViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BottomViewHolder createHolder(ViewGroup parent, int viewType) {
        return new BottomViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_foot_print_backup, parent, false));
    }

    public void bindHolder(BottomViewHolder holder, int position) {
        Res136024.ProjectInfo entity = items.get(position);
        if (null == entity) {
            return;
        }

        // The first row always shows its year. With a single item, position 0 is also the last,
        // and this branch is taken first, so the year still shows.
        if (position == 0) {
            year = DateUtils.convertDateFormat(entity.date, "yyyy-MM-dd", "yyyy");
            holder.tvYear.setText(year);
            holder.tvYear.setVisibility(View.VISIBLE);
        } else if (position == items.size() - 1) {
            holder.viewDivider.setVisibility(View.GONE);
            holder.tvYear.setVisibility(View.GONE);
        } else {
            year = DateUtils.convertDateFormat(entity.date, "yyyy-MM-dd", "yyyy");
            // previousYear comes from the entry before this one.
            // Middle rows show the year and divider only where the year changes.
            Res136024.ProjectInfo previous = items.get(position - 1);
            previousYear = previous == null ? year
                    : DateUtils.convertDateFormat(previous.date, "yyyy-MM-dd", "yyyy");
            holder.tvYear.setText(year);
            // Example: dates 2019-05-01, 2018-12-03, 2018-07-07 and 2017-01-01 give a year heading
            // on row 1 (2018 after 2019), none on row 2, and none on row 3 because it is the last.
            if (TextUtils.equals(previousYear, year)) {
                holder.tvYear.setVisibility(View.GONE);
                holder.viewDivider.setVisibility(View.GONE);
            } else {
                holder.tvYear.setVisibility(View.VISIBLE);
                holder.viewDivider.setVisibility(View.VISIBLE);
            }
        }
        // The day keeps two digits, for example 01 for 2019-05-01.
        holder.tvDay.setText(DateUtils.convertDateFormat(entity.date, "yyyy-MM-dd", "dd"));
        // Pattern M drops the leading zero, so 2019-05-01 shows 5 followed by the month suffix. An
        // empty conversion result leaves the month blank.
        String m = DateUtils.convertDateFormat(entity.date, "yyyy-MM-dd", "M");
        holder.tvMonth.setText(!TextUtils.isEmpty(m) ? m + "月" : "");
        holder.tvTitle.setText(entity.name);
        holder.tvSummary.setText(entity.goal);
        holder.draweeView.setImageURI(entity.logoImage);

    }

    @Override
    public int getItemCount() {
        // Zero when setItems was given null.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<Res136024.ProjectInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<Res136024.ProjectInfo> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<Res136024.ProjectInfo> getItems() {
        return items;
    }

    class BottomViewHolder extends BaseViewHolder {
        @BindView(R.id.tvDay)
        public TextView tvDay;
        @BindView(R.id.tvMonth)
        public TextView tvMonth;
        @BindView(R.id.text_title)
        public TextView tvTitle;
        @BindView(R.id.viewDivider)
        public View viewDivider;
        @BindView(R.id.tvYear)
        public TextView tvYear;
        @BindView(R.id.tvSummary)
        public TextView tvSummary;
        @BindView(R.id.draweeView)
        public SimpleDraweeView draweeView;
        public BottomViewHolder(View itemView) {
            super(itemView);
        }
    }
}
