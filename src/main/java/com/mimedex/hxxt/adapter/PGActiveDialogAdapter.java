/*
 * Lists project tags as check boxes, showing checked only the one at selectedPosition. bindHolder
 * sets each box's text and check state and forwards taps to an OnTagClickListener. The adapter
 * never changes the selection itself, so the listener has to call setSelectedPosition, which
 * stores the index and redraws every row.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res137070;

public class PGActiveDialogAdapter extends ClickableListAdapter<Res137070.IVolunteerProjectTag, PGActiveDialogAdapter.PGTopicHolder> {

    public OnTagClickListener listener;
    /**
     * Starts at 0, so the first tag shows checked until setSelectedPosition is called; an index
     * outside the list checks no row.
     */
    private int selectedPosition = 0;

    public PGActiveDialogAdapter(Context context) {
        super(context);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public PGTopicHolder createHolder(ViewGroup parent, int viewType) {
        return new PGTopicHolder(
                inflater.inflate(R.layout.pg_active_tag_dialog_item, parent, false)
        );
    }

    @Override
    public void bindHolder(PGTopicHolder holder, final int position) {
        final Res137070.IVolunteerProjectTag msg = items.get(position);
        if (msg == null) return;
        holder.mTag.setText(msg.tagName);
        if (selectedPosition == position) {
            holder.mTag.setChecked(true);
        }
        else {
            holder.mTag.setChecked(false);
        }
        // A tap toggles the CheckBox on screen but leaves selectedPosition unchanged. isFirst is
        // always passed as false from here.
        holder.mTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTagClick(v, position, msg, false);
                }
            }
        });
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView recyclerView) {
        // Only the first row hides its divider.
        return position == 0;
    }

    public void setOnItemClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position, Res137070.IVolunteerProjectTag data, boolean isFirst);
    }

    class PGTopicHolder extends BaseViewHolder {
        @BindView(R.id.cb_dialog_tag)
        CheckBox mTag;

        public PGTopicHolder(View itemView) {
            super(itemView);
        }
    }
}
