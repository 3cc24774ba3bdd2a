/*
 * General holder that only inherits the view binding done by BaseViewHolder.
 */
package com.mimedex.hxxt.adapter.viewholder;

import android.view.View;

/**
 * description : 通用的ViewHolder
 */

public class SimpleViewHolder extends BaseViewHolder {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
