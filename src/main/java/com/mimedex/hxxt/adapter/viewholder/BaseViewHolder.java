/*
 * Base for list item holders whose constructor binds the concrete subclass's annotated view
 * fields, so subclass constructors only call super and those fields must have no initializers,
 * which would run afterwards and overwrite the bound views.
 */
package com.mimedex.hxxt.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 构造时会自动使用ButterKnife绑定视图
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
