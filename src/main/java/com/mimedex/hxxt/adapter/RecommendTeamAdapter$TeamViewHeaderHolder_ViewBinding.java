/*
 * Binds the title and more-link TextViews of a RecommendTeamAdapter.TeamViewHeaderHolder from its
 * row view, and later nulls them through butterknife's Unbinder.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class RecommendTeamAdapter$TeamViewHeaderHolder_ViewBinding<T extends RecommendTeamAdapter.TeamViewHeaderHolder> implements Unbinder {
    protected T target;

    @UiThread
    public RecommendTeamAdapter$TeamViewHeaderHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Both views are required; a missing id or a wrong type stops construction.
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mTextMore = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'mTextMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind nulls target, so any later call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextTitle = null;
        target.mTextMore = null;

        this.target = null;
    }
}
