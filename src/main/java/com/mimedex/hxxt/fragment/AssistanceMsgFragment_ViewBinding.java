/*
 * Binds the expandable message list and the empty-state layout into the fragment, failing at bind
 * time if either id is missing from the inflated view. unbind clears both fields and the target,
 * so a second call throws IllegalStateException.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class AssistanceMsgFragment_ViewBinding<T extends AssistanceMsgFragment>implements Unbinder {
    protected T target;
    @UiThread
    public AssistanceMsgFragment_ViewBinding(T target, View view) {
        this.target = target;

        target.mList =Utils.findRequiredViewAsType(view, R.id.list, "field 'mList'", ExpandableListView.class);
        target.recycler_empty =Utils.findRequiredViewAsType(view, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks bindings already cleared by an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mList = null;
        target.recycler_empty = null;

        this.target = null;
    }
}
