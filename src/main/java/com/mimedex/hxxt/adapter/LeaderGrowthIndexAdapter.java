/*
 * Lists growth-index entries under a summary card. Position 0 is always the card, and positions 1
 * to n show mList entries 0 to n-1. The card shows either a team's total, logo, name and star
 * level or a single leader value, chosen by cardMode, and setTeamGrowthInfo and
 * setLeaderGrowthValue refresh it. Detail rows show a signed value, a day, a month and text, and
 * print a year label only on the first row of each year, tracked in yearsShown and
 * yearDividerPositions, which fill as rows are bound and are emptied by setData.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.req.Req137041;
import com.mimedex.hxxt.bean.req.Req137048;
import com.mimedex.hxxt.util.DateUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LeaderGrowthIndexAdapter extends BaseListAdapter<Req137048.LeaderGrowthIndexInfo, RecyclerView.ViewHolder> implements FlexibleDividerDecoration.VisibilityProvider {

    public static final int VIEW_TYPE_NORMAL = 0;

    /**
     * Also compared against cardMode, where 1 selects the team content on the card.
     */
    public static final int VIEW_TYPE_CARD = 1;// 志愿者领袖成长指数的卡片

    /**
     * Year of the detail row bound most recently.
     */
    private String lastYear = "";
    private String currentYear = "";
    /**
     * Years whose label has already been placed, in the order rows were bound.
     */
    private List yearsShown = new ArrayList();
    /**
     * Positions recorded as the first row of a later year, so these rows show the label again when
     * rebound.
     */
    private List yearDividerPositions = new ArrayList();
    private Req137041.VolunteerTeamGrowthInfo teamGrowthInfo;
    private int leaderGrowthValue;
    private String[] starLabels = {"一星", "二星", "三星", "四星", "五星"};
    /**
     * Indexed by star level minus one, so levels 1 to 5 map to entries 0 to 4.
     */
    private int[] starImages = {
            R.mipmap.zyz08pxxx,
            R.mipmap.star2,
            R.mipmap.star3,
            R.mipmap.star4,
            R.mipmap.star5
    };

    /**
     * Starts at 0, so the card shows the leader value until setCardMode is called with 1.
     */
    private @ViewType
    int cardMode;//0 leader guy. 1 team leader.

    public LeaderGrowthIndexAdapter(Context context) {
        super(context);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        currentYear = String.valueOf(year);
        yearsShown.clear();
        yearDividerPositions.clear();
    }

    @Override
    public void setData(List<Req137048.LeaderGrowthIndexInfo> list) {
        // The year bookkeeping is reset before the new list is stored, because positions recorded
        // for the old list would label the wrong rows.
        yearsShown.clear();
        yearDividerPositions.clear();
        super.setData(list);
    }

    public void setTeamGrowthInfo(Req137041.VolunteerTeamGrowthInfo teamGrowthInfo) {
        this.teamGrowthInfo = teamGrowthInfo;
        notifyDataSetChanged();
    }

    public void setLeaderGrowthValue(int leaderGrowthValue) {
        this.leaderGrowthValue = leaderGrowthValue;
        notifyDataSetChanged();
    }

    public void setCardMode(@ViewType int cardType) {
        // Triggers no refresh, so the mode shows only at the card's next bind; call it before the
        // data setters that notify.
        this.cardMode = cardType;
    }

    public List<Req137048.LeaderGrowthIndexInfo> getGrowthInfos() {
        // Returns the adapter's own list reference.
        return mList;
    }

    @Override
    public int getItemViewType(int position) {
        // Other positions take their type from the base class, and onCreateViewHolder treats any
        // type but the card as a detail row.
        return position == 0 ? VIEW_TYPE_CARD : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the card, so a null list still shows the card alone, and 3 entries
        // give 4 rows.
        return mList == null ? 1 : mList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_CARD:
                holder = new GrowthIndexCardViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_growth_index_card, parent, false));
                break;
            default:
                holder = new GrowthIndexNormalViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_growth_index_detail, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof GrowthIndexCardViewHolder) {
            GrowthIndexCardViewHolder cardViewHolder = (GrowthIndexCardViewHolder) holder;
            if (cardMode == VIEW_TYPE_CARD) {
                cardViewHolder.llCardBottom.setVisibility(View.VISIBLE);
                cardViewHolder.tvLeaderGrowthIndexTip.setText("成长指数（累计）");
                cardViewHolder.tvUnit.setText("分");
                if (teamGrowthInfo != null) {
                    cardViewHolder.tvReadingNum.setText(String.valueOf(teamGrowthInfo.totalGrowthValue));
                    cardViewHolder.ivTeamIcon.setImageURI(teamGrowthInfo.logoImage);
                    String teamName = teamGrowthInfo.teamName;
                    if (!TextUtils.isEmpty(teamName)) {
                        // Names longer than 19 characters are cut to 18 plus an ellipsis, so a
                        // 25-character name becomes 21 characters, while a 19-character name is
                        // kept whole.
                        if (teamName.length() > 19) {
                            teamName = teamName.substring(0, 18) + "...";
                        }
                        cardViewHolder.tvTeamName.setText(teamName);
                    }
                    // A star level of 0 hides the star, and level 3 shows starImages[2].
                    if (teamGrowthInfo.startLevel == 0)
                        cardViewHolder.mImageStar.setVisibility(View.GONE);
                    else
                        cardViewHolder.mImageStar.setImageResource(starImages[teamGrowthInfo.startLevel - 1]);
                }

            } else if (cardMode == VIEW_TYPE_NORMAL) {
                cardViewHolder.tvReadingNum.setText(String.valueOf(leaderGrowthValue));
                cardViewHolder.llCardBottom.setVisibility(View.GONE);
                cardViewHolder.tvLeaderGrowthIndexTip.setText("领袖指数（累计）");
                cardViewHolder.tvUnit.setText("点");
            }


        } else if (holder instanceof GrowthIndexNormalViewHolder) {
            // Subtracting one skips the card at position 0.
            Req137048.LeaderGrowthIndexInfo growthInfo = mList.get(position - 1);
            if (growthInfo != null) {

                // the year label is shown on the first entry and on the first entry of each newly seen year
                if (position == 1) {
                    // The first detail row always shows and records its year, so later rows of
                    // that year hide theirs.
                    lastYear = DateUtils.convertDateFormat(growthInfo.growthTime, "yyyy-MM-dd", "yyyy");
                    yearsShown.add(lastYear);
                    ((GrowthIndexNormalViewHolder) holder).tvYear.setText(lastYear);
                    ((GrowthIndexNormalViewHolder) holder).tvYear.setVisibility(View.VISIBLE);
                } else if (position == (mList.size() - 1 + 1) && !yearDividerPositions.contains(position)
                        && yearsShown.contains(DateUtils.convertDateFormat(growthInfo.growthTime, "yyyy-MM-dd", "yyyy"))) {

                    ((GrowthIndexNormalViewHolder) holder).viewDivider.setVisibility(View.GONE);
                    ((GrowthIndexNormalViewHolder) holder).tvYear.setVisibility(View.GONE);
                } else {
                    // Reached for every row after the first except the last row when its year is
                    // already listed and its position is not recorded; that last row hides both
                    // year and divider instead.
                    lastYear = DateUtils.convertDateFormat(growthInfo.growthTime, "yyyy-MM-dd", "yyyy");
                    ((GrowthIndexNormalViewHolder) holder).tvYear.setText(lastYear);
                    // A recorded position shows its label again after scrolling, even though its
                    // year is already in yearsShown.
                    if (yearDividerPositions.contains(position)) {
                        ((GrowthIndexNormalViewHolder) holder).tvYear.setVisibility(View.VISIBLE);
                    } else {
                        // For three entries where the first two share a year and the third falls
                        // in an earlier year, bound top-down: row 1 labels its year, row 2 finds
                        // that year shown and hides both views, and row 3 records position 3 and
                        // shows its year and divider.
                        if (!yearsShown.contains(lastYear)) {
                            yearsShown.add(lastYear);
                            yearDividerPositions.add(position);
                            ((GrowthIndexNormalViewHolder) holder).tvYear.setVisibility(View.VISIBLE);
                            ((GrowthIndexNormalViewHolder) holder).viewDivider.setVisibility(View.VISIBLE);
                        } else {
                            ((GrowthIndexNormalViewHolder) holder).tvYear.setVisibility(View.GONE);
                            ((GrowthIndexNormalViewHolder) holder).viewDivider.setVisibility(View.GONE);
                        }
                    }
                }
                // Negative values already carry their minus sign; others get a plus, so 0 shows as
                // "+0" and 7 as "+7".
                if (growthInfo.growthValue < 0) {
                    ((GrowthIndexNormalViewHolder) holder).tvNum.setText(String.valueOf(growthInfo.growthValue));
                } else {
                    ((GrowthIndexNormalViewHolder) holder).tvNum.setText("+" + growthInfo.growthValue);
                }
                ((GrowthIndexNormalViewHolder) holder).tvDay.setText(DateUtils.convertDateFormat(growthInfo.growthTime, "yyyy-MM-dd", "dd"));

                ((GrowthIndexNormalViewHolder) holder).tvMonth.setText(DateUtils.convertDateFormat(growthInfo.growthTime, "yyyy-MM-dd", "M") + "月");

                ((GrowthIndexNormalViewHolder) holder).tvDetails.setText(growthInfo.growthDetail);
            }
        }

    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Hides the decoration for the card, for the first detail row and for position
        // mList.size() + 1.
        return position == mList.size() + 1 || position == 1 || position == 0;
    }

    /**
     * Source-only marker for the int constants, used on cardMode and setCardMode.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
    }

    /**
     * One detail row: day, month, year label, divider, signed value and text of one entry.
     */
    class GrowthIndexNormalViewHolder extends BaseViewHolder {

        @BindView(R.id.tvDay)
        TextView tvDay;

        @BindView(R.id.tvMonth)
        TextView tvMonth;

        @BindView(R.id.text_num)
        TextView tvNum;

        @BindView(R.id.tvYear)
        TextView tvYear;

        @BindView(R.id.viewDivider)
        View viewDivider;

        @BindView(R.id.tvDetails)
        TextView tvDetails;

        public GrowthIndexNormalViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The summary card shown at position 0.
     */
    class GrowthIndexCardViewHolder extends BaseViewHolder {

        @BindView(R.id.tvLeaderGrowthIndexTip)
        TextView tvLeaderGrowthIndexTip;

        @BindView(R.id.tvReadingNum)
        TextView tvReadingNum;

        @BindView(R.id.tvUnit)
        TextView tvUnit;

        @BindView(R.id.ivTeamIcon)
        SimpleDraweeView ivTeamIcon;

        @BindView(R.id.tvTeamName)
        TextView tvTeamName;

        @BindView(R.id.tvTeamLevel)
        TextView tvTeamLevel;

        @BindView(R.id.image_star)
        ImageView mImageStar;

        @BindView(R.id.llCardBottom)
        RelativeLayout llCardBottom;

        public GrowthIndexCardViewHolder(View view) {
            super(view);
        }
    }
}
