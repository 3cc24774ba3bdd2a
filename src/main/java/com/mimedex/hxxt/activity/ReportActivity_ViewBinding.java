/*
 * Wires ReportActivity's fields to views found under a source view, and routes clicks on
 * imageUpload to onSelectUploadIdImage. unbind reverses this: it nulls every bound field, removes
 * the click listener and drops the target, so a second unbind throws.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.MyGridView;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  private View imageUploadView;

  @UiThread
  public ReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the view with that id is missing or of the wrong type, naming the
    // field in the message.
    target.mEditReason = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'mEditReason'", EditText.class);
    target.mTextLength = Utils.findRequiredViewAsType(source, R.id.text_length, "field 'mTextLength'", TextView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mEditId = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'mEditId'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.imageUpload, "field 'imageUpload' and method 'onSelectUploadIdImage'");
    target.imageUpload = Utils.castView(view, R.id.imageUpload, "field 'imageUpload'", ImageView.class);
    // Kept only so unbind can remove the listener from this view later.
    imageUploadView = view;
    // The debouncing listener drops rapid repeat taps, so the picker or viewer is not opened
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectUploadIdImage();
      }
    });
    target.mGridViewCase = Utils.findRequiredViewAsType(source, R.id.gv_case, "field 'mGridViewCase'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditReason = null;
    target.mTextLength = null;
    target.mEditName = null;
    target.mEditId = null;
    target.imageUpload = null;
    target.mGridViewCase = null;

    imageUploadView.setOnClickListener(null);
    imageUploadView = null;

    this.target = null;
  }
}
