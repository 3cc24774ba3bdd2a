/*
 * Connects the fragment's annotated members to views in its inflated layout. It looks up the
 * recycler view and the comment button, and sends button clicks to the fragment's onClick. unbind
 * clears the field and the listener and drops the target, so the binding can be cleared only once.
 */
package com.mimedex.hxxt.qa.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class QACommentListFragment_ViewBinding<T extends QACommentListFragment> implements Unbinder {
  protected T target;

  private View commentButton;

  @UiThread
  public QACommentListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails with the quoted description if the layout has no view with this id or it is not an
    // XRecyclerView.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    commentButton = Utils.findRequiredView(source, R.id.btn_comment, "method 'onClick'");
    // The debouncing listener drops repeated clicks that come in too quickly.
    commentButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;

    commentButton.setOnClickListener(null);
    commentButton = null;

    this.target = null;
  }
}
