/*
 * Connects the activity's annotated fields and its upload click to the inflated layout. The
 * constructor looks up each required view by id with its expected type and assigns it to the
 * target's field. It also routes clicks on the upload view to uploadVoice. unbind clears those
 * fields and that listener.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class UploadVoiceActivity_ViewBinding<T extends UploadVoiceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View viewUploadVoice;

  @UiThread
  public UploadVoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.btnPressToTalk = Utils.findRequiredViewAsType(source, R.id.btnPressToTalk, "field 'btnPressToTalk'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.ivPlayPause, "field 'ivPlayPause'", ImageView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.uploadVoice, "method 'uploadVoice'");
    viewUploadVoice = view;
    // The debouncing listener calls uploadVoice through doClick and filters out rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadVoice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so a second call fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnPressToTalk = null;
    target.tvName = null;
    target.tvDuration = null;
    target.tvSize = null;
    target.ivDelete = null;
    target.ivPlayPause = null;
    target.ll_item = null;

    viewUploadVoice.setOnClickListener(null);
    viewUploadVoice = null;

    this.target = null;
  }
}
