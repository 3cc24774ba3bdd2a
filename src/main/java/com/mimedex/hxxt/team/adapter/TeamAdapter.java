/*
 * Shows volunteer teams in a RecyclerView, one TeamHolder per row inflated from team_info_item. On
 * bind, the holder takes the item at the row's position from the inherited mList. It builds a name
 * line with optional recommend and corporation icons, and fills in the tag strip, the logo, the
 * member and growth counts, and an address made from province and city lookups. When a listener is
 * set, a row click passes the bound position and item to onItemClickListener. The name text is
 * built in the adapter-level content field, which every holder overwrites on each bind.
 */
package com.mimedex.hxxt.team.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.mimedex.hxxt.widget.IconSpan;
import com.mimedex.hxxt.widget.TeamTagView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Desc 志愿者团队
 */
public class TeamAdapter extends BaseListAdapter<VolunteerTeamInfo, RecyclerView.ViewHolder> {

    /**
     * Shared by all holders and replaced with a new builder on every bind, so it only reflects the
     * most recently bound row.
     */
    private SpannableStringBuilder content;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TeamHolder instances,
        // whatever the view type.
        bindTeamHolder((TeamHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTeamHolder(parent, viewType);
    }

    public TeamAdapter(Context context) {
        super(context);
    }

    public TeamHolder createTeamHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.team_info_item, parent, false);
        return new TeamHolder(view);
    }

    public void bindTeamHolder(TeamHolder holder, int position) {
        // The position must be inside mList, since get throws for an index out of range.
        VolunteerTeamInfo teamInfo = mList.get(position);
        holder.bind(context, teamInfo, position);
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView recyclerView) {
        // Returning false keeps the divider on every row.
        return false;
    }

    /**
     * Non-static so that bind can write the adapter's content field.
     */
    public class TeamHolder extends BaseViewHolder {

        @BindView(R.id.text_name)
        public TextView mTextName;
        @BindView(R.id.tag_view)
        public TeamTagView tagView;
        @BindView(R.id.text_index)
        public TextView mTextIndex;
        @BindView(R.id.text_address)
        TextView mTextAddress;
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;

        public TeamHolder(View itemView) {
            super(itemView);
        }

        public void bind(final Context context, @NonNull final VolunteerTeamInfo teamInfo, final int position) {
            // For a null item nothing is set, so a recycled row keeps whatever the previous bind
            // showed.
            if (teamInfo != null) {

                content = new SpannableStringBuilder("");
                // The icon span covers one tab character, the last one just appended. For a
                // recommended team the builder starts as a single iconised tab.
                if (teamInfo.isRecommend == 1) {
                    content.append("\t");
                    content.setSpan(new IconSpan(context, R.mipmap.tuijian, 1), content.length() - 1, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (teamInfo.isCorporation == 1) {
                    // With both flags set, the builder holds tab(recommend icon), a plain tab,
                    // tab(corporation icon). The plain tab separates the two icons, and the span
                    // always sits on the final character.
                    if (!TextUtils.isEmpty(content.toString())) {
                        content.append("\t"); //空出一格
                        content.append("\t"); //空出一格
                    } else {
                        content.append("\t"); //空出一格
                    }
                    content.setSpan(new IconSpan(context, R.mipmap.zhiyaundui, 1), content.length() - 1, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // One more tab separates the icons from the name, added only if an icon was added.
                // With both flags, the name follows four characters; with one flag it follows two;
                // with none it starts at index 0.
                if (!TextUtils.isEmpty(content.toString())) {
                    content.append("\t"); //空出一格
                }
                // The name string resource is formatted with the team name and id, and appended
                // after any icons.
                content.append(context.getString(R.string.recommend_team0, teamInfo.name, teamInfo.id));

                mTextName.setText(ListUtils.toCharSequence(content));

                tagView.setTagList(teamInfo.teamTagList); //标签
                draweeView.setImageURI(teamInfo.logoImage);
                // The content format receives the member count first and the growth value second,
                // matching the argument order in the string resource.
                mTextIndex.setText(String.format(context.getString(R.string.commonweal_content_format), teamInfo.teamMemberCount, teamInfo.growthValue));
                StringBuilder builder = new StringBuilder("");
                // Each id is converted with ListUtils.toInt before the lookup, and a lookup that
                // finds nothing returns null, so that part is skipped.
                ProvinceData data = RegionsResult.getProvinceById(ListUtils.toInt(teamInfo.provinceId));
                if (data != null) {
                    builder.append(data.name);
                }
                CityData cityData = RegionsResult.getCityById(ListUtils.toInt(teamInfo.cityId));
                if (cityData != null) {
                    // The province and city names are joined with no separator, with the city name
                    // passed through formatCityName first.
                    builder.append(ListUtils.formatCityName(cityData.name));
                }
                // When neither lookup found a region, the builder is empty and the address shows
                // "全国".
                mTextAddress.setText(String.format(context.getString(R.string.commonweal_address_format), TextUtils.isEmpty(builder.toString()) ? "全国" : builder.toString()));
                // The listener captures the position and item of this bind, not the holder's
                // current adapter position.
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
