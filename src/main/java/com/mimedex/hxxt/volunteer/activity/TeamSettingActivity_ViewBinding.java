/*
 * Connects the team settings screen's views to fields of a TeamSettingActivity, and sends four
 * clickable areas to its exit, avatar, background and region methods. The constructor finds each
 * required view under the given root view and stores it in the activity's field. It also keeps its
 * own reference to each clickable view so that unbind can detach the listeners later. unbind
 * clears everything and can run once; a second call throws because the target reference is already
 * null.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.MyGridView;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeamSettingActivity_ViewBinding<T extends TeamSettingActivity> implements Unbinder {
  /**
   * The activity that receives the views. It is set to null at the end of unbind, and the guard in
   * unbind checks for that.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's mTextNext field for
   * the same view is cleared separately.
   */
  private View nextView;

  private View avatarView;

  private View bgView;

  private View regionView;

  @UiThread
  public TeamSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTextNameNum = Utils.findRequiredViewAsType(source, R.id.text_name_num, "field 'mTextNameNum'", TextView.class);
    target.mTextIntroNum = Utils.findRequiredViewAsType(source, R.id.text_team_intro_num, "field 'mTextIntroNum'", TextView.class);
    target.mTextRegion = Utils.findRequiredViewAsType(source, R.id.text_region, "field 'mTextRegion'", TextView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mEditIntro = Utils.findRequiredViewAsType(source, R.id.edit_team_intro, "field 'mEditIntro'", EditText.class);
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.image_team_avatar, "field 'mImageAvatar'", SimpleDraweeView.class);
    target.mImageBg = Utils.findRequiredViewAsType(source, R.id.image_team_bg, "field 'mImageBg'", SimpleDraweeView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    // tvNext needs both a field and a click handler, so it is looked up once as a plain View and
    // then cast, instead of being looked up twice.
    View view = Utils.findRequiredView(source, R.id.tvNext, "field 'mTextNext' and method 'exit'");
    target.mTextNext = Utils.castView(view, R.id.tvNext, "field 'mTextNext'", TextView.class);
    nextView = view;
    // The debouncing listener ignores further clicks until the re-enable it posts after a click
    // has run on the main thread, so a quick double tap calls exit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exit();
      }
    });
    target.mTextTags = Utils.findRequiredViewAsType(source, R.id.text_tags, "field 'mTextTags'", TextView.class);
    // The avatar, background and region layouts get only click handlers and no activity field, so
    // the binding's private fields are the only references to them.
    view = Utils.findRequiredView(source, R.id.layout_avatar, "method 'avatar'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.avatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bg, "method 'background'");
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.background();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_region, "method 'region'");
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.region();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or unbind after a failed setup, fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextNameNum = null;
    target.mTextIntroNum = null;
    target.mTextRegion = null;
    target.mEditName = null;
    target.mEditIntro = null;
    target.mImageAvatar = null;
    target.mImageBg = null;
    target.gridView = null;
    target.mTextNext = null;
    target.mTextTags = null;

    // Removing the listeners drops the anonymous handlers, which each hold the target activity.
    nextView.setOnClickListener(null);
    nextView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    bgView.setOnClickListener(null);
    bgView = null;
    regionView.setOnClickListener(null);
    regionView = null;

    this.target = null;
  }
}
