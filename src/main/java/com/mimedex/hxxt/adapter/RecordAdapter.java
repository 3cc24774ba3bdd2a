/*
 * Shows a timeline of trace entries from a Res132018 response, one record_item row each. setTraces
 * replaces the list and refreshes the view. bindViewHolder fills the date, then uses the numeric
 * status to choose the title, the dot colour, whether the logistics link shows and whether the row
 * is clickable. getFirstTrace exposes the first entry, or null when there is none.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baolaitong.xrecyclerview.ItemClickListener;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res132018;
import com.mimedex.hxxt.util.DateUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.ReviewStatus;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.VisibilityProvider {

    private Context context;
    private List<Res132018.DataBean.TraceInfoListBean> traces;
    private ItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecordHolder(parent, viewType);
    }

    public RecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list as given and redraws every row.
     */
    public void setTraces(List<Res132018.DataBean.TraceInfoListBean> traces) {
        this.traces = traces;
        notifyDataSetChanged();
    }

    /**
     * Returns null, rather than throwing, when traces is null or empty.
     */
    public Res132018.DataBean.TraceInfoListBean getFirstTrace(){
        return ListUtils.isNotEmpty(traces) ? traces.get(0) : null;
    }

    public ViewHolder createRecordHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.record_item, null);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, final int position) {
        final Res132018.DataBean.TraceInfoListBean item = traces.get(position);
        holder.itemView.setOnClickListener(null);
        if (!TextUtils.isEmpty(item.traceTime)) {
            // The time is reparsed from the pattern with seconds into a day-only pattern separated
            // by dots.
            String date = DateUtils.convertDateFormat(item.traceTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
            holder.mTextDate.setText(date);
        }
        // Status 0 stops after the date, with title, tips, dot and logistics link cleared.
        if (item.status == 0) {
            holder.mTextTitle.setText(null);
            holder.mTextTips.setVisibility(View.GONE);
            holder.mTextLogistic.setVisibility(View.GONE);
            holder.mImageDot.setImageDrawable(null);
            return;
        }
        // The label is looked up by the status written as a string, so status 3 is looked up as
        // "3".
        holder.mTextTitle.setText(ReviewStatus.fromCode("" + item.status).getLabel());
        // Tips appear only when a remark is present, and are hidden otherwise because the row may
        // be recycled.
        if (!TextUtils.isEmpty(item.remark)) {
            holder.mTextTips.setVisibility(View.VISIBLE);
            holder.mTextTips.setText(item.remark);
        } else {
            holder.mTextTips.setVisibility(View.GONE);
        }
        // Dot colour by status: 3 or 8 red, 11 and 12 gray, any other nonzero status green. Only
        // 11 shows the logistics link.
        if (item.status == 3 || item.status == 8) {
            holder.mImageDot.setImageResource(R.drawable.dot_red);
            holder.mTextLogistic.setVisibility(View.GONE);
        } else if (item.status == 11) {
            holder.mImageDot.setImageResource(R.drawable.dot_gray);
            holder.mTextLogistic.setVisibility(View.VISIBLE);
            // Only status 11 sets a click listener; other rows have it cleared on bind. It throws
            // if setItemClickListener was never called.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        } else if (item.status == 12) {
            holder.mTextLogistic.setVisibility(View.GONE);
            holder.mImageDot.setImageResource(R.drawable.dot_gray);
        } else {
            holder.mTextLogistic.setVisibility(View.GONE);
            holder.mImageDot.setImageResource(R.drawable.dot_green);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return ListUtils.isNotEmpty(traces) ? traces.size() : 0;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Dividers are hidden for the first two positions only.
        return position == 0 || position == 1;
    }

    /**
     * Takes the xrecyclerview ItemClickListener, whose callback receives only the view and the
     * position.
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.text_date)
        TextView mTextDate;
        @BindView(R.id.image_dot)
        ImageView mImageDot;
        @BindView(R.id.text_logistic)
        TextView mTextLogistic;
        @BindView(R.id.text_title)
        TextView mTextTitle;
        @BindView(R.id.text_tips)
        TextView mTextTips;


        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
}
