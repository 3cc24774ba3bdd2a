/*
 * Lists service records in a RecyclerView, one row per ServiceInfo, showing day, month, hours and
 * task name. A year label appears only on the first row of each year. That choice is made during
 * binding, using shownYears and yearHeaderPositions as state kept across bind calls, so the result
 * depends on the order rows are bound. setServiceList resets both lists, while addServices keeps
 * them. The adapter also tells the divider decoration to hide dividers at position 0 and at the
 * position equal to the list size.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res136025;
import com.mimedex.hxxt.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 志愿服务记录
 */

public class VolunteerMiddleAdapter extends RecyclerView.Adapter implements com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.VisibilityProvider {
    /**
     * Starts as an empty list so addServices works before any setServiceList; after setServiceList
     * it is the caller's own list.
     */
    private List<Res136025.ServiceInfo> serviceList = new ArrayList<>();

    private String yearText = "";
    private String currentYear = "";
    /**
     * Years whose header has already been shown for the current data. The list is cleared when
     * setServiceList replaces the data.
     */
    private List shownYears = new ArrayList();

    /**
     * Positions that have claimed a year header, so rebinding such a row shows the year again even
     * though the year is already in shownYears.
     */
    private List yearHeaderPositions = new ArrayList();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MiddleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public VolunteerMiddleAdapter() {
        currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        shownYears.clear();
        yearHeaderPositions.clear();
    }

    public MiddleViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_middle_detail, parent, false);
        return new MiddleViewHolder(view);
    }

    public void bindItem(MiddleViewHolder holder, int position) {
        Res136025.ServiceInfo item = serviceList.get(position);
        if (item != null) {
            // Row 0 always shows its year and records it, so later rows of that year hide theirs.
            // Example: dates 2021-05-01, 2021-03-02 and 2020-12-01 give 2021 on row 0, nothing on
            // row 1, and 2020 on row 2.
            if (position == 0) {
                yearText = DateUtils.convertDateFormat(item.date, "yyyy-MM-dd", "yyyy");
                shownYears.add(yearText);
                holder.tvYear.setText(yearText);
                holder.tvYear.setVisibility(View.VISIBLE);
            } else if (position == serviceList.size() - 1 && !yearHeaderPositions.contains(position)
                    && shownYears.contains(DateUtils.convertDateFormat(item.date, "yyyy-MM-dd", "yyyy"))) {
                // The last row hides its year only if that year was already shown and this row
                // never claimed a header; otherwise it falls through to the general rule below.
                holder.tvYear.setVisibility(View.GONE);
            } else {
                yearText = DateUtils.convertDateFormat(item.date, "yyyy-MM-dd", "yyyy");
                holder.tvYear.setText(yearText);
                // A row that claimed the header earlier keeps it when rebound.
                if (yearHeaderPositions.contains(position)) {
                    holder.tvYear.setVisibility(View.VISIBLE);
                } else {
                    // The first row bound with a year not yet seen claims the header and records
                    // its position; later rows of the same year hide the label.
                    if (!shownYears.contains(yearText)) {
                        shownYears.add(yearText);
                        yearHeaderPositions.add(position);
                        holder.tvYear.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvYear.setVisibility(View.GONE);
                    }
                }
            }
            holder.tvDay.setText(DateUtils.convertDateFormat(item.date, "yyyy-MM-dd", "dd"));
            // The "M" pattern has no leading zero while the day uses "dd", so 2021-03-02 shows day
            // "02" and month "3月".
            holder.tvMonth.setText(DateUtils.convertDateFormat(item.date, "yyyy-MM-dd", "M") + "月");
            holder.tvNum.setText("+" + item.serviceHour);
            holder.tvTaskName.setText(item.taskName);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return serviceList == null ? 0 : serviceList.size();
    }

    class MiddleViewHolder extends BaseViewHolder {
        @BindView(R.id.tvDay)
        TextView tvDay;
        @BindView(R.id.tvMonth)
        TextView tvMonth;
        @BindView(R.id.text_num)
        TextView tvNum;
        @BindView(R.id.tvYear)
        TextView tvYear;
        @BindView(R.id.tvTaskName)
        TextView tvTaskName;

        public MiddleViewHolder(View view) {
            super(view);
        }
    }

    public void setServiceList(List<Res136025.ServiceInfo> serviceList) {
        // The list is kept by reference, so addServices appends to it. Clearing the year state
        // lets headers be worked out afresh as rows of the new data bind.
        this.serviceList = serviceList;
        shownYears.clear();
        yearHeaderPositions.clear();
        notifyDataSetChanged();
    }

    public void addServices(List<Res136025.ServiceInfo> serviceList) {
        // Appends without resetting the year state, so new rows are judged against the years
        // already recorded; serviceList must be non-null here.
        this.serviceList.addAll(serviceList);
        notifyDataSetChanged();
    }

    public List<Res136025.ServiceInfo> getServiceList() {
        return serviceList;
    }

    @Override
    public boolean shouldHideDivider(int itemPosition, RecyclerView parent) {
        // Hides the divider for the first row and for index serviceList.size(), which is one past
        // the last row.
        if (itemPosition == 0 || itemPosition == serviceList.size())
            return true;
        else
            return false;
    }
}
