/*
 * Connects a QualificationStopFragment to its inflated layout. The constructor assigns four views
 * found by id in source to the fragment's fields, and unbind sets those fields back to null.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class QualificationStopFragment_ViewBinding<T extends QualificationStopFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QualificationStopFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view has another type, so the layout must
    // provide all four.
    target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'mTextStatus'", TextView.class);
    target.mTextTips = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'mTextTips'", TextView.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.button_commit, "field 'mBtnCommit'", Button.class);
    target.mImageHeader = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'mImageHeader'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextStatus = null;
    target.mTextTips = null;
    target.mBtnCommit = null;
    target.mImageHeader = null;

    this.target = null;
  }
}
