/*
 * Binds PublishTopicActivity's image grid, content editor, character counter and team-name label
 * by view id when constructed. It uses Butter Knife's findRequiredViewAsType, which fails if any
 * id is missing or has the wrong type. unbind clears those fields and the target reference.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.MyGridView;

public class PublishTopicActivity_ViewBinding<T extends PublishTopicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PublishTopicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.gvTeamDesc = Utils.findRequiredViewAsType(source, R.id.gvTeamDesc, "field 'gvTeamDesc'", MyGridView.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCount'", TextView.class);
    target.mTextTeamName = Utils.findRequiredViewAsType(source, R.id.text_team_name, "field 'mTextTeamName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvTeamDesc = null;
    target.mEditContent = null;
    target.mTextCount = null;
    target.mTextTeamName = null;

    this.target = null;
  }
}
