/*
 * Binds the step-one fragment's views by id into its fields after the base binding runs, and wires
 * the avatar, background and region layouts to avatar(), background() and region(). unbind()
 * reverses this by clearing each field, then detaching and dropping each click listener so the
 * fragment no longer holds the views.
 */
package com.mimedex.hxxt.team.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.fragment.BaseCreateTeamStepFragment_ViewBinding;
import com.mimedex.hxxt.widget.MyGridView;

public class CreateTeamStepOneFragment_ViewBinding<T extends CreateTeamStepOneFragment> extends BaseCreateTeamStepFragment_ViewBinding<T> {
  private View layoutAvatar;
  private View layoutBackground;
  private View layoutRegion;

  @UiThread
  public CreateTeamStepOneFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // Each required lookup throws an exception naming the field if the layout lacks that id or the
    // view has another type, so the layout and these fields must stay in step.
    target.mTextNameNum = Utils.findRequiredViewAsType(source, R.id.text_name_num, "field 'mTextNameNum'", TextView.class);
    target.mTextIntroNum = Utils.findRequiredViewAsType(source, R.id.text_team_intro_num, "field 'mTextIntroNum'", TextView.class);
    target.mTextRegion = Utils.findRequiredViewAsType(source, R.id.text_region, "field 'mTextRegion'", TextView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mEditIntro = Utils.findRequiredViewAsType(source, R.id.edit_team_intro, "field 'mEditIntro'", EditText.class);
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.image_team_avatar, "field 'mImageAvatar'", ImageView.class);
    target.mImageBg = Utils.findRequiredViewAsType(source, R.id.image_team_bg, "field 'mImageBg'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_avatar, "method 'avatar'");
    // The clicked views are kept so unbind can remove their listeners; DebouncingOnClickListener
    // drops a click that follows another too quickly.
    layoutAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bg, "method 'background'");
    layoutBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.background();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_region, "method 'region'");
    layoutRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.region();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the base unbind runs, so the fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.mTextNameNum = null;
    target.mTextIntroNum = null;
    target.mTextRegion = null;
    target.mEditName = null;
    target.mEditIntro = null;
    target.mImageAvatar = null;
    target.mImageBg = null;
    target.gridView = null;

    // Detaching the listeners removes the references from the views back to the fragment.
    layoutAvatar.setOnClickListener(null);
    layoutAvatar = null;
    layoutBackground.setOnClickListener(null);
    layoutBackground = null;
    layoutRegion.setOnClickListener(null);
    layoutRegion = null;
  }
}
