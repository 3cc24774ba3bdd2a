/*
 * Base for RecyclerView adapters that holds the row list, context, inflater and click listener
 * that subclasses share. setItems, appendItems, getLastItem and the count all accept a null list
 * and treat it as empty. Each change refreshes the whole list with notifyDataSetChanged.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that keeps the context and an inflater for its rows, typed by its own holder. Each
 * subclass binds its rows, decides which dividers to hide and calls {@link #clickListener} from its
 * rows.
 *
 * @param <T> list item
 * @param <K> row holder
 */
public abstract class BaseContextListAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K>
        implements FlexibleDividerDecoration.VisibilityProvider {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items = new ArrayList<>();
    protected ClickableListAdapter.OnItemClickListener<T> clickListener;

    public BaseContextListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list; a null list shows nothing.
     */
    public void setItems(List<T> list) {
        // The list is kept as given, so later changes made by the caller show only after a
        // refresh.
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list, starting one if there is none.
     */
    public void appendItems(List<T> list) {
        if (list == null) {
            return;
        }
        // A list set to null by setItems is replaced here before appending.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(list);
        // The whole list is redrawn, not only the appended range.
        notifyDataSetChanged();
    }

    /**
     * The adapter's own list, not a copy.
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * The last item, or null when the list is null or empty.
     */
    public T getLastItem() {
        // Example: with three items this returns items.get(2).
        return items == null || items.isEmpty() ? null : items.get(items.size() - 1);
    }

    @Override
    public int getItemCount() {
        // Null counts as zero rows, so a null list never reaches a subclass's binding.
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(ClickableListAdapter.OnItemClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }
}
