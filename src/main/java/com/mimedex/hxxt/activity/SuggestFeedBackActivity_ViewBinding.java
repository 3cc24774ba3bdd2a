/*
 * Butter Knife binding for SuggestFeedBackActivity that assigns the content field, the counter and
 * the phone field from the source view, and nulls them again in unbind. No click listeners are
 * attached, so unbind only clears fields. A second unbind throws because target is already null.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class SuggestFeedBackActivity_ViewBinding<T extends SuggestFeedBackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SuggestFeedBackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.feed_text, "field 'mEditContent'", EditText.class);
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'mTextNum'", TextView.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEditPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditContent = null;
    target.mTextNum = null;
    target.mEditPhone = null;

    this.target = null;
  }
}
