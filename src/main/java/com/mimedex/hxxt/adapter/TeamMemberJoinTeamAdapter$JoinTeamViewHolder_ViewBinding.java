/*
 * Binds the five views of TeamMemberJoinTeamAdapter.JoinTeamViewHolder: logo, name, index line,
 * tag view and address. Each id is looked up in the row and cast to the field's type, including
 * the TeamTagView widget, and a missing or mismatched view fails the lookup. unbind nulls the
 * fields and target, so it can run once per binding.
 */
package com.mimedex.hxxt.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.TeamTagView;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeamMemberJoinTeamAdapter$JoinTeamViewHolder_ViewBinding<T extends TeamMemberJoinTeamAdapter.JoinTeamViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeamMemberJoinTeamAdapter$JoinTeamViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textIndex = Utils.findRequiredViewAsType(source, R.id.text_index, "field 'textIndex'", TextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tagView'", TeamTagView.class);
    // The field name differs from the view id text_address. The message string names the field, so
    // a lookup failure points to mTextAddress.
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'mTextAddress'", TextView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.draweeView = null;
    target.textName = null;
    target.textIndex = null;
    target.tagView = null;
    target.mTextAddress = null;

    this.target = null;
  }
}
