/*
 * Shows one volunteer team in a list row: its name with optional badge icons, tags, logo, member
 * count and growth value, and its region. BaseViewHolder fills the view fields through
 * TeamInfoViewHolder_ViewBinding; two fields are package-private, which that binding class in the
 * same package can still set. bindTeamInfo must run after construction and rewrites every view on
 * each call.
 */
package com.mimedex.hxxt.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.VolunteerTeamInfo;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.ProvinceData;
import com.mimedex.hxxt.db.RegionsResult;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.widget.IconSpan;
import com.mimedex.hxxt.widget.TeamTagView;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeamInfoViewHolder extends BaseViewHolder {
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

    private SpannableStringBuilder nameBuilder;

    public TeamInfoViewHolder(View itemView) {
        super(itemView);

    }

    public void bindTeamInfo(Context context, @NonNull VolunteerTeamInfo teamInfo) {
        // With null info nothing is written, so the row keeps whatever an earlier bind put there.
        if (teamInfo != null) {
            nameBuilder = new SpannableStringBuilder("");
            if (teamInfo.isRecommend == 1) {
                nameBuilder.append("\t");
                // The tab is a one-character slot that carries the recommend icon span.
                nameBuilder.setSpan(new IconSpan(context, R.mipmap.tuijian, 1), nameBuilder.length() - 1, nameBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (teamInfo.isCorporation == 1) {
                // When the recommend slot exists, an extra plain tab spaces the two icons: with
                // both flags the text so far is three tabs, with spans on index 0 and index 2.
                if (!TextUtils.isEmpty(nameBuilder.toString())) {
                    nameBuilder.append("\t");
                    nameBuilder.append("\t");
                } else {
                    nameBuilder.append("\t");
                }
                nameBuilder.setSpan(new IconSpan(context, R.mipmap.zhiyaundui, 1),
                        nameBuilder.length() - 1, nameBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // A trailing tab separates any icons from the name; with neither flag set the name
            // starts at index 0.
            if (!TextUtils.isEmpty(nameBuilder.toString())) {
                nameBuilder.append("\t");
            }
            nameBuilder.append(context.getString(R.string.recommend_team0, teamInfo.name, teamInfo.id));
            mTextName.setText(ListUtils.buildText(nameBuilder));
            // A null tag list hides the tags, so tags from an earlier bind do not remain.
            tagView.setTagList(teamInfo.teamTagList);
            draweeView.setImageURI(teamInfo.logoImage);
            mTextIndex.setText(String.format(context.getString(R.string.commonweal_content_format), teamInfo.teamMemberCount, teamInfo.growthValue));
            StringBuilder addsBuilder = new StringBuilder("");
            // Province and city names are joined with no separator, a missing one is skipped, and
            // if both are missing the fallback 全国 is shown instead.
            ProvinceData provinceData = RegionsResult.getProvinceById(ListUtils.parseId(teamInfo.provinceId));
            if (provinceData != null) {
                addsBuilder.append(provinceData.name);
            }
            CityData city = RegionsResult.getCityById(ListUtils.parseId(teamInfo.cityId));
            if (city != null) {
                addsBuilder.append(ListUtils.formatName(city.name));
            }
            mTextAddress.setText(String.format(context.getString(R.string.commonweal_address_format), TextUtils.isEmpty(addsBuilder.toString()) ? "全国" : addsBuilder.toString()));
        }

    }


}
