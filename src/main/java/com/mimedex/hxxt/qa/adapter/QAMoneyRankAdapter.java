/*
 * Shows a ranking of AwardRecord entries in a RecyclerView, building on BaseListAdapter, which
 * supplies the inflater and the record list mList. getItemViewType gives each row's type.
 * onCreateViewHolder inflates the matching layout into a TopViewHolder or NormalViewHolder.
 * onBindViewHolder then passes the record at that position to the holder's bindRecord. setRankType
 * sets the amount prefix that TopViewHolder reads when it fills its slots.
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
import com.mimedex.hxxt.bean.res.Res1311010.AwardRecord;
import com.facebook.drawee.view.SimpleDraweeView;

public class QAMoneyRankAdapter extends BaseListAdapter<AwardRecord, RecyclerView.ViewHolder> {
    public QAMoneyRankAdapter(Context context) {
        super(context);
    }

    /**
     * Text placed before each amount in the top slots; it stays null until setRankType runs.
     */
    private String moneyPrefix;
    private int rankType;

    public void setRankType(int rankType) {
        this.rankType = rankType;

        // Type 1 selects the yuan sign; every other value, including the default 0, selects the
        // other prefix. For example, setRankType(1) and money 50 show "¥ 50" in a top slot.
        if (rankType == 1) {
            moneyPrefix = "¥ ";
        } else {
            moneyPrefix = "正能量 ";
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        View view;
        // Only VIEW_TYPE_TOP inflates the top layout; any other value, VIEW_TYPE_NORMAL included,
        // gets a normal row.
        if (viewType == VIEW_TYPE_TOP) {
            view = inflater.inflate(R.layout.qa_rank_item_top, parent, false);
            viewHolder = new TopViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.qa_rank_item_normal, parent, false);
            viewHolder = new NormalViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The record is taken from mList by adapter position, so the list must hold more than
        // position entries.
        if (holder instanceof TopViewHolder) {
            AwardRecord record = mList.get(position);
            ((TopViewHolder) holder).bindRecord(record, position);
        } else if (holder instanceof NormalViewHolder) {
            AwardRecord record = mList.get(position);
            ((NormalViewHolder) holder).bindRecord(record, position);
        }
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports VIEW_TYPE_NORMAL, so each row is created and bound through the
        // NormalViewHolder path.
        return VIEW_TYPE_NORMAL;
    }

    /**
     * Type codes compared against viewType in onCreateViewHolder.
     */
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
         * One holder carries three slots, and pos chooses which one the record fills: 0, 1 or 2.
         * Any other position leaves all slots as they were. Slots not written in this call keep
         * whatever they showed before.
         */
        public void bindRecord(AwardRecord record, int pos) {
            if (pos == 0) {
                draweeView1.setImageURI(record.headImage);
                mTextTop1.setText(record.fundName);
                // Java string concatenation turns a null moneyPrefix into the literal text null,
                // so an unset prefix with money 50 shows "null50".
                mTextMoney1.setText(moneyPrefix + record.money);
            } else if (pos == 1) {
                draweeView2.setImageURI(record.headImage);
                mTextTop2.setText(record.fundName);
                mTextMoney2.setText(moneyPrefix + record.money);
            } else if (pos == 2) {
                draweeView3.setImageURI(record.headImage);
                mTextTop3.setText(record.fundName);
                mTextMoney3.setText(moneyPrefix + record.money);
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

        public void bindRecord(AwardRecord record, int pos) {
            mTextName.setText(record.fundName);
            // pos is zero-based, so pos+1 is the rank shown. pos 0 gets the first icon and pos 2
            // the third. pos 5 hides the icon and shows "6" as text.
            if (1 == pos+1) {
                // Every branch sets both views' visibility, because a recycled holder may still
                // show the other view from the row it last displayed.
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
            // This amount always uses the yuan sign, whatever rankType or moneyPrefix hold.
            mTextMoney.setText("¥ " + record.money);
            draweeView.setImageURI(record.headImage);
        }
    }
}
