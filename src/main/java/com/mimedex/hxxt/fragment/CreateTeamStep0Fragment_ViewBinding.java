/*
 * Extends the base step binding with the name field and its counter. unbind saves the target
 * before super.unbind clears it, and then nulls the two fields on it.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class CreateTeamStep0Fragment_ViewBinding<T extends CreateTeamStep0Fragment> extends BaseCreateTeamStepFragment_ViewBinding<T> {
  @UiThread
  public CreateTeamStep0Fragment_ViewBinding(T target, View source) {
    super(target, source);

    target.etTeamName = Utils.findRequiredViewAsType(source, R.id.etTeamName, "field 'etTeamName'", EditText.class);
    target.tvTeamNameNum = Utils.findRequiredViewAsType(source, R.id.tvTeamNameNum, "field 'tvTeamNameNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.etTeamName = null;
    target.tvTeamNameNum = null;
  }
}
