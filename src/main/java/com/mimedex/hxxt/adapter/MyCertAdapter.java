/*
 * Shows a user's certificates in a RecyclerView, choosing one of two row layouts per item.
 * getItemViewType reads certificateType, onCreateViewHolder inflates the matching layout through
 * createHolder, and bindHolder asks for the type again to know which holder class to cast to, so
 * the two must agree. The list, inflater, context and click listener come from
 * ClickableListAdapter. A tap on a row passes the row view, its position and the item to that
 * listener.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res1314001;
import com.mimedex.hxxt.util.ListUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyCertAdapter extends ClickableListAdapter<Res1314001.DataBean, BaseViewHolder> {
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_UNNORMAL = 1;


    public MyCertAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * TYPE_UNNORMAL gets the horizontal layout; TYPE_NORMAL and any other value get the standard
     * certificate layout.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_UNNORMAL:
                return new MyHolderHorizontal(inflater.inflate(R.layout.item_cert_horizontal, parent, false));
            case TYPE_NORMAL:
            default:
                return new MyHolder(inflater.inflate(R.layout.activity_certification, parent, false));
        }

    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (ListUtils.isNotEmpty(items)) {
            Res1314001.DataBean mData = items.get(position);
            // Types 3 and 4 use the horizontal row and every other type the standard row; an empty
            // list falls back to the base class type.
            switch (mData.certificateType) {
                case 3:
                case 4:
                    viewType = TYPE_UNNORMAL;
                    break;
                default:
                    viewType = TYPE_NORMAL;
                    break;
            }
        } else {
            viewType = super.getItemViewType(position);
        }
        return viewType;
    }

    @Override
    public void bindHolder(BaseViewHolder holder, final int position) {
        final Res1314001.DataBean mData = items.get(position);
        if (mData != null) {

            // Repeating getItemViewType here makes the cast match the holder that createHolder
            // built for this position.
            switch (getItemViewType(position)) {
                // The standard row shows image, price and name; the horizontal row below shows
                // only name and image.
                case TYPE_NORMAL:
                    MyHolder holder1 = (MyHolder) holder;
                    holder1.mCertImg.setImageURI(mData.certificateImage);
                    holder1.mCertPrice.setText(mData.money);
                    holder1.mCertName.setText(mData.certificateName);
                    break;
                case TYPE_UNNORMAL:
                    MyHolderHorizontal horizontal = (MyHolderHorizontal) holder;
                    horizontal.mCertName.setText(mData.certificateName);
                    // Glide caches the image on disk in every form it is fetched and shows the
                    // same default picture as placeholder and on error.
                    Glide.with(context).load(mData.certificateImage)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.mipmap.horizontal_default)
                            .placeholder(R.mipmap.horizontal_default)
                            .into(horizontal.mCertImg);
                    break;
            }

            // clickListener is read at tap time, so one set after binding still takes effect; the
            // position reported is the one from this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(holder.itemView, position, mData);
                    }
                }
            });
        }
    }

    /**
     * Standard row: image as a drawee view plus price and name.
     */
    static class MyHolder extends BaseViewHolder {
        @BindView(R.id.sdv_pg_answer_img)
        SimpleDraweeView mCertImg;
        @BindView(R.id.tv_pg_answer_money)
        TextView mCertPrice;
        @BindView(R.id.tv_pg_answer_name)
        TextView mCertName;

        public MyHolder(View view) {
            super(view);

        }
    }


    /**
     * Horizontal row: a plain image view and the name, with no price.
     */
    static class MyHolderHorizontal extends BaseViewHolder {
        @BindView(R.id.sdv_pg_answer_img)
        ImageView mCertImg;
        @BindView(R.id.tv_pg_answer_name)
        TextView mCertName;

        public MyHolderHorizontal(View view) {
            super(view);
        }
    }

}
