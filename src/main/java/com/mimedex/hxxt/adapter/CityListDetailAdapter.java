/*
 * Lists city entries by name and reports taps to the click listener held by the base adapter. Rows
 * are inflated from the shared city-list layout and bound from the base class's item list, and
 * getCityData returns that base class's last item cast to a city.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.db.CityData;

/**
 * 城市数据列表适配器
 *
 */

public class CityListDetailAdapter extends ClickableBaseAdapter<CityData, CityListDetailAdapter.CityListDetailHolder> {

    public CityListDetailAdapter(Context context) {
        super(context);
    }

    public CityData getCityData() {
        return (CityData) super.getLastItem();
    }

    @Override
    public CityListDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityListDetailHolder(inflater.inflate(R.layout.item_citylist, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseHolder, final int position) {
        final CityListDetailHolder holder = (CityListDetailHolder) baseHolder;
        final CityData cityMsg = (CityData) items.get(position);
        if (cityMsg != null) {
            // The row layout's image is never shown in this list.
            holder.mIv_city_list.setVisibility(View.GONE);
            holder.mTv_city_list.setText(cityMsg.name);
            // The listener captures this bind's position and city, so a tap reports the values
            // from the latest bind; a null entry skips all of this and keeps whatever the holder
            // showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(holder.itemView, position, cityMsg);
                    }
                }
            });
        }
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Only the index equal to the item count hides its divider; every real item index keeps
        // one.
        return position == items.size();
    }

    public static class CityListDetailHolder extends BaseViewHolder {
        @BindView(R.id.tv_city_list)
        TextView mTv_city_list;

        @BindView(R.id.iv_city_list)
        ImageView mIv_city_list;

        public CityListDetailHolder(View itemView) {
            super(itemView);
        }

    }
}
