/*
 * Binds NobodyCompleteFragment's four view fields to the layout and routes clicks on the video
 * button to target.onClick through a DebouncingOnClickListener. Each lookup throws if its id is
 * missing or the view has another type. The video button is kept in viewBtnGoVideo so unbind can
 * remove its listener. unbind then nulls the fields and target, and a second call throws
 * IllegalStateException.
 */
package com.mimedex.hxxt.qa.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class NobodyCompleteFragment_ViewBinding<T extends NobodyCompleteFragment> implements Unbinder {
  protected T target;

  private View viewBtnGoVideo;

  @UiThread
  public NobodyCompleteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtn'", Button.class);
    target.mTextNobody = Utils.findRequiredViewAsType(source, R.id.text_nobody, "field 'mTextNobody'", TextView.class);
    target.mTextTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextTip'", TextView.class);
    // btn_go_video is both a field and a click target, so it is found once, cast, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_go_video, "field 'mBtnGo' and method 'onClick'");
    target.mBtnGo = Utils.castView(view, R.id.btn_go_video, "field 'mBtnGo'", Button.class);
    viewBtnGoVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtn = null;
    target.mTextNobody = null;
    target.mTextTip = null;
    target.mBtnGo = null;

    viewBtnGoVideo.setOnClickListener(null);
    viewBtnGoVideo = null;

    this.target = null;
  }
}
