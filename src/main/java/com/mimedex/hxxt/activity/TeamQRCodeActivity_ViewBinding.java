/*
 * Binds TeamQRCodeActivity's views and its save and share click handler to a layout root, and
 * unbind undoes this. The constructor looks up five required views by id and assigns them to the
 * activity's fields. Both buttons get debounced listeners that forward to onButtonClick, and those
 * button views are kept so unbind can detach the listeners. unbind clears every field and the
 * target, and a second call throws IllegalStateException.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeamQRCodeActivity_ViewBinding<T extends TeamQRCodeActivity> implements Unbinder {
  protected T target;

  private View viewTvSave;

  private View viewTvShare;

  @UiThread
  public TeamQRCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.ivTeamQR = Utils.findRequiredViewAsType(source, R.id.ivTeamQR, "field 'ivTeamQR'", SimpleDraweeView.class);
    target.ivTeamIcon = Utils.findRequiredViewAsType(source, R.id.ivTeamIcon, "field 'ivTeamIcon'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.layout_ll = Utils.findRequiredViewAsType(source, R.id.layout_ll, "field 'layout_ll'", LinearLayout.class);
    target.tvTeamNum = Utils.findRequiredViewAsType(source, R.id.tvTeamNum, "field 'tvTeamNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onButtonClick'");
    viewTvSave = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'onButtonClick'");
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and calling it again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTeamQR = null;
    target.ivTeamIcon = null;
    target.tvTitle = null;
    target.layout_ll = null;
    target.tvTeamNum = null;

    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;

    this.target = null;
  }
}
