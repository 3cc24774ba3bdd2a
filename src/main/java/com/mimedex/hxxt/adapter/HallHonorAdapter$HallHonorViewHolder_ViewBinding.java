/*
 * Connects a HallHonorViewHolder to its item view. The constructor finds the medal image and name
 * views by id and assigns them to the holder's fields, failing if either is missing or of the
 * wrong type. unbind nulls those fields and drops the holder reference.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HallHonorAdapter$HallHonorViewHolder_ViewBinding<T extends HallHonorAdapter.HallHonorViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public HallHonorAdapter$HallHonorViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.ivHallHonor = Utils.findRequiredViewAsType(source, R.id.ivHallHonor, "field 'ivHallHonor'", SimpleDraweeView.class);
		target.tvHonorName = Utils.findRequiredViewAsType(source, R.id.tv_honor_name, "field 'tvHonorName'", TextView.class);
	}

	@Override
    @CallSuper
	public void unbind() {
		T target = this.target;
		// Because target is set to null at the end, a second unbind call throws instead of
		// silently passing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivHallHonor = null;
		target.tvHonorName = null;

		this.target = null;
	}
}
