/*
 * Shows volunteer teams as rows with a logo, a tagged name, a city, a member count and a growth
 * value, and each row opens that team's news screen when tapped. onCreateViewHolder and
 * onBindViewHolder hand off to createHolder and bindHolder, which inflate the row layout and pass
 * the position to ViewHolder.bindTeam. bindTeam reads the team from the inherited list and
 * rebuilds the name text with icon spans on every bind, keeping it in the adapter-wide tagText
 * field.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.VolunteerTeam;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.activity.TeamNewsActivity;
import com.mimedex.hxxt.widget.IconSpan;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeRecommendAdapter extends BaseListAdapter<VolunteerTeam,
        RecyclerView.ViewHolder> {

    public HomeRecommendAdapter(Context context) {
        super(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the RecyclerView's layout
        // params but leaves adding it to the RecyclerView.
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_home_recommend_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders in this adapter.
        bindHolder((ViewHolder) holder, position);
    }

    public void bindHolder(ViewHolder holder, int position) {
        holder.bindTeam(position);
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Returning false keeps a divider under every row.
        return false;
    }

    /**
     * Rebuilt from empty on each bind, so tags from the previous row do not carry over.
     */
    private SpannableStringBuilder tagText;

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;

        @BindView(R.id.text_address)
        TextView mTextAddress;

        @BindView(R.id.text_name)
        TextView mTextName;

        @BindView(R.id.text_team_num)
        TextView mTextNum;

        @BindView(R.id.text_grow_index)
        TextView mTextGrowIndex;

        public ViewHolder(View view) {
            super(view);
        }

        public void bindTeam(int position) {
            // Positions past the end of the list are skipped and leave the row's views as they
            // were.
            if (position < mList.size()) {
                final VolunteerTeam team = mList.get(position);
                draweeView.setImageURI(team.logoImage);

                // tab characters act as placeholders that the icon spans are drawn over
                tagText = new SpannableStringBuilder("");
                if (team.isCorporation == 1) {
                    tagText.append("\t");
                    tagText.setSpan(new IconSpan(context, R.mipmap.zhiyaundui, 1),
                            tagText.length() - 1, tagText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (team.isRecommend == 1) {
                    // With both flags set, the corporation tab is followed by three more tabs, and
                    // each group's last tab carries an icon. The spans then cover index 0 and
                    // index 3, so the two middle tabs space the icons apart.
                    if (!TextUtils.isEmpty(tagText.toString())) {
                        tagText.append("\t");
                        tagText.append("\t");
                        tagText.append("\t");
                    } else {
                        tagText.append("\t");
                    }

                    tagText.setSpan(new IconSpan(context, R.mipmap.tuijian, 1),
                            tagText.length() - 1, tagText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(tagText.toString())) {
                    // One more tab separates the icons from the name. When neither flag is 1, the
                    // name starts at index 0 with no tab.
                    tagText.append("\t");
                }
                tagText.append(context.getString(R.string.recommend_team0, team.name, team.id));
                mTextName.setText(ListUtils.buildText(tagText));
                mTextAddress.setText(team.cityName);
                mTextNum.setText(String.format(context.getString(R.string.member_format), team.memberNumber));
                mTextGrowIndex.setText(String.format(context.getString(R.string.grow_index_format), team.growthValue));
                // team is final so the listener can capture it, and the listener is replaced on
                // every bind so a recycled row opens the current team.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TeamNewsActivity.startTeamNewsActivity(context, team.id);
                    }
                });
            }
        }
    }
}
