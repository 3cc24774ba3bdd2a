/*
 * Backs a multi-select list of project tags shown as check boxes. getView reuses rows through a
 * ViewHolder stored as the view's tag and restores each box's check state from mCheckedTags. On a
 * tap it adds the tag to that set or removes it, then tells the OnItemClickListener. The set lives
 * as long as the adapter, so selections survive scrolling and row reuse.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res137070;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PGDialogAdapter extends BaseAdapter {
    private LayoutInflater mInflater;


    public OnItemClickListener onItemClickListener;
    private List<Res137070.IVolunteerProjectTag> mHotCityList;
    /**
     * Checked tags. Membership relies on the equals and hashCode of
     * Res137070.IVolunteerProjectTag, so two equal entries in the list are checked and unchecked
     * together.
     */
    private Set<Res137070.IVolunteerProjectTag> mCheckedTags = new HashSet<>();
    private Context mContext;

    public PGDialogAdapter(Context context, List<Res137070.IVolunteerProjectTag> hotCityList) {
        mHotCityList = hotCityList;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor makes this throw NullPointerException.
        return mHotCityList.size();
    }

    @Override
    public Object getItem(int i) {
        return mHotCityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final copy of holder so the click listener below can reach this row's CheckBox.
        final ViewHolder finalViewHolder;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.pg_active_tag_dialog_item,
                    null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_dialog_tag);

            convertView.setTag(holder);
            finalViewHolder = holder;
        } else {
            holder = (PGDialogAdapter.ViewHolder) convertView.getTag();
            finalViewHolder = holder;
        }
        holder.checkBox.setText(mHotCityList.get(position).tagName);
        // Re-applied on every call because a recycled row still shows the state of the tag it held
        // before.
        holder.checkBox.setChecked(mCheckedTags.contains(mHotCityList.get(position)));
        // Replacing the listener on each call keeps a recycled row from acting on the position it
        // had before.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By the time onClick runs the CheckBox has already toggled, so isChecked gives
                // the new state to store.
                if (finalViewHolder.checkBox.isChecked()) {
                    mCheckedTags.add(mHotCityList.get(position));
                } else {
                    mCheckedTags.remove(mHotCityList.get(position));
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(finalViewHolder.checkBox, position, mHotCityList.get(position));
                }
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Res137070.IVolunteerProjectTag data);
    }

    class ViewHolder {
        CheckBox checkBox;

    }
}
