package com.mimedex.hxxt.adapter;

import android.view.View;

/**
 * Row click callback used by the detail adapters.
 */
public interface OnItemClickListener {
    /**
     * 回调监听
     *
     * @param view     view
     * @param position 位置
     * @param id       id
     */
    void onItemClick(View view, int position, long id);
}
