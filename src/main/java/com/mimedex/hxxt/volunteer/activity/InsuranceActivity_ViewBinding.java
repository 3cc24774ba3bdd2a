/*
 * Binds six views from the inflated layout to InsuranceActivity's fields by resource id, and
 * clears them again. The constructor looks up each id under source and casts it to the expected
 * widget type. ButterKnife's required lookup fails if a view is absent. unbind nulls every field
 * and the held target, so it may succeed only once per binding.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class InsuranceActivity_ViewBinding<T extends InsuranceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InsuranceActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mEditId = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'mEditId'", EditText.class);
    target.mLLId = Utils.findRequiredViewAsType(source, R.id.ll_msg_id, "field 'mLLId'", LinearLayout.class);
    target.mEditTeam = Utils.findRequiredViewAsType(source, R.id.edit_team, "field 'mEditTeam'", EditText.class);
    target.mBtnNo = Utils.findRequiredViewAsType(source, R.id.btn_no_edit, "field 'mBtnNo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    target.mTvIntroduce = null;
    target.mEditName = null;
    target.mEditId = null;
    target.mLLId = null;
    target.mEditTeam = null;
    target.mBtnNo = null;
    // Dropping the target lets the activity be collected and arms the check above against repeat
    // calls.
    this.target = null;
  }
}
