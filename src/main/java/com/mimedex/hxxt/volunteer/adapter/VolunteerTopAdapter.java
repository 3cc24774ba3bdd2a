/*
 * Shows an energy card at position 0 followed by one row per ReadingDetail, so row position p
 * displays readingDetails[p - 1]. The card draws the ReadingInfo figures and opens
 * VolunteerTopHelpInviteActivity with the type that was tapped. Reading rows show day, month and
 * reading count, plus a year label and divider on the first row of each year. Year visibility is
 * decided during binding, using shownYears and yearHeaderPositions kept across bind calls;
 * setReadingDetails resets them and addReadingDetails keeps them. Dividers are hidden at the card,
 * at the first reading row and at the position one past the last row.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.VolunteerTopHelpInviteActivity;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res136023;
import com.mimedex.hxxt.bean.res.Res136026;
import com.mimedex.hxxt.util.DateUtils;
import com.mimedex.hxxt.widget.VolunteerEnergyView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 阅读记录列表，首项为志愿能量卡片
 */

public class VolunteerTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.VisibilityProvider {
    /**
     * Starts empty so the card shows alone and addReadingDetails works before any
     * setReadingDetails.
     */
    private List<Res136026.ReadingDetail> readingDetails = new ArrayList<>();

    /**
     * Null until setReadingInfo is called; while null, the card is not updated.
     */
    private Res136023.ReadingInfo readingInfo;

    private String yearText = "";
    private String currentYear = "";
    /**
     * Years already given a header. This list is reset whenever the reading list is replaced.
     */
    private List shownYears = new ArrayList();
    /**
     * Adapter positions, counting the card, that have claimed a year header.
     */
    private List yearHeaderPositions = new ArrayList();

    public VolunteerTopAdapter() {
        currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        shownYears.clear();
        yearHeaderPositions.clear();
    }

    public void setReadingDetails(List<Res136026.ReadingDetail> readingDetails) {
        // Keeps the caller's list by reference and resets the year state so headers are worked out
        // again for the new data.
        this.readingDetails = readingDetails;
        shownYears.clear();
        yearHeaderPositions.clear();
        notifyDataSetChanged();
    }

    public void setReadingInfo(Res136023.ReadingInfo readingInfo) {
        // Refreshes the whole list, though only the card reads readingInfo.
        this.readingInfo = readingInfo;
        notifyDataSetChanged();
    }

    public void addReadingDetails(List<Res136026.ReadingDetail> readingDetails) {
        this.readingDetails.addAll(readingDetails);
        notifyDataSetChanged();
    }

    public List<Res136026.ReadingDetail> getReadingDetails() {
        return readingDetails;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_CARD:
                // Inflated with no parent, so the root layout parameters in the XML are not
                // applied against the RecyclerView.
                View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_volunteer_card, null);
                viewHolder = new VolunteerCardViewHolder(cardView);
                break;
            // Any other view type, including TYPE_NORMAL, gets a reading row.
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_detail, parent, false);
                viewHolder = new VolunteerNormalViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VolunteerCardViewHolder) {
            // With no readingInfo the card view is left as it is and no invite listener is set.
            if (readingInfo != null) {
                ((VolunteerCardViewHolder) holder).volunteerEnergyView.updateUI(readingInfo.donateNum, readingInfo.readingNum, readingInfo.regUserNum, readingInfo.readingWeekList);
                ((VolunteerCardViewHolder) holder).volunteerEnergyView.setOnHelpInviteClickListener(new VolunteerEnergyView.OnHelpInviteClickListener() {
                    @Override
                    public void onHelpInviteClick(int type) {
                        // Starts the invite screen and passes the type reported by the energy view
                        // as the extra "type".
                        Intent intent = new Intent(holder.itemView.getContext(), VolunteerTopHelpInviteActivity.class);
                        intent.putExtra("type", type);
                        holder.itemView.getContext().startActivity(intent);
                    }
                });
            }
        } else if (holder instanceof VolunteerNormalViewHolder) {
            // Offset by one because position 0 holds the card.
            Res136026.ReadingDetail item = readingDetails.get(position - 1);

            // Row 1 always shows its year and records it, leaving the divider's visibility
            // untouched. The last row (position equal to readingDetails.size()) always hides its
            // year and divider, unless it is also row 1.
            if (position == 1) {
                yearText = DateUtils.convertDateFormat(item.date, "yyyy-MM-dd", "yyyy");
                shownYears.add(yearText);
                ((VolunteerNormalViewHolder) holder).tvYear.setText(yearText);
                ((VolunteerNormalViewHolder) holder).tvYear.setVisibility(View.VISIBLE);
            } else if (position == readingDetails.size() - 1 + 1) {
                ((VolunteerNormalViewHolder) holder).viewDivider.setVisibility(View.GONE);
                ((VolunteerNormalViewHolder) holder).tvYear.setVisibility(View.GONE);
            } else {
                yearText = DateUtils.convertDateFormat(item.date, "yyyy-MM-dd", "yyyy");
                ((VolunteerNormalViewHolder) holder).tvYear.setText(yearText);
                // A row that claimed the header earlier shows it again when rebound.
                if (yearHeaderPositions.contains(position)) {
                    ((VolunteerNormalViewHolder) holder).tvYear.setVisibility(View.VISIBLE);
                } else {
                    // Example with dates 2022-01-03, 2021-12-30, 2021-11-02 and 2020-10-01 at
                    // positions 1 to 4: position 1 shows 2022, position 2 claims 2021 and shows
                    // its year and divider, position 3 hides both, and position 4 is last, so it
                    // hides 2020 even though that year is new.
                    if (!shownYears.contains(yearText)) {
                        shownYears.add(yearText);
                        yearHeaderPositions.add(position);
                        ((VolunteerNormalViewHolder) holder).tvYear.setVisibility(View.VISIBLE);
                        ((VolunteerNormalViewHolder) holder).viewDivider.setVisibility(View.VISIBLE);
                    } else {
                        ((VolunteerNormalViewHolder) holder).tvYear.setVisibility(View.GONE);
                        ((VolunteerNormalViewHolder) holder).viewDivider.setVisibility(View.GONE);
                    }
                }
            }
            ((VolunteerNormalViewHolder) holder).tvNum.setText("+" + item.readingNum);
            ((VolunteerNormalViewHolder) holder).tvDay.setText(DateUtils.convertDateFormat(item.date, "yyyy-MM-dd", "dd"));
            ((VolunteerNormalViewHolder) holder).tvMonth.setText(DateUtils.convertDateFormat(item.date, "yyyy-MM-dd", "M") + "月");

        }
    }

    /**
     * Equal to RecyclerView's default view type, which getItemViewType returns for reading rows
     * through super.
     */
    private static final int TYPE_NORMAL = 0;

    private static final int TYPE_CARD = 1;

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_CARD;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the card, so a null list still shows the card alone.
        return readingDetails == null ? 1 : readingDetails.size() + 1;
    }

    class VolunteerCardViewHolder extends BaseViewHolder {
        @BindView(R.id.volunteerEnergyView)
        VolunteerEnergyView volunteerEnergyView;

        public VolunteerCardViewHolder(View view) {
            super(view);
        }

    }

    class VolunteerNormalViewHolder extends BaseViewHolder {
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

        public VolunteerNormalViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public boolean shouldHideDivider(int itemPosition, RecyclerView parent) {
        // Hides dividers at the card (0), the first reading row (1) and readingDetails.size() + 1,
        // one past the last row.
        if (itemPosition == readingDetails.size() + 1 || itemPosition == 1 || itemPosition == 0)
            return true;
        else
            return false;
    }
}
