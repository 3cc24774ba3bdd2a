/*
 * Butter Knife view binding for TeamMsgActivity: the constructor looks up the required list and
 * placeholder views by id in the given source view and stores them in the activity's fields, while
 * unbind clears those fields and drops the target.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

//region TeamMsgActivity_ViewBinding
public class TeamMsgActivity_ViewBinding<T extends TeamMsgActivity> implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as used up.
     */
    protected T target;

    @UiThread
    public TeamMsgActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field \'recyclerView\'",
            XRecyclerView.class);
        target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field \'recycler_empty\'",
            LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently clearing again.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.recyclerView = null;
            target.recycler_empty = null;
            this.target = null;
        }
    }
}
//endregion
