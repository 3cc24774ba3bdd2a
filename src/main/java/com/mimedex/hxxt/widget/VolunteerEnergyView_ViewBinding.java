/*
 * Wires a VolunteerEnergyView to its inflated children. The constructor finds every bound id in
 * source, stores each view in the target's matching field and attaches click listeners to the
 * llInvite and llHelp rows that call target.onButtonClick. It keeps its own references to those
 * two rows so unbind can detach the listeners after clearing the target's fields. unbind may run
 * only once, and the cleared target reference marks the binding as finished.
 */
package com.mimedex.hxxt.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class VolunteerEnergyView_ViewBinding<T extends VolunteerEnergyView> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.llInvite because unbind nulls the target fields before it removes the
   * listeners.
   */
  private View inviteView;

  private View helpView;

  @UiThread
  public VolunteerEnergyView_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both clickable rows: first the invite row, then the help row.
    View view;
    // Each lookup fails with an error naming the field if the id is absent from source or the view
    // has another type.
    target.tv_date_0 = Utils.findRequiredViewAsType(source, R.id.tv_date_0, "field 'tv_date_0'", TextView.class);
    target.tv_date_1 = Utils.findRequiredViewAsType(source, R.id.tv_date_1, "field 'tv_date_1'", TextView.class);
    target.tv_date_2 = Utils.findRequiredViewAsType(source, R.id.tv_date_2, "field 'tv_date_2'", TextView.class);
    target.tv_date_3 = Utils.findRequiredViewAsType(source, R.id.tv_date_3, "field 'tv_date_3'", TextView.class);
    target.tv_date_4 = Utils.findRequiredViewAsType(source, R.id.tv_date_4, "field 'tv_date_4'", TextView.class);
    target.tv_date_5 = Utils.findRequiredViewAsType(source, R.id.tv_date_5, "field 'tv_date_5'", TextView.class);
    target.tv_date_6 = Utils.findRequiredViewAsType(source, R.id.tv_date_6, "field 'tv_date_6'", TextView.class);
    target.pb_vertical_0 = Utils.findRequiredViewAsType(source, R.id.pb_vertical_0, "field 'pb_vertical_0'", ProgressBar.class);
    target.pb_vertical_1 = Utils.findRequiredViewAsType(source, R.id.pb_vertical_1, "field 'pb_vertical_1'", ProgressBar.class);
    target.pb_vertical_2 = Utils.findRequiredViewAsType(source, R.id.pb_vertical_2, "field 'pb_vertical_2'", ProgressBar.class);
    target.pb_vertical_3 = Utils.findRequiredViewAsType(source, R.id.pb_vertical_3, "field 'pb_vertical_3'", ProgressBar.class);
    target.pb_vertical_4 = Utils.findRequiredViewAsType(source, R.id.pb_vertical_4, "field 'pb_vertical_4'", ProgressBar.class);
    target.pb_vertical_5 = Utils.findRequiredViewAsType(source, R.id.pb_vertical_5, "field 'pb_vertical_5'", ProgressBar.class);
    target.pb_vertical_6 = Utils.findRequiredViewAsType(source, R.id.pb_vertical_6, "field 'pb_vertical_6'", ProgressBar.class);
    target.tvPositiveEnergy = Utils.findRequiredViewAsType(source, R.id.tvPositiveEnergy, "field 'tvPositiveEnergy'", TextView.class);
    target.tvDonateNum = Utils.findRequiredViewAsType(source, R.id.tvDonateNum, "field 'tvDonateNum'", TextView.class);
    target.tvEnergyMax = Utils.findRequiredViewAsType(source, R.id.tvEnergyMax, "field 'tvEnergyMax'", TextView.class);
    target.tvRegUserNum = Utils.findRequiredViewAsType(source, R.id.tvRegUserNum, "field 'tvRegUserNum'", TextView.class);
    // The description names both the field and the click method, so a missing llInvite is reported
    // as breaking both.
    view = Utils.findRequiredView(source, R.id.llInvite, "field 'llInvite' and method 'onButtonClick'");
    // castView checks that the found view is a LinearLayout before it is stored.
    target.llInvite = Utils.castView(view, R.id.llInvite, "field 'llInvite'", LinearLayout.class);
    inviteView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly and otherwise
    // forwards the tapped view; onButtonClick uses its id to pick TYPE_INVITE or TYPE_HELP.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHelp, "field 'llHelp' and method 'onButtonClick'");
    target.llHelp = Utils.castView(view, R.id.llHelp, "field 'llHelp'", LinearLayout.class);
    helpView = view;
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
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_date_0 = null;
    target.tv_date_1 = null;
    target.tv_date_2 = null;
    target.tv_date_3 = null;
    target.tv_date_4 = null;
    target.tv_date_5 = null;
    target.tv_date_6 = null;
    target.pb_vertical_0 = null;
    target.pb_vertical_1 = null;
    target.pb_vertical_2 = null;
    target.pb_vertical_3 = null;
    target.pb_vertical_4 = null;
    target.pb_vertical_5 = null;
    target.pb_vertical_6 = null;
    target.tvPositiveEnergy = null;
    target.tvDonateNum = null;
    target.tvEnergyMax = null;
    target.tvRegUserNum = null;
    target.llInvite = null;
    target.llHelp = null;

    // Removing the listeners makes the rows drop the anonymous listeners, each of which holds a
    // reference to target.
    inviteView.setOnClickListener(null);
    inviteView = null;
    helpView.setOnClickListener(null);
    helpView = null;

    this.target = null;
  }
}
