/*
 * Binds QAFragment's seven annotated views from the inflated root by id, failing at bind time if
 * any is missing or of the wrong type, and sets them back to null on unbind.
 */
package com.mimedex.hxxt.qa.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class QAFragment_ViewBinding<T extends QAFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QAFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that names the field when the id is
    // missing from the layout or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'mImageBack'", ImageView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.text_back_home, "field 'mLocation'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTextRight = Utils.findRequiredViewAsType(source, R.id.bar_right_text, "field 'mTextRight'", TextView.class);
    target.mTextSubRight = Utils.findRequiredViewAsType(source, R.id.bar_sub_right_text, "field 'mTextSubRight'", TextView.class);
    target.mRightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'mRightLayout'", RelativeLayout.class);
  }

  /**
   * Subclasses that override unbind must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared last, so a second call to unbind is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mImageBack = null;
    target.mLocation = null;
    target.mTextTitle = null;
    target.mTextRight = null;
    target.mTextSubRight = null;
    target.mRightLayout = null;

    this.target = null;
  }
}
