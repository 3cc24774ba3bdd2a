/*
 * A RecyclerView adapter that shows nothing by default. Creation and binding are passed on to
 * createItemViewHolder and bindItemViewHolder, which return null and do nothing, and getItemCount
 * returns 0, so a subclass must override these hooks to show any rows.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;

/**
 * 空实现的adapter
 */

public class VolunteerBaseAdapter extends RecyclerView.Adapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast needs every holder to be a BaseItemViewHolder, as produced by
        // createItemViewHolder.
        bindItemViewHolder((BaseItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public BaseItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public void bindItemViewHolder(BaseItemViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class BaseItemViewHolder extends BaseViewHolder {

        public BaseItemViewHolder(View view) {
            super(view);
        }
    }

}
