/*
 * Lists provinces by name using the same row layout as the city list, and forwards each tap to the
 * base adapter's click listener along with the province under it. getProvinceData casts the base
 * class's last item to a province.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.db.ProvinceData;

/**
 * 城市列表省市列表适配器
 *
 */

public class CityXListAdapter extends ClickableBaseAdapter<ProvinceData, CityXListAdapter.CityListHolder> {

    public CityXListAdapter(Context context) {
        super(context);
    }

    public ProvinceData getProvinceData() {
        return (ProvinceData) super.getLastItem();
    }

    @Override
    public CityListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityListHolder(inflater.inflate(R.layout.item_citylist, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseHolder, final int position) {
        final CityListHolder holder = (CityListHolder) baseHolder;
        final ProvinceData provinceMsg = (ProvinceData) items.get(position);
        // A null entry is skipped, so the recycled holder keeps its previous text and click
        // listener.
        if (provinceMsg != null) {
            holder.mTv_city_list.setText(provinceMsg.name);
            // Position and province are captured at bind time and passed unchanged to the
            // listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(holder.itemView, position, provinceMsg);
                    }
                }
            });
        }
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // The divider is hidden only for the index equal to the item count.
        return position == items.size();
    }

    static class CityListHolder extends BaseViewHolder {
        @BindView(R.id.tv_city_list)
        TextView mTv_city_list;

        public CityListHolder(View itemView) {
            super(itemView);
        }

    }
}
