/*
 * Assigns the honor activity's bound list view from the inflated layout and clears it on unbind; a
 * second unbind throws because the target is already cleared.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class VolunteerElegantActivity_ViewBinding<T extends VolunteerElegantActivity> implements Unbinder {
	protected T target;

	@UiThread
	public VolunteerElegantActivity_ViewBinding(T target, View source) {
		this.target = target;
		// The lookup throws with the field name if the id is missing or the view has another type.
		target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.xRecyclerView = null;

		this.target = null;
	}
}
