/*
 * Generic RecyclerView base adapter that keeps list items of type T in mList and counts rows from
 * it. Subclasses create and bind their own holders and report divider visibility. setData swaps
 * the list and appendData extends it, and both refresh every row.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽象的列表Adapter
 * @param <T> 泛型，列表数据项
 * @param <K> 泛型，列表ViewHolder
 */
public abstract class BaseListAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K>
        implements com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.VisibilityProvider {

    protected Context context;
    /**
     * Starts out empty so appendData works before any setData call.
     */
    protected List<T> mList = new ArrayList<>();
    protected LayoutInflater inflater;
    /**
     * Stored here for subclasses to call; this class never invokes it.
     */
    protected OnItemClickListener<T> onItemClickListener;

    public BaseListAdapter(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 设置列表数据
     */
    public void setData(List<T> list){
        // Stores the caller's list itself, so later appendData calls add to that same list.
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * 追加列表数据
     */
    public void appendData(List<T> list){
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 获取列表数据
     */
    public List<T> getList(){
        return mList;
    }

    /**
     * 获取列表中最后一个数据项
     */
    public T getLastPositionObject() {
        // Returns null when mList is null.
        return mList == null ? null : mList.get(mList.size()-1);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(BaseListAdapter.OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T model);

        void onItemLongClick(View view, int position, T model);
    }
}
