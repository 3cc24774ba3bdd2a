/*
 * Fills the seven view fields of a PublishShortReportActivity from an inflated layout and clears
 * them again in `unbind`. The constructor finds each required view by id under `source` and stores
 * it on `target`. `unbind` nulls those fields and then drops `target`, so calling it a second time
 * throws.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.MyGridView;

public class PublishShortReportActivity_ViewBinding<T extends PublishShortReportActivity> implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public PublishShortReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.gvTeamDesc = Utils.findRequiredViewAsType(source, R.id.gvTeamDesc, "field 'gvTeamDesc'", MyGridView.class);
    target.mImageTitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'mImageTitle'", ImageView.class);
    target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mEditTitle'", EditText.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCount'", TextView.class);
    target.mTextTeamName = Utils.findRequiredViewAsType(source, R.id.text_team_name, "field 'mTextTeamName'", TextView.class);
    target.mEditAbstract = Utils.findRequiredViewAsType(source, R.id.edit_abstract, "field 'mEditAbstract'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.gvTeamDesc = null;
    target.mImageTitle = null;
    target.mEditTitle = null;
    target.mEditContent = null;
    target.mTextCount = null;
    target.mTextTeamName = null;
    target.mEditAbstract = null;

    this.target = null;
  }
}
