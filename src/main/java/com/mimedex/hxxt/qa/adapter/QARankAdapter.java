/*
 * Lists Res1313026.VolunteerTeamInfoView entries as ranked rows in a RecyclerView, building on
 * BaseListAdapter's inflater and mList. onCreateViewHolder inflates the normal row layout into a
 * NormalViewHolder. onBindViewHolder passes the record at each position to that holder's
 * bindRecord. rankType, set through setRankType, decides whether a row's amount field shows money
 * or a head count.
 */
package com.mimedex.hxxt.qa.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res1313026;
import com.facebook.drawee.view.SimpleDraweeView;

public class QARankAdapter extends BaseListAdapter<Res1313026.VolunteerTeamInfoView, RecyclerView.ViewHolder> {
    public QARankAdapter(Context context) {
        super(context);
    }

    /**
     * Read by NormalViewHolder.bindRecord: 1 shows money, and any other value, including the
     * default 0, shows a count of people.
     */
    private int rankType;

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        View view;
        // viewType is not consulted, so every row is inflated from qa_rank_item_normal and wrapped
        // in a NormalViewHolder.
        view = inflater.inflate(R.layout.qa_rank_item_normal, parent, false);
        viewHolder = new NormalViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QAMoneyRankAdapter.TopViewHolder) {
            Res1313026.VolunteerTeamInfoView record = mList.get(position);
            ((TopViewHolder) holder).bindRecord(record, position);
        } else if (holder instanceof NormalViewHolder) {
            // The record comes from mList by adapter position, which must be less than the list
            // size.
            Res1313026.VolunteerTeamInfoView record = mList.get(position);
            ((NormalViewHolder) holder).bindRecord(record, position);
        }
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return false;
    }

    public static final int VIEW_TYPE_TOP = 1;
    public static final int VIEW_TYPE_NORMAL = 2;

    public class TopViewHolder extends BaseViewHolder {
        @BindView(R.id.text_top1)
        TextView mTextTop1;
        @BindView(R.id.text_money1)
        TextView mTextMoney1;
        @BindView(R.id.text_top2)
        TextView mTextTop2;
        @BindView(R.id.text_money2)
        TextView mTextMoney2;
        @BindView(R.id.text_top3)
        TextView mTextTop3;
        @BindView(R.id.text_money3)
        TextView mTextMoney3;
        @BindView(R.id.draweeView1)
        SimpleDraweeView draweeView1;
        @BindView(R.id.draweeView2)
        SimpleDraweeView draweeView2;
        @BindView(R.id.draweeView3)
        SimpleDraweeView draweeView3;

        public TopViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * pos chooses one of three slots, 0, 1 or 2, and any other position changes nothing. Names
         * come from teamName, and amounts always carry the yuan sign.
         */
        public void bindRecord(Res1313026.VolunteerTeamInfoView record, int pos) {
            if (pos == 0) {
                draweeView1.setImageURI(record.headImage);
                mTextTop1.setText(record.teamName);
                mTextMoney1.setText("¥ " + record.money);
            } else if (pos == 1) {
                draweeView2.setImageURI(record.headImage);
                mTextTop2.setText(record.teamName);
                mTextMoney2.setText("¥ " + record.money);
            } else if (pos == 2) {
                draweeView3.setImageURI(record.headImage);
                mTextTop3.setText(record.teamName);
                mTextMoney3.setText("¥ " + record.money);
            }
        }
    }

    public class NormalViewHolder extends BaseViewHolder {
        @BindView(R.id.text_name)
        TextView mTextName;
        @BindView(R.id.text_num)
        TextView mTextNum;
        @BindView(R.id.text_money)
        TextView mTextMoney;
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;
        @BindView(R.id.image_rank)
        ImageView mImageRank;

        /**
         * Icons for ranks one to three, indexed by pos.
         */
        private int[] rankIcons = {R.mipmap.first, R.mipmap.second, R.mipmap.third};

        public NormalViewHolder(View itemView) {
            super(itemView);
        }

        public void bindRecord(Res1313026.VolunteerTeamInfoView record, int pos) {
            mTextName.setText(record.teamName);
            // pos is zero-based, so pos+1 is the rank: pos 1 gets the second icon, and pos 4 hides
            // the icon and makes the number text visible.
            if (1 == pos+1) {
                // Both views get their visibility set in every branch, since a recycled holder may
                // still show the other view from an earlier row.
                mTextNum.setVisibility(View.GONE);
                mImageRank.setVisibility(View.VISIBLE);
                mImageRank.setImageResource(rankIcons[0]);
            } else if (2 == pos+1) {
                mTextNum.setVisibility(View.GONE);
                mImageRank.setVisibility(View.VISIBLE);
                mImageRank.setImageResource(rankIcons[1]);
            } else if (3 == pos+1) {
                mTextNum.setVisibility(View.GONE);
                mImageRank.setVisibility(View.VISIBLE);
                mImageRank.setImageResource(rankIcons[2]);
            } else {
                mTextNum.setVisibility(View.VISIBLE);
                mImageRank.setVisibility(View.GONE);
                mTextNum.setText(String.valueOf(pos+1));
            }
            // Whatever the branches above wrote, mTextNum ends up with the record's rankIng value;
            // in the first three rows that view is hidden, so only the icon shows.
            mTextNum.setText(String.valueOf(record.rankIng));
            // For example, rankType 1 with money 200 shows "¥ 200", while rankType 2 with num 15
            // shows "15 人".
            if (rankType == 1) {
                mTextMoney.setText("¥ " + record.money);
            } else {
                mTextMoney.setText(record.num + " 人");
            }
            // The avatar is loaded last from headImage, the same for both rank types.
            draweeView.setImageURI(record.headImage);
        }
    }
}
