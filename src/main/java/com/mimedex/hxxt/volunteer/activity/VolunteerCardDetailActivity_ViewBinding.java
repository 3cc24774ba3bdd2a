/*
 * Connects the card detail activity's three bound view fields to views in the inflated layout and
 * clears them again on unbind. The constructor must run before those fields are read, and unbind
 * can succeed only once.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class VolunteerCardDetailActivity_ViewBinding<T extends VolunteerCardDetailActivity> implements Unbinder {
	protected T target;

	@UiThread
	public VolunteerCardDetailActivity_ViewBinding(T target, View source) {
		this.target = target;
		// Each lookup throws an exception naming the field if the layout lacks the id or the view
		// has another type.
		target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
		target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
		target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds the target already nulled and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.xRecyclerView = null;
		target.recycler_empty = null;
		target.tv_msg = null;

		this.target = null;
	}
}
