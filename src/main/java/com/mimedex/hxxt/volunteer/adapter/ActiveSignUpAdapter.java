/*
 * Lists VolunteerProjectInTeam activities in a RecyclerView and reports row taps to an optional
 * ItemClickListener. RecyclerView's create and bind callbacks delegate to createHolder and
 * bindHolder. ViewHolder.bind then writes the logo, name, date part of publishTime and a type
 * label into the row. The adapter also acts as a FlexibleDividerDecoration VisibilityProvider,
 * telling the divider decoration to skip position 0.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.baolaitong.xrecyclerview.ItemClickListener;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res138002.VolunteerProjectInTeam;
import com.mimedex.hxxt.util.ListUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 活动报名
 */

public class ActiveSignUpAdapter extends RecyclerView.Adapter<ActiveSignUpAdapter.ViewHolder> implements
        com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.VisibilityProvider {
    private List<VolunteerProjectInTeam> items;
    /**
     * The context argument is not stored. Rows are inflated from the parent view's context
     * instead.
     */
    public ActiveSignUpAdapter(Context context) {}

    public void setItems(List<VolunteerProjectInTeam> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list given to setItems, which must have been called first because the field
     * starts out null.
     */
    public void addItems(List<VolunteerProjectInTeam> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list the adapter draws from. Changes made to it appear on screen only after
     * a notify call.
     */
    public List<VolunteerProjectInTeam> getItems() {
        return items;
    }

    /**
     * Stays null until setOnItemClickListener is called. Taps are ignored while it is null.
     */
    private ItemClickListener clickListener;

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activities, parent, false);
        ViewHolder holder = new ViewHolder(root);
        return holder;
    }

    public void bindHolder(ViewHolder holder, int position) {
        VolunteerProjectInTeam vpit = items.get(position);
        // Null entries are not bound, so the recycled row keeps its previous content.
        if (vpit != null) {
            holder.bind(vpit, position);
        }
    }


    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;//图片
        @BindView(R.id.tvVolEleTitle)
        TextView mTextTitle;
        @BindView(R.id.tvSubTitle)
        TextView mTextAddress;
        @BindView(R.id.tvTag)
        TextView mTextTag;

        public ViewHolder(View view) {
            super(view);
        }


        public void bind(final VolunteerProjectInTeam vpit, final int position) {
            draweeView.setImageURI(vpit.logoImage);
            mTextTitle.setText(vpit.name);
            String time = vpit.publishTime;
            // Keeps only the text before the first space. For example, a value like "abc def"
            // shows "abc". A null or empty value, or one with no space, shows a dash placeholder
            // instead.
            if (!TextUtils.isEmpty(time) && time.contains(" ")) {
                mTextAddress.setText(time.split(" ")[0]);
            } else {
                mTextAddress.setText("-- --");
            }
            // type 1 and type 2 each have their own label. Every other value, including 0 or
            // negative numbers, gets the third label.
            if (vpit.type == 1) {
                mTextTag.setText("推荐活动");
            } else if (vpit.type == 2) {
                mTextTag.setText("团内活动");
            } else {
                mTextTag.setText("团外活动");
            }
            // The listener field is read when the tap happens, not at bind time, so a listener set
            // after binding still receives taps.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return ListUtils.isNotEmpty(items) ? items.size() : 0;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Hides the divider only at adapter position 0 and keeps it for every later row.
        return position == 0;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }
}
