/*
 * Connects a LogisticAdapter.ViewHolder to one trace row. The constructor looks up the logo, the
 * two icon line views, the bottom line layout and the two text views by id, and unbind clears
 * them.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class LogisticAdapter$ViewHolder_ViewBinding<T extends LogisticAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LogisticAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'mImageLogo'", ImageView.class);
        // The two line views are plain Views, so they are looked up without a type cast.
        target.icon_top_line = Utils.findRequiredView(source, R.id.icon_top_line, "field 'icon_top_line'");
        target.icon_bottom_line = Utils.findRequiredView(source, R.id.icon_bottom_line, "field 'icon_bottom_line'");
        target.ll_bottom_line = Utils.findRequiredViewAsType(source, R.id.ll_bottom_line, "field 'll_bottom_line'", LinearLayout.class);
        // The info and time fields come from the ids text_title and text_date.
        target.info = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'info'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'time'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImageLogo = null;
        target.icon_top_line = null;
        target.icon_bottom_line = null;
        target.ll_bottom_line = null;
        target.info = null;
        target.time = null;

        this.target = null;
    }
}
