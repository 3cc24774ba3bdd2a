/*
 * Binds step two's flow layout by id into the fragment after the base binding, failing if the
 * layout lacks it; unbind clears that field after the base unbind.
 */
package com.mimedex.hxxt.team.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.fragment.BaseCreateTeamStepFragment_ViewBinding;
import com.mimedex.hxxt.widget.FlowLayout;

public class CreateTeamStepTwoFragment_ViewBinding<T extends CreateTeamStepTwoFragment> extends BaseCreateTeamStepFragment_ViewBinding<T> {
  @UiThread
  public CreateTeamStepTwoFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.flowLayout = null;
  }
}
