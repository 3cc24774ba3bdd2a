/*
 * Finds the header views of HomeFragment by id and assigns them to its fields. It also connects
 * the view with id start to onButtonClick through a debounced listener. unbind() reverses both: it
 * nulls the fields, detaches the listener and clears the target so a second unbind throws.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

/**
 * Binds the header views and the debounced click on R.id.start for HomeFragment.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can remove the click listener from the same view.
   */
  private View buttonView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.text_back_home, "field 'mLocation'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'mLayout'", RelativeLayout.class);
    target.mImageRight = Utils.findRequiredViewAsType(source, R.id.bar_right_image, "field 'mImageRight'", ImageView.class);
    target.tvRedDot = Utils.findRequiredViewAsType(source, R.id.tvRedDot, "field 'tvRedDot'", TextView.class);
    // Throws if the layout has no view with id start; the description names the method that needed
    // it.
    buttonView = Utils.findRequiredView(source, R.id.start, "method 'onButtonClick'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so quick repeated taps call onButtonClick once.
    buttonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.mLocation = null;
    target.mTextTitle = null;
    target.mLayout = null;
    target.mImageRight = null;
    target.tvRedDot = null;

    // Detaching the listener drops the view's reference to the anonymous listener and through it
    // to the fragment.
    buttonView.setOnClickListener(null);
    buttonView = null;

    this.target = null;
  }
}
