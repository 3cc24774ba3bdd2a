/*
 * Shows delivery trace entries as a vertical timeline, where each row has an icon, line segments
 * above and below it, event text and a time. setTraces replaces the list and refreshes the view,
 * and bindHolder styles each row by whether it is first, last or in between.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res132016;
import com.mimedex.hxxt.util.ListUtils;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.List;

public class LogisticAdapter extends RecyclerView.Adapter implements FlexibleDividerDecoration.VisibilityProvider {
    /**
     * Held as passed to setTraces, and may be null, which getItemCount treats as empty.
     */
    private List<Res132016.CharityExpressTrace> traces;
    private Context context;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    public LogisticAdapter(Context context) {
        this.context = context;
    }

    public void setTraces(List<Res132016.CharityExpressTrace> traces) {
        this.traces = traces;
        notifyDataSetChanged();
    }

    public List<Res132016.CharityExpressTrace> getTraces() {
        return traces;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.logistic_item, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void bindHolder(ViewHolder holder, int position) {
        // Every branch sets the icon, both text colors and all three line views, because a
        // recycled holder keeps the state of its last row.
        if (position == 0) {
            holder.mImageLogo.setImageDrawable(context.getResources().getDrawable(R.mipmap.follow_image));
            holder.info.setTextColor(context.getResources().getColor(R.color.black));
            holder.time.setTextColor(context.getResources().getColor(R.color.black));
            // INVISIBLE rather than GONE keeps the line's space so icons stay aligned down the
            // timeline; the first row hides only the line above its icon.
            holder.icon_top_line.setVisibility(View.INVISIBLE);
            holder.icon_bottom_line.setVisibility(View.VISIBLE);
            holder.ll_bottom_line.setVisibility(View.VISIBLE);
        } else if (position == getItemCount() - 1) {
            holder.mImageLogo.setImageDrawable(context.getResources().getDrawable(R.mipmap.follow_gray));
            holder.info.setTextColor(context.getResources().getColor(R.color.color_999));
            holder.time.setTextColor(context.getResources().getColor(R.color.color_999));
            // The last row hides the lines below its icon to close the timeline. With 3 traces,
            // position 0 takes the first branch, position 2 this one and position 1 the middle
            // branch. A single trace counts as first, so its lower lines stay visible.
            holder.icon_bottom_line.setVisibility(View.INVISIBLE);
            holder.ll_bottom_line.setVisibility(View.INVISIBLE);
            holder.icon_top_line.setVisibility(View.VISIBLE);
        } else {
            holder.mImageLogo.setImageDrawable(context.getResources().getDrawable(R.mipmap.follow_gray));
            holder.info.setTextColor(context.getResources().getColor(R.color.color_999));
            holder.time.setTextColor(context.getResources().getColor(R.color.color_999));
            holder.icon_top_line.setVisibility(View.VISIBLE);
            holder.icon_bottom_line.setVisibility(View.VISIBLE);
            holder.ll_bottom_line.setVisibility(View.VISIBLE);
        }
        // Text and time are filled the same way for every position, after the styling.
        holder.info.setText(traces.get(position).eventDetail);
        holder.time.setText(traces.get(position).changeTime);
    }

    @Override
    public int getItemCount() {
        // An empty or null list gives zero rows, so bindHolder never reads from a missing list.
        return ListUtils.isNotEmpty(traces) ? traces.size() : 0;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Returning false keeps a divider under every row.
        return false;
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.image_logo)
        ImageView mImageLogo;

        @BindView(R.id.icon_top_line)
        View icon_top_line;

        @BindView(R.id.icon_bottom_line)
        View icon_bottom_line;

        @BindView(R.id.ll_bottom_line)
        LinearLayout ll_bottom_line;

        @BindView(R.id.text_title)
        TextView info;

        @BindView(R.id.text_date)
        TextView time;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
