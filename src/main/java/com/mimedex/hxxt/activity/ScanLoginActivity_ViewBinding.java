/*
 * Looks up the scan-login screen's views in the given root and assigns them to the activity's
 * fields. On unbind it nulls every one of those fields so the activity no longer holds them, and
 * calling unbind twice throws.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class ScanLoginActivity_ViewBinding<T extends ScanLoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScanLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mClose = Utils.findRequiredViewAsType(source, R.id.tv_scan_close, "field 'mClose'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.iv_scan_logo, "field 'mLogo'", ImageView.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.tv_scan_msg, "field 'mMsg'", TextView.class);
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.btn_scan_login, "field 'mLogin'", Button.class);
    // mCancel is bound as a TextView although the field is named like a button, so the layout's
    // btn_scan_cancel view must be a TextView or one of its subclasses.
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.btn_scan_cancel, "field 'mCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClose = null;
    target.mLogo = null;
    target.mMsg = null;
    target.mLogin = null;
    target.mCancel = null;

    this.target = null;
  }
}
