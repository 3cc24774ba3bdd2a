/*
 * Fills the view fields of a PublishActiveActivity from an inflated layout and later clears them.
 * The constructor finds each required view by id under `source` and assigns it to the matching
 * field on `target`. `unbind` sets those same fields back to null and drops `target`. Because
 * `target` is null after the first `unbind`, a second call fails instead of quietly doing nothing.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.MyGridView;

/**
 * The bound type is a type parameter, so a subclass of PublishActiveActivity can be bound through
 * this class.
 */
public class PublishActiveActivity_ViewBinding<T extends PublishActiveActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind; a null value is how `unbind` tells that the
   * bindings were already cleared.
   */
  protected T target;

  @UiThread
  public PublishActiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mEditTitle'", EditText.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    target.mTextTitleNum = Utils.findRequiredViewAsType(source, R.id.text_title_num, "field 'mTextTitleNum'", TextView.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.text_content_num, "field 'mTextCount'", TextView.class);
    // The grid is cast to the app's own MyGridView, so the layout element with this id must be
    // that widget or a subclass of it.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gvTeamDesc, "field 'gridView'", MyGridView.class);
    target.mTextBeginTime = Utils.findRequiredViewAsType(source, R.id.text_begin_time, "field 'mTextBeginTime'", TextView.class);
    target.mTextStopTime = Utils.findRequiredViewAsType(source, R.id.text_stop_time, "field 'mTextStopTime'", TextView.class);
    target.mTextRecruitTime = Utils.findRequiredViewAsType(source, R.id.text_recruit_time, "field 'mTextRecruitTime'", TextView.class);
    target.mEditTotalCount = Utils.findRequiredViewAsType(source, R.id.text_total_count, "field 'mEditTotalCount'", EditText.class);
    target.mEditEnergy = Utils.findRequiredViewAsType(source, R.id.text_energy_count, "field 'mEditEnergy'", EditText.class);
    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'mImageLogo'", ImageView.class);
    target.mTextRegion = Utils.findRequiredViewAsType(source, R.id.text_region, "field 'mTextRegion'", TextView.class);
    target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.text_detail_address, "field 'mEditAddress'", EditText.class);
    target.mTextTeamName = Utils.findRequiredViewAsType(source, R.id.text_team_name, "field 'mTextTeamName'", TextView.class);
    target.mTextTag = Utils.findRequiredViewAsType(source, R.id.text_active_tag, "field 'mTextTag'", TextView.class);
    target.mTextType = Utils.findRequiredViewAsType(source, R.id.text_active_type, "field 'mTextType'", TextView.class);
    target.mEditAbstract = Utils.findRequiredViewAsType(source, R.id.edit_abstract, "field 'mEditAbstract'", EditText.class);
    target.mLayoutRecruit = Utils.findRequiredViewAsType(source, R.id.layout_recruit, "field 'mLayoutRecruit'", RelativeLayout.class);
    target.mLayoutToggle = Utils.findRequiredViewAsType(source, R.id.layout_toggle, "field 'mLayoutToggle'", LinearLayout.class);
    target.mLayoutEnergy = Utils.findRequiredViewAsType(source, R.id.layout_energy, "field 'mLayoutEnergy'", RelativeLayout.class);
    target.mLayoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'mLayoutAddress'", RelativeLayout.class);
    // The cover view is looked up without a class, so any View type under this id is accepted.
    target.mViewCover = Utils.findRequiredView(source, R.id.cover_view, "field 'mViewCover'");
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.toggleButton, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the clearing code below run on a stable reference while the field itself
    // is reset at the end.
    T target = this.target;
    // A second unbind on the same instance reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mEditTitle = null;
    target.mEditContent = null;
    target.mTextTitleNum = null;
    target.mTextCount = null;
    target.gridView = null;
    target.mTextBeginTime = null;
    target.mTextStopTime = null;
    target.mTextRecruitTime = null;
    target.mEditTotalCount = null;
    target.mEditEnergy = null;
    target.mImageLogo = null;
    target.mTextRegion = null;
    target.mEditAddress = null;
    target.mTextTeamName = null;
    target.mTextTag = null;
    target.mTextType = null;
    target.mEditAbstract = null;
    target.mLayoutRecruit = null;
    target.mLayoutToggle = null;
    target.mLayoutEnergy = null;
    target.mLayoutAddress = null;
    target.mViewCover = null;
    target.mCheckBox = null;

    // Clearing the reference lets the activity be collected independently of this binder and arms
    // the check above.
    this.target = null;
  }
}
