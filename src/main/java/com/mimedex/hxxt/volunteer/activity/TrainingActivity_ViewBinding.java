/*
 * Connects TrainingActivity's nine radio-button fields to the views under a given root view, and
 * clears them on unbind.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class TrainingActivity_ViewBinding<T extends TrainingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TrainingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain all nine ids. A missing id, or a view
    // that is not a RadioButton, throws with the field name in the message.
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", RadioButton.class);
    target.radio11 = Utils.findRequiredViewAsType(source, R.id.radio11, "field 'radio11'", RadioButton.class);
    target.radio21 = Utils.findRequiredViewAsType(source, R.id.radio21, "field 'radio21'", RadioButton.class);
    target.radio31 = Utils.findRequiredViewAsType(source, R.id.radio31, "field 'radio31'", RadioButton.class);
    target.radio12 = Utils.findRequiredViewAsType(source, R.id.radio12, "field 'radio12'", RadioButton.class);
    target.radio22 = Utils.findRequiredViewAsType(source, R.id.radio22, "field 'radio22'", RadioButton.class);
    target.radio32 = Utils.findRequiredViewAsType(source, R.id.radio32, "field 'radio32'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the activity holds no view references after unbinding.
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radio11 = null;
    target.radio21 = null;
    target.radio31 = null;
    target.radio12 = null;
    target.radio22 = null;
    target.radio32 = null;

    this.target = null;
  }
}
