/*
 * Renders a list of exams. Each row shows a cover image, name, result time, bonus text and a
 * coloured status badge. onBindViewHolder lets the base class bind first, then calls the holder's
 * bindData with the row's position. It also shows or hides the bottom view by comparing the
 * position with the size of items. Dividers are never hidden for this list.
 */
package com.mimedex.hxxt.qa.end.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.ClickableBaseAdapter;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res1313031;
import com.facebook.drawee.view.SimpleDraweeView;

public class QAListAdapter extends ClickableBaseAdapter<Res1313031.IVolunteerAskExam, QAListAdapter.ViewHolder> {


    public QAListAdapter(Context context) {
        super(context);

    }

    /**
     * Returns false for every position, so each row keeps its divider.
     */
    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.qa_end_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseHolder, int position) {
        super.onBindViewHolder(baseHolder, position);
        ViewHolder holder = (ViewHolder) baseHolder;
        holder.bindData(position);
        if (position == items.size()) {
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.view.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;
        @BindView(R.id.text_title)
        TextView mTextTitle;
        @BindView(R.id.text_time)
        TextView mTextTime;
        @BindView(R.id.text_bonus)
        TextView mTextBonus;
        @BindView(R.id.text_status)
        TextView mTextStatus;
        @BindView(R.id.view_bottom)
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        private void bindData(int position) {
            // items holds the exam entries, and the cast restores the element type.
            Res1313031.IVolunteerAskExam iVolunteerAskExam = (Res1313031.IVolunteerAskExam) items.get(position);
            draweeView.setImageURI(iVolunteerAskExam.coverImage);
            mTextTitle.setText(iVolunteerAskExam.name);
            // A null or empty endTime hides the time line instead of parsing it.
            if (TextUtils.isEmpty(iVolunteerAskExam.endTime)) {
                mTextTime.setVisibility(View.GONE);
            } else {
                mTextTime.setVisibility(View.VISIBLE);
                // Takes the text from the first space up to, but not including, the last colon,
                // then appends the suffix. For example, "X 12:34:56" becomes " 12:34 揭榜". endTime
                // must contain a space before its last colon, or substring throws.
                String time = iVolunteerAskExam.endTime.substring(iVolunteerAskExam.endTime.indexOf(" "), iVolunteerAskExam.endTime.lastIndexOf(":")) + " 揭榜";
                mTextTime.setText(time);
            }
            // The first format argument joins rewardAmount and cumulationAmount with +, and
            // invateAmount fills the second placeholder of format_bonus_num.
            mTextBonus.setText(String.format(context.getString(R.string.format_bonus_num),iVolunteerAskExam.rewardAmount + iVolunteerAskExam.cumulationAmount, iVolunteerAskExam.invateAmount));


            // Status values 0 to 3 map to not started, in progress, marking and results published.
            // Any other value leaves the badge text, colour and background from whatever item this
            // recycled holder showed before.
            int status = iVolunteerAskExam.status;
            if (status==0) {
                mTextStatus.setText("未开始");
                mTextStatus.setTextColor(ContextCompat.getColor(context, R.color.color_b5b5b6));
                mTextStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_b5b5b6_stroke_radius));
            } else if (status==1) {
                mTextStatus.setText("进行中");
                mTextStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_going_stroke_radius));
                mTextStatus.setTextColor(ContextCompat.getColor(context, R.color.color_4cc949));
            } else if (status==2) {
                mTextStatus.setText("阅卷中");
                mTextStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_end_stroke_radius_yellow));
                mTextStatus.setTextColor(ContextCompat.getColor(context, R.color.color_e8990f));
            } else if (status==3) {
                mTextStatus.setText("已揭榜");
                mTextStatus.setTextColor(ContextCompat.getColor(context, R.color.color_e60012));
                mTextStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_end_stroke_radius));
            }

        }
    }
}
