/*
 * Lists volunteer project tags by name using the type_item layout. When the base adapter has an
 * item click listener, tapping a row reports the view, the position and the tag entry to it.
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
import com.mimedex.hxxt.bean.res.Res137070;

public class SelectActiveTypeAdapter extends BaseListAdapter<Res137070.IVolunteerProjectTag, SelectActiveTypeAdapter.ViewHolder> {

    public SelectActiveTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The entry must be non-null, because its tagName is read without a check.
        final Res137070.IVolunteerProjectTag info = mList.get(position);
        holder.mTextName.setText(info.tagName);
        // The listener is checked at bind time, so rows bound before a listener is set get no
        // click handler until they are bound again.
        if (null != onItemClickListener) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and info are the values captured when this row was last bound, not
                    // looked up again at tap time.
                    onItemClickListener.onItemClick(v, position, info);
                }
            });
        }
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Every row keeps its divider, including the first.
        return false;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.text_name)
        TextView mTextName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
