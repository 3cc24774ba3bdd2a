/*
 * Binds the views of one JobAdapter row holder. The constructor finds each required view by id in
 * the row's root view and stores it in the holder's matching field. unbind nulls those fields and
 * releases the holder, and may run only once per binding.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class JobAdapter$ViewHolder_ViewBinding<T extends JobAdapter.ViewHolder>
  implements Unbinder {
  /**
   * Holder being filled; cleared by unbind so that a second call can be detected.
   */
  protected T target;

  @UiThread public JobAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing from the row or has
    // another view type, so job_item must contain every id used here.
    target.mTextJob =
      Utils.findRequiredViewAsType(source,R.id.text_job,"field 'mTextJob'",TextView.class);
    target.mTextNum =
      Utils.findRequiredViewAsType(source,R.id.text_num,"field 'mTextNum'",TextView.class);
    target.mTextCompleteNum =
      Utils.findRequiredViewAsType(source,R.id.text_complete_num,"field 'mTextCompleteNum'",
        TextView.class);
    target.mTextJobId =
      Utils.findRequiredViewAsType(source,R.id.text_id,"field 'mTextJobId'",TextView.class);
    target.mTextJobDesc =
      Utils.findRequiredViewAsType(source,R.id.text_job_desc,"field 'mTextJobDesc'",
        TextView.class);
    target.mTextJobCondition =
      Utils.findRequiredViewAsType(source,R.id.text_job_condition,"field 'mTextJobCondition'",
        TextView.class);
    target.mTextServiceType =
      Utils.findRequiredViewAsType(source,R.id.text_service_type,"field 'mTextServiceType'",
        TextView.class);
    target.mButton = Utils.findRequiredViewAsType(source,R.id.btn_apply,"field 'mButton'",
      Button.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    // A repeated unbind finds the holder already cleared and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextJob = null;
    target.mTextNum = null;
    target.mTextCompleteNum = null;
    target.mTextJobId = null;
    target.mTextJobDesc = null;
    target.mTextJobCondition = null;
    target.mTextServiceType = null;
    target.mButton = null;

    this.target = null;
  }
}
