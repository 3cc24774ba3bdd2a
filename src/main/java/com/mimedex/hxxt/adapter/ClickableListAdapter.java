/*
 * Template adapter for lists of T. Subclasses supply the holder through createHolder and the row
 * contents through bindHolder. onBindViewHolder attaches the item click handler first and then
 * calls bindHolder. The items list holds the data, and the add, append and clear methods refresh
 * the whole list after each change. Divider hiding comes from the positions returned by
 * getHiddenDividerPositions.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ClickableListAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.VisibilityProvider {

    protected Context context;
    /**
     * Starts empty so appendItems, addItem and clearItems work before setItems. setItems stores
     * the caller's list object itself.
     */
    protected List<T> items = new ArrayList<>();
    protected LayoutInflater inflater;
    protected ClickableListAdapter.OnItemClickListener<T> clickListener;
    /**
     * Stored for subclasses; this class never calls it.
     */
    protected ClickableListAdapter.OnItemLongClickListener<T> longClickListener;

    public ClickableListAdapter(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 设置列表数据
     */
    public void setItems(List<T> list){
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * 追加列表数据
     */
    public void appendItems(List<T> list){
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addItem(T item){
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * 获取列表数据
     */
    public List<T> getItems(){
        return items;
    }

    /**
     * Empties the list in place, which also empties any list the caller passed to setItems.
     */
    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取列表中最后一个数据项
     */
    public T getLastItem() {
        // Returns null for a null or empty list.
        return items == null || items.isEmpty() ? null : items.get(items.size()-1);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The listener is checked at click time, and the item comes from the position captured at
     * bind. An empty list passes a null item.
     */
    public void bindItemClick(K holder, final int position){
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) {
                    final T item = ListUtils.isNotEmpty(items) ? items.get(position) : null;
                    clickListener.onItemClick(v, position, item);
                }
            }
        });
    }

    /**
     * 创建列表项的ViewHolder
     */
    public abstract K createHolder(ViewGroup parent, int viewType);

    /**
     * 绑定列表项数据，点击事件已由bindItemClick设置
     */
    public abstract void bindHolder(K holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItemClick((K) holder,position);
        // Runs after bindItemClick, so a subclass that sets its own click listener on itemView in
        // bindHolder replaces the default one.
        bindHolder((K) holder, position);
    }

    @Override
    public boolean shouldHideDivider(int groupPosition, RecyclerView rvList) {
        // A position is hidden only when it appears in the returned array, and null hides nothing.
        if(getHiddenDividerPositions() != null){
            int[] hiddens = getHiddenDividerPositions();
            for (int hidden : hiddens) {
                if (groupPosition == hidden) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Subclasses override this, and the default null shows every divider.
     */
    protected int[] getHiddenDividerPositions(){
        return null;
    }

    public void setOnItemClickListener(ClickableListAdapter.OnItemClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface OnItemLongClickListener<T>{
        void onItemLongClick(View view, int position, T data);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);
    }
}
