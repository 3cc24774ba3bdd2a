/*
 * Shows volunteer head images in a RecyclerView. setVolunteers replaces the backing list and
 * redraws every row, getItemCount reports the list size, and each bound row loads the headImage of
 * the volunteer at its position into the holder's image view.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res136005;
import com.mimedex.hxxt.util.ListUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class JoinAdapter extends RecyclerView.Adapter<JoinAdapter.ViewHolder> {

    private Context context;
    private List<Res136005.Volunter> volunteers;

    public JoinAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept by reference, so later edits to it appear only after another
     * notify call.
     */
    public void setVolunteers(List<Res136005.Volunter> volunteers) {
        this.volunteers = volunteers;
        notifyDataSetChanged();
    }

    @Override
    public JoinAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.join_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.draweeView.setImageURI(volunteers.get(position).headImage);
    }

    @Override
    public int getItemCount() {
        // When ListUtils.isNotEmpty rejects the list the count is zero, so no row is bound and
        // volunteers.get is not reached before data arrives.
        return ListUtils.isNotEmpty(volunteers) ? volunteers.size() : 0;
    }

    /**
     * draweeView is assigned by JoinAdapter$ViewHolder_ViewBinding from the view with id
     * draweeView.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
