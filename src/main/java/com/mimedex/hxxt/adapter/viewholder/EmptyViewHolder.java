/*
 * Holder that adds nothing to BaseViewHolder and binds no fields of its own.
 */
package com.mimedex.hxxt.adapter.viewholder;

import android.view.View;

public class EmptyViewHolder extends BaseViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
