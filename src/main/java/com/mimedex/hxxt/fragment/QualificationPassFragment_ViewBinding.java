/*
 * Connects a QualificationPassFragment to its inflated layout. The constructor looks up six views
 * by id in source and assigns them to the fragment's fields. unbind clears those fields again so
 * the fragment no longer holds the views.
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

public class QualificationPassFragment_ViewBinding<T extends QualificationPassFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QualificationPassFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view has another
    // type, so the layout must contain all six ids with matching widget types.
    target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'mTextStatus'", TextView.class);
    target.mTextTips = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'mTextTips'", TextView.class);
    target.mBtnStation = Utils.findRequiredViewAsType(source, R.id.button_go_station, "field 'mBtnStation'", Button.class);
    target.mBtnOnLine = Utils.findRequiredViewAsType(source, R.id.button_go_information, "field 'mBtnOnLine'", Button.class);
    target.mImageHeader = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'mImageHeader'", ImageView.class);
    target.mTextNextTips = Utils.findRequiredViewAsType(source, R.id.text_next_tips, "field 'mTextNextTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextStatus = null;
    target.mTextTips = null;
    target.mBtnStation = null;
    target.mBtnOnLine = null;
    target.mImageHeader = null;
    target.mTextNextTips = null;

    this.target = null;
  }
}
