/*
 * Shows a ranking of team leaders in a RecyclerView. Each row takes its entry from the base
 * adapter's mList and fills in an avatar, a name and three figures formatted through string
 * resources.
 */
package com.mimedex.hxxt.team.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res137062;
import com.facebook.drawee.view.SimpleDraweeView;

public class LeaderRankAdapter extends BaseListAdapter {

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItemViewHolder((ViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}


	public LeaderRankAdapter(Context context) {
		super(context);
	}

	public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(inflater.inflate(R.layout.leader_rank_item, parent, false));
	}

	public void bindItemViewHolder(ViewHolder holder, int position) {
		holder.bind(position);
	}

	@Override
	public boolean shouldHideDivider(int position, RecyclerView parent) {
		// Hides the divider only at position 0, in the same way as CommentListAdapter.
		return position == 0;
	}

	public class ViewHolder extends BaseViewHolder {

		@BindView(R.id.draweeView)
		SimpleDraweeView draweeView;
		@BindView(R.id.text_name)
		TextView mTextname;
		@BindView(R.id.text_energy)
		TextView mTextEnergy;
		@BindView(R.id.text_leader_index)
		TextView mTextIndex;
		@BindView(R.id.text_service_time)
		TextView mTextService;
		private int[] rankIcons = {R.mipmap.first, R.mipmap.second, R.mipmap.third};

		public ViewHolder(View itemView) {
			super(itemView);
		}

		public void bind(final int position) {
			// The cast requires mList to hold only IVolunteerTeamLeaderRank entries; any other
			// type throws ClassCastException.
			final Res137062.IVolunteerTeamLeaderRank rank = (Res137062.IVolunteerTeamLeaderRank) mList.get(position);
			draweeView.setImageURI(rank.headImage);
			mTextname.setText(rank.fullName);
			// Each figure goes through String.format with a string resource as the pattern, so the
			// resource's format specifier must fit the field's type, or an IllegalFormatException
			// is thrown.
			mTextEnergy.setText(String.format(context.getString(R.string.energy_format), rank.positiveEnergy));
			mTextIndex.setText(String.format(context.getString(R.string.leader_index_format), rank.growthValue));
			mTextService.setText(String.format(context.getString(R.string.service_time_format), rank.serviceHour));
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
	}
}
