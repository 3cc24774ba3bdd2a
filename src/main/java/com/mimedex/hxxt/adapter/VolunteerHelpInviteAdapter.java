/*
 * Shows help or invite records from BaseListAdapter's mList as rows of a name and a day.
 * displayType decides which name field is shown, and setDisplayType rebinds every row when it
 * changes. getLastUpdateTime reads the updateTime of the final row.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res136028136029;
import com.mimedex.hxxt.util.ListUtils;

public class VolunteerHelpInviteAdapter extends BaseListAdapter<Res136028136029.VolunteerHelpInviteInfo, VolunteerHelpInviteAdapter.HelpInviteViewHolder> {
    // 1 shows realName, any other value shows fullName
    private int displayType = 1;

    public VolunteerHelpInviteAdapter(Context context) {
        super(context);
    }

    /**
     * Returns an empty string when ListUtils.isNotEmpty rejects mList; otherwise it returns the
     * last element's updateTime unchanged.
     */
    public String getLastUpdateTime() {
        String lastUpdateTime = ListUtils.isNotEmpty(mList) ? mList.get(mList.size() - 1).updateTime : "";
        return lastUpdateTime;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
        // A full refresh is needed because the setting affects every visible row, not a single
        // item.
        notifyDataSetChanged();
    }

    @Override
    public HelpInviteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(HelpInviteViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public HelpInviteViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sign_up_item_task, parent, false);
        return new HelpInviteViewHolder(itemView);
    }

    public void bindItem(HelpInviteViewHolder holder, int position) {
        Res136028136029.VolunteerHelpInviteInfo inviteInfo = mList.get(position);
        if (inviteInfo != null) {
            holder.text_name.setText(displayType == 1 ? inviteInfo.realName : inviteInfo.fullName);
            String date = inviteInfo.updateTime;
            // Keeps only the text before the first space, so a date and a time separated by a
            // space show only the date part. A null, empty or space-free value leaves text_date
            // untouched in this bind.
            if (!TextUtils.isEmpty(date) && date.contains(" ")) {
                holder.text_date.setText(date.split(" ")[0]);
            }
        }
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return position == 0 || position == mList.size();
    }

    /**
     * Holds the two text views of sign_up_item_task.
     */
    public class HelpInviteViewHolder extends BaseViewHolder {
        @BindView(R.id.text_name)
        public TextView text_name;
        @BindView(R.id.text_date)
        public TextView text_date;

        public HelpInviteViewHolder(View itemView) {
            super(itemView);
        }
    }
}
