/*
 * Connects an ActivityDetails screen's sixteen view fields to the views in a given root, and
 * releases them again through ButterKnife's Unbinder. The constructor looks up each field by the
 * same id its @BindView annotation names and casts the view to the field's type. unbind() clears
 * those same sixteen fields and then drops the target. The two lists must match one to one: a
 * field that is bound but not cleared keeps its view reachable after unbind().
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

public class ActivityDetails_ViewBinding<T extends ActivityDetails> implements Unbinder {
  /**
   * The bound activity; it is set to null at the end of unbind(), which marks this binding as used
   * up.
   */
  protected T target;

  @UiThread
  public ActivityDetails_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, makes construction throw
    // an exception that quotes the field description.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'mTextAddress'", TextView.class);
    target.mTextRecruitment = Utils.findRequiredViewAsType(source, R.id.text_recruitment, "field 'mTextRecruitment'", TextView.class);
    target.mTextProjectDate = Utils.findRequiredViewAsType(source, R.id.text_project_date, "field 'mTextProjectDate'", TextView.class);
    target.mTextReleaseDate = Utils.findRequiredViewAsType(source, R.id.text_release_date, "field 'mTextReleaseDate'", TextView.class);
    target.mTextServiceDate = Utils.findRequiredViewAsType(source, R.id.text_service_date, "field 'mTextServiceDate'", TextView.class);
    target.mTextGuarantee = Utils.findRequiredViewAsType(source, R.id.text_guarantee, "field 'mTextGuarantee'", TextView.class);
    // The contact field is bound to text_project_contact, not to an id matching its name; this id
    // must agree with the @BindView on mTextContact.
    target.mTextContact = Utils.findRequiredViewAsType(source, R.id.text_project_contact, "field 'mTextContact'", TextView.class);
    target.mTextPhoneNum = Utils.findRequiredViewAsType(source, R.id.text_phone_num, "field 'mTextPhoneNum'", TextView.class);
    target.mTextEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'mTextEmail'", TextView.class);
    target.mTextProjectAddress = Utils.findRequiredViewAsType(source, R.id.text_project_address, "field 'mTextProjectAddress'", TextView.class);
    target.mTextProjectDetail = Utils.findRequiredViewAsType(source, R.id.text_project_detail, "field 'mTextProjectDetail'", TextView.class);
    target.mTextEnrollment = Utils.findRequiredViewAsType(source, R.id.text_enrollment, "field 'mTextEnrollment'", TextView.class);
    target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'mTextStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws rather than clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.recyclerView = null;
    target.mTextTitle = null;
    target.mTextAddress = null;
    target.mTextRecruitment = null;
    target.mTextProjectDate = null;
    target.mTextReleaseDate = null;
    target.mTextServiceDate = null;
    target.mTextGuarantee = null;
    target.mTextContact = null;
    target.mTextPhoneNum = null;
    target.mTextEmail = null;
    target.mTextProjectAddress = null;
    target.mTextProjectDetail = null;
    target.mTextEnrollment = null;
    target.mTextStatus = null;

    // The target is cleared last, so it stays reachable for every field assignment above.
    this.target = null;
  }
}
