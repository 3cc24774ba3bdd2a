/*
 * Lists volunteer report entries. Each row shows the owner's avatar, name and publish time, a logo
 * image, a title, the forward info and three counters. onBindViewHolder passes the position to
 * ViewHolder.bindData, which reads the entry from mList and fills the views. Tapping a row opens
 * ShortCutDetailActivity with that entry's id.
 */
package com.mimedex.hxxt.team.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res137032;
import com.mimedex.hxxt.team.activity.ShortCutDetailActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShortCutAdapter extends BaseListAdapter<Res137032.VolunteerReportInfoNew, ShortCutAdapter.ViewHolder> {

    public ShortCutAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.shortcut_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bindData(position);
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Only the row at position 0 hides its divider.
        return 0 == position;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.header_view)
        SimpleDraweeView header;
        @BindView(R.id.text_name)
        TextView mTextName;
        @BindView(R.id.text_date)
        TextView mTextDate;
        @BindView(R.id.text_operation)
        TextView mTextOperation;
        @BindView(R.id.draweeView)
        SimpleDraweeView draweeView;
        @BindView(R.id.text_title)
        TextView mTextTitle;
        @BindView(R.id.text_sub_title)
        TextView mTextSubTitle;
        @BindView(R.id.image_status)
        ImageView mImageStatus;
        @BindView(R.id.text_fav)
        TextView mTextFav;
        @BindView(R.id.text_collect)
        TextView mTextCollect;
        @BindView(R.id.text_comment)
        TextView mTextComment;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(final int position) {
            // Each list entry must be non-null, since its fields are read directly.
            final Res137032.VolunteerReportInfoNew info = mList.get(position);
            header.setImageURI(info.ownerphotoImage);
            mTextName.setText(info.ownerName);
            mTextDate.setText(info.publishTime);
            // The operation text is hidden for every row of this list.
            mTextOperation.setVisibility(View.GONE);
            // The logo URL is passed through DialogUtils.getSizedImageUrl with 360 and 240 before
            // being loaded.
            draweeView.setImageURI(DialogUtils.getSizedImageUrl(info.logoImage, 360, 240));
            mTextTitle.setText(info.title);
            mTextSubTitle.setText(info.forwardInfo);
            // String.valueOf turns the counts into text; an int passed straight to setText would
            // be read as a string resource id instead.
            mTextCollect.setText(String.valueOf(info.collectionCount));
            mTextComment.setText(String.valueOf(info.commentCount));
            mTextFav.setText(String.valueOf(info.favorCount));
            // A new listener is set on each bind, so a recycled row always opens the entry it now
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context is cast to Activity, so the adapter must be created with an
                    // Activity context.
                    ShortCutDetailActivity.startShortCutDetailActivity((Activity) context, info.id);
                }
            });
        }
    }
}
