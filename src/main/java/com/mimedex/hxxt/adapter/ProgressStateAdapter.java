/*
 * Shows a project's progress states, each with a remark, its update time split into a year and a
 * month-day label, a grid of images, nested chat entries and an optional reply button.
 * onCreateViewHolder picks a header, footer or normal layout from the view type given by the
 * inherited getItemViewType. onBindViewHolder fills only TYPE_NORMAL rows and leaves the others as
 * inflated. setStates copies the items into the adapter's own list, and getStates returns that
 * internal list rather than the caller's.
 */
package com.mimedex.hxxt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.adapter.viewholder.EmptyViewHolder;
import com.mimedex.hxxt.adapter.viewholder.SimpleViewHolder;
import com.mimedex.hxxt.adapter.viewholder.Normal2ViewHolder;
import com.mimedex.hxxt.bean.res.Res134807;
import com.mimedex.hxxt.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProgressStateAdapter extends HtmlBaseAdapter {

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;

    private OnItemClickListener listener;

    private List<Res134807.IProjectProgressState> states = new ArrayList<>();

    public ProgressStateAdapter() {
        super();
    }

    public void setStates(List<Res134807.IProjectProgressState> states) {
        this.states.clear();
        this.states.addAll(states);
        notifyDataSetChanged();
    }

    public List<Res134807.IProjectProgressState> getStates() {
        return states;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case TYPE_HEADER:
                holder = new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_frag2_header, parent, false));
                break;

            case TYPE_FOOTER:
                holder = new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_frag2_footer, parent, false));
                break;

            default:
                holder = new Normal2ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_frag2_normal, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        int itemType = getItemViewType(position);
        // The state is read before the view type is checked, so every position, header and footer
        // included, must have an entry in states.
        final Res134807.IProjectProgressState state = states.get(position);
        switch (itemType) {
            case TYPE_NORMAL:
                final Normal2ViewHolder normal2ViewHolder = (Normal2ViewHolder) holder;
                normal2ViewHolder.mTextContent.setText(state.stateRemark);

                // progressChatList must be non-null; an empty list hides the comment view.
                if (state.progressChatList.size() > 0) {
                    normal2ViewHolder.mCommentList.setData(state.progressChatList);
                    normal2ViewHolder.mCommentList.setVisibility(View.VISIBLE);
                } else {
                    normal2ViewHolder.mCommentList.setVisibility(View.GONE);
                }

                /**
                 *此处格式化日期
                 */
                String year = formatDate(state.updateTime, "yyyy");
                // Both labels come from separate parses of the same updateTime: yyyy gives a
                // four-digit year, and MM-dd gives a zero-padded month and day joined by a dash.
                String MDD = formatDate(state.updateTime, "MM-dd");

                normal2ViewHolder.mTextYear.setText(year);
                normal2ViewHolder.mTextMonth.setText(MDD);

                // A fresh GridViewAdapter is built on each bind from the state's image list. The
                // grid is then disabled and made non-focusable, so it neither reacts to item taps
                // nor takes focus from the row.
                GridViewAdapter gridViewAdapter = new GridViewAdapter(state.progressStateImageList);
                normal2ViewHolder.gridView.setAdapter(gridViewAdapter);
                normal2ViewHolder.gridView.setEnabled(false);
                normal2ViewHolder.gridView.setFocusable(false);
                normal2ViewHolder.gridView.setFocusableInTouchMode(false);
                //可回复时设置监听并显示回复按钮，否则隐藏回复按钮
                if (enabled) {
                    normal2ViewHolder.tvAnswer.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap sends this bind's position and the state's id; nothing
                            // happens while no listener is set.
                            if (listener != null)
                                listener.onItemClick(v, position, state.id);
                        }
                    });
                    normal2ViewHolder.tvAnswer.setVisibility(View.VISIBLE);
                } else {
                    normal2ViewHolder.tvAnswer.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return states == null ? 0 : states.size();
    }

    /**
     * 此处格式化日期
     */
    public String formatDate(String date, String pattern) {
        // Parses the string with DateUtils.parseDateTime, then formats the result with a new
        // SimpleDateFormat for the given pattern in the default locale.
        Date parseDateTime = DateUtils.parseDateTime(date);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String format = sdf.format(parseDateTime);

        return format;
    }
}
