/*
 * Connects an ActiveSignUpsOnlineActivity's view fields to the views inside a given root view, and
 * later detaches them, as a ButterKnife Unbinder. The constructor fills nine fields and unbind()
 * nulls the same nine, so the two lists must stay in step whenever a field is added or removed.
 * The nine fields are the list, the empty-state panel and its message, the select-all row with its
 * checkbox and action text, the search box, the cover view and the search progress bar.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class ActiveSignUpsOnlineActivity_ViewBinding<T extends ActiveSignUpsOnlineActivity> implements Unbinder {
  /**
   * Holds the activity whose fields were bound; it becomes null at the end of unbind(), which is
   * how a repeated unbind() is detected.
   */
  protected T target;

  @UiThread
  public ActiveSignUpsOnlineActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that message.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.recycler_empty = Utils.findRequiredViewAsType(source, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
    target.mTextEmpty = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTextEmpty'", TextView.class);
    target.rlSelectAll = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'rlSelectAll'", RelativeLayout.class);
    target.mCheckAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'mCheckAll'", CheckBox.class);
    target.mOperateAll = Utils.findRequiredViewAsType(source, R.id.tv_operate_all, "field 'mOperateAll'", TextView.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    // The cover field is a plain View, so this lookup checks only that the view is present, not
    // its type.
    target.mViewCover = Utils.findRequiredView(source, R.id.cover_view, "field 'mViewCover'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_search, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.recycler_empty = null;
    target.mTextEmpty = null;
    target.rlSelectAll = null;
    target.mCheckAll = null;
    target.mOperateAll = null;
    target.mEditSearch = null;
    target.mViewCover = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
