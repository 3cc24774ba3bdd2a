/*
 * Copies views from a MyFragment layout into the fragment's fields and routes taps on eighteen
 * views to the fragment's handlers. The constructor runs on the UI thread once the layout is
 * inflated. It looks up each id, checks the view's type where a field is filled, and attaches a
 * debounced click listener. Sixteen item rows share onListClick, the edit text calls
 * toEditPersonInfo, and the not-logged-in text calls goLogin. unbind reverses all of this exactly
 * once: it clears twelve target fields, detaches the eighteen listeners and drops the target, so a
 * second call throws.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.ItemCanPressView;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind. The null check at the start of unbind
   * depends on that, so keep the assignment last there.
   */
  protected T target;

  /**
   * Each view that gets a click listener is stored in one of these eighteen fields so unbind can
   * detach it. Rows bound only to a method, such as itemDeliverHeart, have no fragment field, so
   * this binding is the only place that holds them.
   */
  private View viewMyEdit;

  private View viewItemVolunteerEmployeeCard;

  private View viewItemVolunteer;

  private View viewMyNotLogin;

  private View viewItemDeliverHeart;

  private View viewItemServiceTime;

  private View viewItemPositiveEnergy;

  private View viewItemPublicPrint;

  private View viewItemLeaderIndex;

  private View viewItemCollection;

  private View viewItemComment;

  private View viewItemWallet;

  private View viewItemExam;

  private View viewItemCertificate;

  private View viewItemSetting;

  private View viewItemHallHonor;

  private View viewItemQRCode;

  private View viewItemGrowPath;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception whose message includes the quoted description if
    // the id is missing or the view is not a TextView. A layout change therefore shows up as soon
    // as the view is bound, not later as a null.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'mImageBack'", ImageView.class);
    // One lookup feeds both a field and a click handler. The description names both, so a missing
    // id is reported against each of them.
    view = Utils.findRequiredView(source, R.id.myEdit, "field 'mTextEdit' and method 'toEditPersonInfo'");
    // castView checks the already-found view against TextView instead of searching the layout a
    // second time.
    target.mTextEdit = Utils.castView(view, R.id.myEdit, "field 'mTextEdit'", TextView.class);
    viewMyEdit = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first one is
    // released, so a fast double tap does not open an editor or screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so the fragment's handler can read its id.
        target.toEditPersonInfo(v);
      }
    });
    target.myImage = Utils.findRequiredViewAsType(source, R.id.myImage, "field 'myImage'", SimpleDraweeView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.myName, "field 'mTextName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itemVolunteerEmployeeCard, "field 'itemVolunteerEmployeeCard' and method 'onListClick'");
    target.itemVolunteerEmployeeCard = Utils.castView(view, R.id.itemVolunteerEmployeeCard, "field 'itemVolunteerEmployeeCard'", ItemCanPressView.class);
    viewItemVolunteerEmployeeCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Sixteen rows share onListClick, so the handler has to branch on the id of the view it
        // receives. A new row needs both a listener here and a case in the fragment.
        target.onListClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemVolunteer, "field 'itemVolunteerServiceCard' and method 'onListClick'");
    target.itemVolunteerServiceCard = Utils.castView(view, R.id.itemVolunteer, "field 'itemVolunteerServiceCard'", ItemCanPressView.class);
    viewItemVolunteer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListClick(v);
      }
    });
    // Only stored, with no listener, so unbind clears the field but has no listener to remove for
    // it.
    target.ll_need_login = Utils.findRequiredViewAsType(source, R.id.ll_need_login, "field 'll_need_login'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.myNotLogin, "field 'myNotLogin' and method 'goLogin'");
    target.myNotLogin = Utils.castView(view, R.id.myNotLogin, "field 'myNotLogin'", TextView.class);
    viewMyNotLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // goLogin takes no arguments, so the tapped view is dropped here.
        target.goLogin();
      }
    });
    target.tvLoveForwardNum = Utils.findRequiredViewAsType(source, R.id.tvLoveForwardNum, "field 'tvLoveForwardNum'", TextView.class);
    target.tvServiceHour = Utils.findRequiredViewAsType(source, R.id.tvServiceHour, "field 'tvServiceHour'", TextView.class);
    target.tvPositiveEnergy = Utils.findRequiredViewAsType(source, R.id.tvPositiveEnergy, "field 'tvPositiveEnergy'", TextView.class);
    // Bound only to a method: the fragment gets no field for this row, and the view is kept only
    // in viewItemDeliverHeart. The thirteen rows after it follow the same pattern.
    view = Utils.findRequiredView(source, R.id.itemDeliverHeart, "method 'onListClick'");
    viewItemDeliverHeart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemServiceTime, "method 'onListClick'");
    viewItemServiceTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemPositiveEnergy, "method 'onListClick'");
    viewItemPositiveEnergy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemPublicPrint, "method 'onListClick'");
    viewItemPublicPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemLeaderIndex, "method 'onListClick'");
    viewItemLeaderIndex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemCollection, "method 'onListClick'");
    viewItemCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemComment, "method 'onListClick'");
    viewItemComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemWallet, "method 'onListClick'");
    viewItemWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemExam, "method 'onListClick'");
    viewItemExam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemCertificate, "method 'onListClick'");
    viewItemCertificate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemSetting, "method 'onListClick'");
    viewItemSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemHallHonor, "method 'onListClick'");
    viewItemHallHonor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemQRCode, "method 'onListClick'");
    viewItemQRCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemGrowPath, "method 'onListClick'");
    viewItemGrowPath = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly here instead of dereferencing the view fields it already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields means the fragment no longer holds views of a layout that is
    // being torn down.
    target.mTextTitle = null;
    target.mImageBack = null;
    target.mTextEdit = null;
    target.myImage = null;
    target.mTextName = null;
    target.itemVolunteerEmployeeCard = null;
    target.itemVolunteerServiceCard = null;
    target.ll_need_login = null;
    target.myNotLogin = null;
    target.tvLoveForwardNum = null;
    target.tvServiceHour = null;
    target.tvPositiveEnergy = null;

    // Removing each listener matters because every anonymous listener captures target. Without
    // this, a view that outlives the unbind would keep the fragment reachable and could still call
    // its handlers.
    viewMyEdit.setOnClickListener(null);
    viewMyEdit = null;
    viewItemVolunteerEmployeeCard.setOnClickListener(null);
    viewItemVolunteerEmployeeCard = null;
    viewItemVolunteer.setOnClickListener(null);
    viewItemVolunteer = null;
    viewMyNotLogin.setOnClickListener(null);
    viewMyNotLogin = null;
    viewItemDeliverHeart.setOnClickListener(null);
    viewItemDeliverHeart = null;
    viewItemServiceTime.setOnClickListener(null);
    viewItemServiceTime = null;
    viewItemPositiveEnergy.setOnClickListener(null);
    viewItemPositiveEnergy = null;
    viewItemPublicPrint.setOnClickListener(null);
    viewItemPublicPrint = null;
    viewItemLeaderIndex.setOnClickListener(null);
    viewItemLeaderIndex = null;
    viewItemCollection.setOnClickListener(null);
    viewItemCollection = null;
    viewItemComment.setOnClickListener(null);
    viewItemComment = null;
    viewItemWallet.setOnClickListener(null);
    viewItemWallet = null;
    viewItemExam.setOnClickListener(null);
    viewItemExam = null;
    viewItemCertificate.setOnClickListener(null);
    viewItemCertificate = null;
    viewItemSetting.setOnClickListener(null);
    viewItemSetting = null;
    viewItemHallHonor.setOnClickListener(null);
    viewItemHallHonor = null;
    viewItemQRCode.setOnClickListener(null);
    viewItemQRCode = null;
    viewItemGrowPath.setOnClickListener(null);
    viewItemGrowPath = null;

    // Must stay last, because the guard at the top relies on this null to detect a repeated
    // unbind.
    this.target = null;
  }
}
