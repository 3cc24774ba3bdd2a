/*
 * Binds the step-four fragment's description input, its character-count label and its image grid
 * on top of the views the base step binding attaches, and clears those three fields again on
 * unbind.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.MyGridView;

public class CreateTeamStep4Fragment_ViewBinding<T extends CreateTeamStep4Fragment> extends BaseCreateTeamStepFragment_ViewBinding<T> {
	@UiThread
	public CreateTeamStep4Fragment_ViewBinding(T target, View source) {
		super(target, source);

		target.etTeamDesc = Utils.findRequiredViewAsType(source, R.id.etTeamDesc, "field 'etTeamDesc'", EditText.class);
		target.tvTeamDescNum = Utils.findRequiredViewAsType(source, R.id.tvTeamDescNum, "field 'tvTeamDescNum'", TextView.class);
		target.gvTeamDesc = Utils.findRequiredViewAsType(source, R.id.gvTeamDesc, "field 'gvTeamDesc'", MyGridView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;

		// The target was copied to a local above, so these three fields can still be reached after
		// the base unbind has run.
		super.unbind();

		target.etTeamDesc = null;
		target.tvTeamDescNum = null;
		target.gvTeamDesc = null;
	}
}
