/*
 * Shows a list of logistics events as a vertical timeline, one row per event with its text, date
 * and time of day. Callers hand the whole list to setData, which refreshes every row. The item
 * count and each bind read that same list. A row's place in the list decides its colours and
 * whether the line below its icon shows.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res1313004;
import com.mimedex.hxxt.util.DateUtils;
import com.mimedex.hxxt.util.ListUtils;

import java.util.List;

public class CertLogisticAdapter
        extends RecyclerView.Adapter<CertLogisticAdapter.ViewHolder>
        implements com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.VisibilityProvider {
    private Context context;
    private List<Res1313004.DataBean> dataList;

    public CertLogisticAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list by reference and redraws all rows; a null list yields zero rows.
     */
    public void setData(List<Res1313004.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public List<Res1313004.DataBean> getData() {
        return dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cert_logistic_item, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Res1313004.DataBean bean = dataList.get(position);

        // The first row is highlighted and the last row drops the line below it; with three
        // events, row 0 is highlighted, row 1 is grey with a line, and row 2 is grey without one.
        // A single event takes the first branch, so its line stays visible.
        if (position == 0) {
            holder.info.setTextColor(context.getResources().getColor(R.color.color_00d0ff));
            holder.time.setTextColor(context.getResources().getColor(R.color.black));
            holder.time2.setTextColor(context.getResources().getColor(R.color.black));
            holder.icon_bottom_line.setVisibility(View.VISIBLE);
        } else if (position == getItemCount() - 1) {
            holder.info.setTextColor(context.getResources().getColor(R.color.color_727171));
            holder.time.setTextColor(context.getResources().getColor(R.color.color_727171));
            holder.time2.setTextColor(context.getResources().getColor(R.color.color_727171));
            holder.icon_bottom_line.setVisibility(View.GONE);
        } else {
            holder.info.setTextColor(context.getResources().getColor(R.color.color_727171));
            holder.time.setTextColor(context.getResources().getColor(R.color.color_727171));
            holder.time2.setTextColor(context.getResources().getColor(R.color.color_727171));
            holder.icon_bottom_line.setVisibility(View.VISIBLE);
        }

        holder.info.setText(bean.eventDetail);
        // The same change time feeds both text views, split into a date part and an
        // hour-and-minute part.
        holder.time.setText(DateUtils.toDateOnly(bean.changeTime));
        holder.time2.setText(DateUtils.toHourMinute(bean.changeTime));
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Every row keeps its divider.
        return false;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.icon_bottom_line)
        View icon_bottom_line;
        @BindView(R.id.text_title)
        TextView info;
        @BindView(R.id.text_date)
        TextView time;
        @BindView(R.id.text_date2)
        TextView time2;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both count as zero rows, so binding never runs against a missing
        // list.
        return ListUtils.isNotEmpty(dataList) ? dataList.size() : 0;
    }
}
