/*
 * Lists question sessions, one row per Res1311001.AskIntervalView. Each row shows a cover image, a
 * start hour drawn in a font loaded from assets, a heat percentage as both text and progress bar,
 * an attention count, and a status badge. The badge text and style are chosen from the status
 * code. Item clicks go to the base adapter's listener with the position and data, and the first
 * three rows are drawn without dividers.
 */
package com.mimedex.hxxt.qa.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res1311001;
import com.facebook.drawee.view.SimpleDraweeView;

public class QAAdapter extends BaseListAdapter<Res1311001.AskIntervalView, QAAdapter.ViewHolder> {
    /**
     * Loaded once in the constructor and applied to every row's time text.
     */
    Typeface typeface;
    private boolean expanded;

    /**
     * Stores the flag and calls notifyDataSetChanged, which rebinds every visible row.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    public QAAdapter(Context context) {
        super(context);
        // Typeface.createFromAsset throws if the font file is missing from assets, so constructing
        // the adapter needs that file present.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/ZeroThrees.ttf");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.qa_list_item, parent, false));

    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Res1311001.AskIntervalView data = mList.get(position);
        holder.draweeView.setImageURI(data.coverImage);
        holder.mTextTime.setTypeface(typeface);
        // The hour is shown followed by ":00", so a timePoint of 9 shows "9:00".
        holder.mTextTime.setText(data.timePoint + ":00");
        // hotPercent fills the percent format string and then, in the next line, sets the progress
        // bar, so one value drives both.
        holder.mTextBonus.setText(String.format(context.getString(R.string.format_percent), data.hotPercent));
        holder.mTextNum.setText(String.format(context.getString(R.string.format_attention_num), data.attentionNum));
        holder.mProgress.setProgress(data.hotPercent);

        // Status 0 shows "未开始", 1 "即将开始", 2 "进行中" and 3 "已结束". Statuses 1 and 2 use white text on
        // the going background, while 0, 3 and any other value use the grey colour on the white
        // rounded background. Any value outside 0 to 3 shows "暂无场次".
        if (data.status == 0) {
            holder.mTextStatus.setText("未开始");
            holder.mTextStatus.setTextColor(ContextCompat.getColor(context, R.color.color_b5b5b6));
            holder.mTextStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white_round_raduis));
        } else if (data.status == 1) {
            holder.mTextStatus.setText("即将开始");
            holder.mTextStatus.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.mTextStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_going_radius));
        } else if (data.status == 2) {
            holder.mTextStatus.setText("进行中");
            holder.mTextStatus.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.mTextStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_going_radius));
        } else if (data.status == 3) {
            holder.mTextStatus.setText("已结束");
            holder.mTextStatus.setTextColor(ContextCompat.getColor(context, R.color.color_b5b5b6));
            holder.mTextStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white_round_raduis));
        }else {
            holder.mTextStatus.setText("暂无场次");
            holder.mTextStatus.setTextColor(ContextCompat.getColor(context, R.color.color_b5b5b6));
            holder.mTextStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_white_round_raduis));
        }


        // The click handler is attached only if a listener is set when the row is bound. It
        // reports the position and data captured at that bind.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position, data);
                }
            });
        }
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView recyclerView) {
        // Positions 0, 1 and 2 return true and so have their divider hidden; every later row keeps
        // one.
        return position < 3;
    }

    /**
     * This holder is an inner, non-static class, so each holder keeps a reference to its adapter.
     * Its fields are filled by the matching view binding.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;
        @BindView(R.id.text_type)
        TextView mTextName;
        @BindView(R.id.text_bonus)
        TextView mTextBonus;
        @BindView(R.id.text_person_num)
        TextView mTextNum;
        @BindView(R.id.text_status)
        TextView mTextStatus;
        @BindView(R.id.text_time)
        TextView mTextTime;
        @BindView(R.id.progressbar)
        ProgressBar mProgress;
        @BindView(R.id.view_bottom)
        View mViewBottom;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
