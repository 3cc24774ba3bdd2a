package com.mimedex.hxxt.volunteer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Assigns the four views of a task row to a TaskAdapter.ViewHolder when constructed, and nulls
 * them in unbind. The lookups are required ones, so a missing id throws an exception here that
 * names the field.
 */
public class TaskAdapter$ViewHolder_ViewBinding<T extends TaskAdapter.ViewHolder> implements Unbinder {
  /**
   * Remembered so unbind clears the same holder. It is set to null at the end of unbind.
   */
  protected T target;

  @UiThread
  public TaskAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.draweeView = Utils.findRequiredViewAsType(source, R.id.draweeView, "field 'draweeView'", SimpleDraweeView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_status, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.draweeView = null;
    target.mTextTitle = null;
    target.mTextContent = null;
    target.mImageView = null;

    this.target = null;
  }
}
