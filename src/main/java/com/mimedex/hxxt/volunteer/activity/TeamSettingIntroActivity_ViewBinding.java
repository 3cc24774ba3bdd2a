/*
 * Fills TeamSettingIntroActivity's intro editor and image grid fields from the inflated layout,
 * and sets both back to null in unbind. unbind throws if called a second time.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.MyGridView;

public class TeamSettingIntroActivity_ViewBinding<T extends TeamSettingIntroActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeamSettingIntroActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEditIntro = Utils.findRequiredViewAsType(source, R.id.edit_intro, "field 'mEditIntro'", EditText.class);
    target.gvTeamDesc = Utils.findRequiredViewAsType(source, R.id.gvTeamDesc, "field 'gvTeamDesc'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditIntro = null;
    target.gvTeamDesc = null;

    this.target = null;
  }
}
