/*
 * Butter Knife binding for ProcessTeamMemberAtActivity. The constructor looks up its three views
 * in the given root and assigns them to the activity's fields; findRequiredViewAsType throws if an
 * id is missing or the view has the wrong type. unbind clears those fields and the stored target.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.EaseSidebar;

public class ProcessTeamMemberAtActivity_ViewBinding<T extends ProcessTeamMemberAtActivity> implements Unbinder {
	protected T target;

	@UiThread
	public ProcessTeamMemberAtActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
		target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", EaseSidebar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.recyclerView = null;
		target.recycler_empty = null;
		target.sidebar = null;

		this.target = null;
	}
}
