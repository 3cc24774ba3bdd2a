/*
 * Shows sign-up volunteers as avatar rows, built on ClickableListAdapter, which supplies items,
 * inflater and clickListener. Each row loads the entry's head image and forwards taps to
 * clickListener with the row view, the position and the entry. No more than six rows are shown,
 * however many items exist.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res138004;
import com.facebook.drawee.view.SimpleDraweeView;

public class SignUpAdapter extends ClickableListAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSignUpHolder((SignUpAdapterHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SignUpAdapter(Context context) {
        super(context);
    }

    /**
     * Calls the base class's getLastItem directly rather than the override below, so the two
     * methods do not recurse. The cast fails if that item is of another type.
     */
    public Res138004.ProjectDetailInfo.ProjectJoinerInfoBean.VolunterListBean getVolunteerItem() {
        return (Res138004.ProjectDetailInfo.ProjectJoinerInfoBean.VolunterListBean) super.getLastItem();
    }

    public SignUpAdapterHolder createHolder(ViewGroup parent, int viewType) {
        return new SignUpAdapterHolder(inflater.inflate(R.layout.item_signup, parent, false));
    }

    public void bindSignUpHolder(SignUpAdapterHolder holder, final int position) {
        // The position is a final parameter captured by the click handler, so a tap reports the
        // position the row was bound with.
        final Res138004.ProjectDetailInfo.ProjectJoinerInfoBean.VolunterListBean msg = (Res138004.ProjectDetailInfo.ProjectJoinerInfoBean.VolunterListBean) items.get(position);
        if (msg != null) {
            holder.mSignupHeader.setImageURI(msg.headImage);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(holder.itemView, position, msg);
                    }
                }
            });
        }
    }

    @Override
    public void bindHolder(BaseViewHolder holder, int position) {
        // The base class's row binding is routed to the full bind, which also sets the click.
        bindSignUpHolder((SignUpAdapterHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Caps the row count: 3 items give 3 rows, and 10 items give 6.
        return items.size() < 6 ? items.size() : 6;
    }

    @Override
    public Object getLastItem() {
        // Returns the same object as getVolunteerItem, typed as Object to match the base
        // signature.
        return getVolunteerItem();
    }

    static class SignUpAdapterHolder extends BaseViewHolder {

        @BindView(R.id.sdv_signup_header)
        SimpleDraweeView mSignupHeader;

        public SignUpAdapterHolder(View itemView) {
            super(itemView);
        }
    }
}
