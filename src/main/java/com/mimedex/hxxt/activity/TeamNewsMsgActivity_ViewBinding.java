/*
 * Butter Knife view binding for TeamNewsMsgActivity: the constructor looks up the required list
 * and placeholder views by id in the given source view and assigns them to the activity's fields,
 * while unbind clears those fields and drops the target.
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

//region TeamNewsMsgActivity_ViewBinding
public class TeamNewsMsgActivity_ViewBinding<T extends TeamNewsMsgActivity> implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as already cleared.
     */
    protected T target;

    @UiThread
    public TeamNewsMsgActivity_ViewBinding(T target, View source) {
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
        // Calling unbind a second time throws instead of silently clearing again.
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
