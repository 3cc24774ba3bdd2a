/*
 * Base adapter for BaseViewHolder rows that provides a helper to render format strings as HTML,
 * plus an enabled flag that subclasses read.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.TextView;

import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;

public abstract class HtmlBaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    protected boolean enabled;

    {
        // The instance initializer makes every adapter start out enabled.
        this.enabled = true;
    }

    protected void setHtmlText(Context context, TextView textView, int stringId, Object... objects){
        if(textView != null) {
            // Fills the string resource's format placeholders with the given objects, then parses
            // the result as HTML. A null textView is skipped.
            textView.setText(Html.fromHtml(context.getString(stringId, objects)));
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
