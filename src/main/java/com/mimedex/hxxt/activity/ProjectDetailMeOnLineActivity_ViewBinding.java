/*
 * Adds the click binding for tvHelpHimManager on top of the base detail binding. Taps reach
 * onManageClick through a DebouncingOnClickListener, so a quick double tap produces a single call.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class ProjectDetailMeOnLineActivity_ViewBinding<T extends ProjectDetailMeOnLineActivity> extends ProjectDetailBaseActivity_ViewBinding<T> {
  private View helpManagerView;

  @UiThread
  public ProjectDetailMeOnLineActivity_ViewBinding(final T target, View source) {
    super(target, source);

    helpManagerView = Utils.findRequiredView(source, R.id.tvHelpHimManager, "method 'onManageClick'");
    helpManagerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onManageClick();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();
    // Clearing the listener and the view after the base unbind releases this binding's hold on the
    // target activity.
    helpManagerView.setOnClickListener(null);
    helpManagerView = null;
  }
}
