/*
 * Wires the statistics row holder: three clickable LinearLayout sections and nine TextViews for
 * counts, durations and the hour and minute labels are looked up by id, and all twelve are nulled
 * on unbind. The adapter needs these fields set before it binds data, since it writes text,
 * toggles hour and minute visibility and attaches click handlers through them.
 */
package com.mimedex.hxxt.bean;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class VolunteerAdapter$VolunteerStatisticsViewHolder_ViewBinding<T extends VolunteerAdapter.VolunteerStatisticsViewHolder> implements Unbinder {
  protected T target;
  /**
   * Each lookup throws if its id is absent or not of the expected type, so the statistics layout
   * must contain all twelve views.
   */
  @UiThread
  public VolunteerAdapter$VolunteerStatisticsViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.llMiddle, "field 'llMiddle'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.tvReadingNum = Utils.findRequiredViewAsType(source, R.id.tvReadingNum, "field 'tvReadingNum'", TextView.class);
    target.tvReadingTime = Utils.findRequiredViewAsType(source, R.id.tvReadingTime, "field 'tvReadingTime'", TextView.class);
    target.tvServiceHour = Utils.findRequiredViewAsType(source, R.id.tvServiceHour, "field 'tvServiceHour'", TextView.class);
    // tvServiceHourMin holds the minute number; tvHourTip and tvMinTip are the views the adapter
    // shows or hides together with the hour and minute numbers.
    target.tvServiceHourMin = Utils.findRequiredViewAsType(source, R.id.tvServiceHourMin, "field 'tvServiceHourMin'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tvServiceTime, "field 'tvServiceTime'", TextView.class);
    target.tvProjectNum = Utils.findRequiredViewAsType(source, R.id.tvProjectNum, "field 'tvProjectNum'", TextView.class);
    target.tvProjectTime = Utils.findRequiredViewAsType(source, R.id.tvProjectTime, "field 'tvProjectTime'", TextView.class);
    target.tvHourTip = Utils.findRequiredViewAsType(source, R.id.tvHourTip, "field 'tvHourTip'", TextView.class);
    target.tvMinTip = Utils.findRequiredViewAsType(source, R.id.tvMinTip, "field 'tvMinTip'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.llTop = null;
    target.llMiddle = null;
    target.llBottom = null;
    target.tvReadingNum = null;
    target.tvReadingTime = null;
    target.tvServiceHour = null;
    target.tvServiceHourMin = null;
    target.tvServiceTime = null;
    target.tvProjectNum = null;
    target.tvProjectTime = null;
    target.tvHourTip = null;
    target.tvMinTip = null;

    this.target = null;
  }
}
