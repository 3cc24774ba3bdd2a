/*
 * Shows a ranked list of volunteer teams, with each row inflated from team_rank_item into a
 * ViewHolder. The holder reads its item from the inherited mList by position. The rank shows as a
 * medal image for the first three positions and as a number from the fourth position on. The row
 * also shows the team name, tags, logo, member and growth counts, and the province and city
 * address. When a listener is set, a row click passes the bound position and item to
 * onItemClickListener.
 */
package com.mimedex.hxxt.team.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.VolunteerTeamInfo;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.ProvinceData;
import com.mimedex.hxxt.db.RegionsResult;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.widget.TeamTagView;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeamRankAdapter extends BaseListAdapter<VolunteerTeamInfo, RecyclerView.ViewHolder> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only createRankHolder builds holders here, so every holder is a ViewHolder and the cast
        // holds.
        bindRankHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRankHolder(parent, viewType);
    }

    public TeamRankAdapter(Context context) {
        super(context);
    }

    public ViewHolder createRankHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.team_rank_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindRankHolder(ViewHolder holder, int position) {
        // The holder fetches its own item from mList, so only the position is passed in.
        holder.bindRank(position);
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView recyclerView) {
        // Every row keeps its divider.
        return false;
    }

    /**
     * Non-static so it can read the adapter's mList directly.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.text_name)
        public TextView mTextName;
        @BindView(R.id.text_index)
        public TextView mTextIndex;
        @BindView(R.id.text_address)
        TextView mTextAddress;
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;
        @BindView(R.id.image_rank)
        ImageView mImageRank;
        @BindView(R.id.text_rank)
        TextView mTextRank;

        @BindView(R.id.tag_view)
        public TeamTagView tagView;

        /**
         * Indexed by position for the first three rows only: position 0 gets first, 1 gets second,
         * 2 gets third.
         */
        private int[] rankIcons = new int[]{R.mipmap.first, R.mipmap.second, R.mipmap.third};

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindRank(final int position) {
            // The position must be a valid index into mList.
            final VolunteerTeamInfo teamInfo = mList.get(position);
            if (teamInfo != null) {

                // The visibility of both views is set on every bind, because recycled rows can
                // swap between medal and number. Position 0 shows the first icon; position 4 hides
                // the image and shows the text "5".
                if (position < 3) {
                    mImageRank.setVisibility(View.VISIBLE);
                    mTextRank.setVisibility(View.GONE);
                    mImageRank.setImageResource(rankIcons[position]);
                } else {
                    mImageRank.setVisibility(View.GONE);
                    mTextRank.setVisibility(View.VISIBLE);
                    mTextRank.setText(String.valueOf(position + 1));
                }

                // Unlike the team list, the name line here has no recommend or corporation icons.
                mTextName.setText(context.getString(R.string.recommend_team0, teamInfo.name, teamInfo.id)); //设置队名

                // A null tag list hides the tag view, so a recycled row does not show the
                // previous team's tags.
                tagView.setTagList(teamInfo.teamTagList); //标签

                draweeView.setImageURI(teamInfo.logoImage);

                // The member count and growth value fill the content format in that order.
                mTextIndex.setText(String.format(context.getString(R.string.commonweal_content_format), teamInfo.teamMemberCount, teamInfo.growthValue));
                StringBuilder builder = new StringBuilder("");
                // A province or city id that finds no region is skipped. Both names are
                // concatenated with no separator.
                ProvinceData data = RegionsResult.getProvinceById(ListUtils.toInt(teamInfo.provinceId));
                if (data != null) {
                    builder.append(data.name);
                }
                CityData cityData = RegionsResult.getCityById(ListUtils.toInt(teamInfo.cityId));
                if (cityData != null) {
                    builder.append(ListUtils.formatCityName(cityData.name));
                }
                // When no region name was found, the address shows "--".
                mTextAddress.setText(String.format(context.getString(R.string.commonweal_address_format), TextUtils.isEmpty(builder.toString()) ? "--" : builder.toString()));
                // The click handler captures this bind's position and item.
                if (onItemClickListener != null) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListener.onItemClick(v, position, teamInfo);
                        }
                    });
                }
            }
        }
    }
}
