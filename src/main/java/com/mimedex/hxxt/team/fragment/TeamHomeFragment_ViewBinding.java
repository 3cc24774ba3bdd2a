/*
 * Binds TeamHomeFragment's annotated fields to views in the inflated layout and routes seven
 * clickable views to onButtonClick through debouncing listeners. The constructor looks up each
 * view by id and casts it to the field's type, keeping each clickable view in its own field.
 * Later, unbind nulls every bound fragment field, detaches those seven listeners and drops the
 * target. It can be called only once.
 */
package com.mimedex.hxxt.team.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.ItemTeamMemberView;
import com.mimedex.hxxt.widget.TeamTagView;

import razerdp.github.com.widget.PhotoContents;

public class TeamHomeFragment_ViewBinding<T extends TeamHomeFragment> implements Unbinder {
  /**
   * Held until unbind; null afterward, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The seven view fields keep each clickable view, so unbind can detach its listener without
   * looking the view up again.
   */
  private View view2131232256;

  private View view2131231296;

  private View view2131231303;

  private View view2131231274;

  private View view2131231302;

  private View view2131231284;

  private View view2131231301;

  @UiThread
  public TeamHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing from the layout or the view has the wrong
    // type; the quoted text names the field in that error.
    target.mTagView = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'mTagView'", TeamTagView.class);
    target.mTextRegion = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'mTextRegion'", TextView.class);
    target.mTextIntro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'mTextIntro'", TextView.class);
    target.itemTeamMemNo1 = Utils.findRequiredViewAsType(source, R.id.itemTeamMemNo1, "field 'itemTeamMemNo1'", ItemTeamMemberView.class);
    target.itemTeamMemNo2 = Utils.findRequiredViewAsType(source, R.id.itemTeamMemNo2, "field 'itemTeamMemNo2'", ItemTeamMemberView.class);
    target.itemTeamMemNo3 = Utils.findRequiredViewAsType(source, R.id.itemTeamMemNo3, "field 'itemTeamMemNo3'", ItemTeamMemberView.class);
    target.itemTeamMemNo4 = Utils.findRequiredViewAsType(source, R.id.itemTeamMemNo4, "field 'itemTeamMemNo4'", ItemTeamMemberView.class);
    target.mTextTeamNum = Utils.findRequiredViewAsType(source, R.id.text_team_num, "field 'mTextTeamNum'", TextView.class);
    target.mTextAttNum = Utils.findRequiredViewAsType(source, R.id.text_att_num, "field 'mTextAttNum'", TextView.class);
    // This view is both a field and a click source, so it is looked up once, then cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.tvTeamMembers, "field 'mTextNum' and method 'onButtonClick'");
    target.mTextNum = Utils.castView(view, R.id.tvTeamMembers, "field 'mTextNum'", TextView.class);
    view2131232256 = view;
    // The debouncing listener drops a click that closely follows another, so a quick double tap
    // does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.mTextGrowIndex = Utils.findRequiredViewAsType(source, R.id.text_grow_index, "field 'mTextGrowIndex'", TextView.class);
    target.mTextJoin = Utils.findRequiredViewAsType(source, R.id.text_join, "field 'mTextJoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itemTeamMainMem, "field 'itemTeamMainMem' and method 'onButtonClick'");
    target.itemTeamMainMem = Utils.castView(view, R.id.itemTeamMainMem, "field 'itemTeamMainMem'", RelativeLayout.class);
    view2131231296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemTeamTransManager, "field 'itemTeamTransManager' and method 'onButtonClick'");
    target.itemTeamTransManager = Utils.castView(view, R.id.itemTeamTransManager, "field 'itemTeamTransManager'", RelativeLayout.class);
    view2131231303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.photocontents = Utils.findRequiredViewAsType(source, R.id.photocontents, "field 'photocontents'", PhotoContents.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    // Views bound only for clicks get no fragment field; they are stored here just so unbind can
    // clear their listeners.
    view = Utils.findRequiredView(source, R.id.itemAttention, "method 'onButtonClick'");
    view2131231274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemTeamQRCode, "method 'onButtonClick'");
    view2131231302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemGrowthIndex, "method 'onButtonClick'");
    view2131231284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemTeamMember, "method 'onButtonClick'");
    view2131231301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the fragment's view fields are null, so any code that touches them after unbind
    // sees null.
    target.mTagView = null;
    target.mTextRegion = null;
    target.mTextIntro = null;
    target.itemTeamMemNo1 = null;
    target.itemTeamMemNo2 = null;
    target.itemTeamMemNo3 = null;
    target.itemTeamMemNo4 = null;
    target.mTextTeamNum = null;
    target.mTextAttNum = null;
    target.mTextNum = null;
    target.mTextGrowIndex = null;
    target.mTextJoin = null;
    target.itemTeamMainMem = null;
    target.itemTeamTransManager = null;
    target.photocontents = null;
    target.content = null;

    // Clearing each listener stops these views from calling back into the target after unbind.
    view2131232256.setOnClickListener(null);
    view2131232256 = null;
    view2131231296.setOnClickListener(null);
    view2131231296 = null;
    view2131231303.setOnClickListener(null);
    view2131231303 = null;
    view2131231274.setOnClickListener(null);
    view2131231274 = null;
    view2131231302.setOnClickListener(null);
    view2131231302 = null;
    view2131231284.setOnClickListener(null);
    view2131231284 = null;
    view2131231301.setOnClickListener(null);
    view2131231301 = null;

    // Dropping the target marks this binding as cleared.
    this.target = null;
  }
}
