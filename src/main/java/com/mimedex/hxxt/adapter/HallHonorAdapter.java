/*
 * Lists medal entries from a Req139002 response in a RecyclerView, using the adapter's mList and
 * onItemClickListener. Each row shows the medal's logo and name. When isGrant is 0 the logo is the
 * gray version. A row click passes the row view, its position and the medal to
 * onItemClickListener. The holder's two views are filled in through its generated view binding.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Req139002;
import com.facebook.drawee.view.SimpleDraweeView;

public class  HallHonorAdapter extends BaseListAdapter<Req139002.MedalInfo, HallHonorAdapter.HallHonorViewHolder> {
    public HallHonorAdapter(Context context) {
        super(context);
    }

    @Override
    public HallHonorViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflates with the parent's context and attachToRoot false, because RecyclerView attaches
        // the row itself.
        return new HallHonorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hall_honor, parent, false));
    }

    @Override
    public void onBindViewHolder(final HallHonorViewHolder holder, final int position) {
        final Req139002.MedalInfo medalInfo = mList.get(position);
        // For a null entry nothing is set, so a recycled holder keeps its previous image, name and
        // click listener.
        if (medalInfo != null) {
            // isGrant 0 selects logoImageGray. Any other value selects the colored logoImage.
            holder.ivHallHonor.setImageURI(medalInfo.isGrant == 0 ? medalInfo.logoImageGray : medalInfo.logoImage);
            holder.tvHonorName.setText(medalInfo.name);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Reports the position captured when this row was bound.
                        onItemClickListener.onItemClick(holder.itemView, position, medalInfo);
                    }
                }
            });
        }
    }



    @Override
    public boolean shouldHideDivider(int viewType, RecyclerView parent) {
        // Returning false means no item type hides its divider.
        return false;
    }

    static class HallHonorViewHolder extends BaseViewHolder {
        /**
         * These ids must exist in item_hall_honor, or binding fails when the holder is created.
         */
        @BindView(R.id.ivHallHonor)
        SimpleDraweeView ivHallHonor;
        @BindView(R.id.tv_honor_name)
        TextView tvHonorName;

        public HallHonorViewHolder(View itemView) {
            super(itemView);
        }
    }
}
