/*
 * Binds the next button of a team-step fragment: it stores the view in the target's tvNext field
 * and routes its clicks to onNext, and unbind undoes both.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class BaseCreateTeamStepFragment_ViewBinding<T extends BaseCreateTeamStepFragment> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can still remove the click listener after the target's own tvNext field
   * has been cleared.
   */
  private View nextView;

  @UiThread
  public BaseCreateTeamStepFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onNext'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    nextView = view;
    // The debouncing listener lets one click through and drops further clicks until the main
    // thread has handled it, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNext = null;

    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
