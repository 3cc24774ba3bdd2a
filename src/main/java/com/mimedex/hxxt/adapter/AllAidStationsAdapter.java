/*
 * Feeds a RecyclerView with a list of aid stations beneath one header row. Position 0 is the
 * header, whose text view reports clicks to an OnHeaderClickListener. Every later position shows
 * station position - 1 from the list set by setStations, and a click on that row goes to an
 * ItemClickListener. setStations and setLoading both swap state and redraw the whole list, and the
 * same class tells the divider decoration which rows skip a divider.
 */
package com.mimedex.hxxt.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baolaitong.xrecyclerview.ItemClickListener;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.CharityPharmacyInfo;
import com.mimedex.hxxt.db.RegionsResult;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class AllAidStationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlexibleDividerDecoration.VisibilityProvider {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Starts empty; setStations may replace it with null, which getItemCount treats as no
     * stations.
     */
    private List<CharityPharmacyInfo> stations = new ArrayList<>();

    private OnHeaderClickListener headerClickListener;
    private ItemClickListener itemClickListener;

    /**
     * When true, getItemCount ignores the list and reports a fixed count.
     */
    boolean loading = false;

    public void setStations(List<CharityPharmacyInfo> stations) {
        this.stations = stations;
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // View types come from getItemViewType: position 0 returns TYPE_ITEM, so that case
        // inflates the header layout, while every other position gets the superclass default of 0,
        // matching TYPE_HEADER, and lands in the default branch that builds a station row.
        switch (viewType) {
            case TYPE_ITEM: {
                viewHolder = new AidStationsViewHeaderHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.offline_apply_header, parent, false));
                break;
            }
            default: {
                viewHolder = new AidStationsViewOtherHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.offline_apply_item, parent, false));
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The header's listener is attached on every bind and checks headerClickListener only when
        // clicked, so a listener set after binding still receives clicks.
        if (position == 0) {
            ((AidStationsViewHeaderHolder) holder).showAidDoctors.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (headerClickListener != null) {
                        headerClickListener.onHeaderClick();
                    }
                }
            });
        } else {
            AidStationsViewOtherHolder otherHolder = (AidStationsViewOtherHolder) holder;
            // Position is shifted by one for the header, so position 1 reads stations index 0.
            final CharityPharmacyInfo info = stations.get(position - 1);
            if (info != null) {
                otherHolder.tvAidStationName.setText(info.pharmacyName);
                // Joins the province, city and county names with no separator. Each part is
                // skipped when its id is empty or the lookup finds no region, so a station with
                // only province and city ids shows just those two names back to back.
                StringBuilder builder = new StringBuilder("");
                if (!TextUtils.isEmpty(info.provinceId)
                        && RegionsResult.getProvinceById(info.provinceId) != null) {
                    builder.append(RegionsResult.getProvinceById(info.provinceId).name);
                }
                if (!TextUtils.isEmpty(info.cityId)
                        && RegionsResult.getCityById(info.cityId) != null) {
                    builder.append(RegionsResult.getCityById(info.cityId).name);
                }
                if (!TextUtils.isEmpty(info.countyId)
                        && RegionsResult.getCountyById(info.countyId) != null) {
                    builder.append(RegionsResult.getCountyById(info.countyId).name);
                }
                otherHolder.tvAidStationAddress.setText(builder.toString());

                otherHolder.tvAidStationDetailAddress.setText(info.detailAddress);

                otherHolder.tvAidStationDistance.setText(info.distance);
            }

            // The position captured here is the adapter position including the header, so a
            // listener wanting the station must subtract one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.itemView, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // fixed number of rows while loading, otherwise the header plus one row per station
        if (loading) {
            return 6;
        }
        // A null list still gives the single header row; three stations give 4 items.
        return stations == null ? 1 : stations.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0: {
                return TYPE_ITEM;
            }
            default: {
                return super.getItemViewType(position);
            }
        }
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Keeps the header row at position 0 free of a divider.
        return position == 0 || position == getItemCount();
    }


    class AidStationsViewHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.showAidDoctors)
        TextView showAidDoctors;

        public AidStationsViewHeaderHolder(View itemView) {
            super(itemView);
            // Binds showAidDoctors from the inflated header layout.
            ButterKnife.bind(this, itemView);
        }
    }

    class AidStationsViewOtherHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAidStationName)
        public TextView tvAidStationName;

        @BindView(R.id.tvAidStationDistance)
        public TextView tvAidStationDistance;

        @BindView(R.id.tvAidStationAddress)
        public TextView tvAidStationAddress;

        @BindView(R.id.tvAidStationDetailAddress)
        public TextView tvAidStationDetailAddress;

        public AidStationsViewOtherHolder(View itemView) {
            super(itemView);
            // Fills the four station text views from the row layout before onBindViewHolder sets
            // their text.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnHeaderClickListener {
        void onHeaderClick();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

}
