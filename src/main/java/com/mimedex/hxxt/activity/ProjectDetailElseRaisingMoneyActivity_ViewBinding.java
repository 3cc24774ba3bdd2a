/*
 * Adds to the base binding a click listener on tvHelpHimManager that calls onHelpHim. The base
 * binding has already assigned that view as a field. unbind runs the base cleanup first and then
 * detaches this listener.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class ProjectDetailElseRaisingMoneyActivity_ViewBinding<T extends ProjectDetailElseRaisingMoneyActivity> extends ProjectDetailBaseActivity_ViewBinding<T> {
	private View helpHimView;

	@UiThread
	public ProjectDetailElseRaisingMoneyActivity_ViewBinding(final T target, View source) {
		super(target, source);

		View view;
		view = Utils.findRequiredView(source, R.id.tvHelpHimManager, "method 'onHelpHim'");
		helpHimView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onHelpHim(p0);
			}
		});
	}

	@Override
	public void unbind() {
        // Runs first, so a second unbind throws in the base before this listener is touched.
        super.unbind();

		helpHimView.setOnClickListener(null);
		helpHimView = null;
	}
}
