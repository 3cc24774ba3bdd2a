/*
 * Keeps the item list of a RecyclerView and turns the framework's create and bind callbacks into
 * the typed createHolder and bindItem hooks that subclasses override. setItems, addItems and
 * addItem each end with notifyDataSetChanged, so every change redraws the whole list. bindItem
 * gives each row a click listener that hands its position and item to the registered click
 * listener. The adapter also answers the divider library's question of which rows hide their
 * divider, using positions a subclass may return.
 */
package com.mimedex.hxxt.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter implements com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.VisibilityProvider {


    protected List<T> items = new ArrayList<>();

    protected LayoutInflater inflater;

    protected Context context;
    protected OnItemClickListener<T> itemClickListener;
    protected OnItemLongClickListener<T> itemLongClickListener;

    public BaseListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<T> items) {
        // Stores the caller's list by reference, without copying it. A null list makes
        // getItemCount return 0.
        this.items = items;
        notifyDataSetChanged();
    }
    public void addItems(List<T> items) {
        // Appends to whatever list is stored, which after setItems is the caller's own list.
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public T getLastItem() {
        // Returns null for a null or empty list. With three items it returns items.get(2).
        return items == null || items.isEmpty() ? null : items.get(items.size() - 1);
    }

    public abstract K createHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This unchecked cast holds because every holder the adapter shows comes from
        // createHolder, which returns K.
        bindItem((K) holder, position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindItem(final K holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // position is captured at bind time, so a click reports whatever item sits at
                    // that index when it happens. If ListUtils.isNotEmpty is false, the item
                    // passed is null.
                    T item = ListUtils.isNotEmpty(items) ? items.get(position) : null;
                    itemClickListener.onItemClick(v, position, item);
                }
            }
        });
    }

    /**
     * Subclasses return the row positions whose divider should be hidden. The default null hides
     * none.
     */
    protected int[] getHideDividerPositions() {
        return null;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // With positions {0, 3}, rows 0 and 3 hide their divider and every other row shows it. The
        // array is fetched again for the loop, so an override should return the same content each
        // time.
        if (getHideDividerPositions() != null) {
            int[] hideDividerPositions = getHideDividerPositions();
            for (int i : hideDividerPositions) {
                if (position == i) {
                    return true;
                }
            }
        }
        return false;
    }




    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View view, int position, T item);
    }

    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener<T> itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }
}
