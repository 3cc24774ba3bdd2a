/*
 * Connects the buttons of TestFragment's layout to its showDialog method and later disconnects
 * them. The constructor finds 20 required views by id in the source view, stores each in a field
 * and gives it a debounced listener that forwards the clicked view to target.showDialog. unbind
 * removes every listener, nulls the view fields and clears target. A binding can be undone only
 * once: a second unbind finds target null and throws IllegalStateException.
 */
package com.mimedex.hxxt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;

public class TestFragment_ViewBinding<T extends TestFragment> implements Unbinder {
  /**
   * Fragment that receives the clicks; set from construction until unbind, and a null value here
   * is how unbind detects bindings that are already cleared.
   */
  protected T target;

  /**
   * Each View field holds one bound button so that unbind can remove exactly the listener set on
   * it; these fields are this object's only references to the views.
   */
  private View loadingDialogButton;

  private View customDialog1Button;

  private View customDialog2Button;

  private View customDialog3Button;

  private View customDialog4Button;

  private View customDialog5Button;

  private View bottomSheetDialogButton;

  private View doMoneyButton;

  private View showDetailButton;

  private View uploadInvoiceButton;

  private View submitDocProveButton;

  private View uploadVoiceButton;

  private View showDetail1Button;

  private View showDetail2Button;

  private View showDetail3Button;

  private View onLineApplyButton;

  private View offLineApplyButton;

  private View allAidDoctorsButton;

  private View aidDoctorDetailButton;

  private View messageActivityButton;

  /**
   * Touches views, so it must run on the UI thread. If an id is missing from source,
   * findRequiredView throws, and the listeners set on buttons found before that point stay
   * attached.
   */
  @UiThread
  public TestFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the method that needs this view; it appears only in the
    // exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.showLoadingDialog, "method 'showDialog'");
    loadingDialogButton = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished on
    // the main thread, so a double tap opens one dialog or screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view itself is passed on, which is why showDialog can switch on
        // view.getId().
        target.showDialog(v);
      }
    });
    // The same block repeats for every id; a new button needs a field, a block here and a matching
    // pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.showCustomDialog1, "method 'showDialog'");
    customDialog1Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showCustomDialog2, "method 'showDialog'");
    customDialog2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showCustomDialog3, "method 'showDialog'");
    customDialog3Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showCustomDialog4, "method 'showDialog'");
    customDialog4Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showCustomDialog5, "method 'showDialog'");
    customDialog5Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showBottomSheetDialog, "method 'showDialog'");
    bottomSheetDialogButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doMoney, "method 'showDialog'");
    doMoneyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showDetail, "method 'showDialog'");
    showDetailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadInvoice, "method 'showDialog'");
    uploadInvoiceButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitDocProve, "method 'showDialog'");
    submitDocProveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadVoice, "method 'showDialog'");
    uploadVoiceButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showDetail1, "method 'showDialog'");
    showDetail1Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showDetail2, "method 'showDialog'");
    showDetail2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showDetail3, "method 'showDialog'");
    showDetail3Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.onLineApply, "method 'showDialog'");
    onLineApplyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.offLineApply, "method 'showDialog'");
    offLineApplyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.allAidDoctors, "method 'showDialog'");
    allAidDoctorsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aidDoctorDetail, "method 'showDialog'");
    aidDoctorDetailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageActivity, "method 'showDialog'");
    messageActivityButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and checks it first, so a repeated unbind fails with a clear
    // message instead of a NullPointerException on an already nulled view field.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed before its field is nulled, because the field is the only handle on
    // that view; afterwards a view that is still on screen no longer calls into the fragment.
    loadingDialogButton.setOnClickListener(null);
    loadingDialogButton = null;
    customDialog1Button.setOnClickListener(null);
    customDialog1Button = null;
    customDialog2Button.setOnClickListener(null);
    customDialog2Button = null;
    customDialog3Button.setOnClickListener(null);
    customDialog3Button = null;
    customDialog4Button.setOnClickListener(null);
    customDialog4Button = null;
    customDialog5Button.setOnClickListener(null);
    customDialog5Button = null;
    bottomSheetDialogButton.setOnClickListener(null);
    bottomSheetDialogButton = null;
    doMoneyButton.setOnClickListener(null);
    doMoneyButton = null;
    showDetailButton.setOnClickListener(null);
    showDetailButton = null;
    uploadInvoiceButton.setOnClickListener(null);
    uploadInvoiceButton = null;
    submitDocProveButton.setOnClickListener(null);
    submitDocProveButton = null;
    uploadVoiceButton.setOnClickListener(null);
    uploadVoiceButton = null;
    showDetail1Button.setOnClickListener(null);
    showDetail1Button = null;
    showDetail2Button.setOnClickListener(null);
    showDetail2Button = null;
    showDetail3Button.setOnClickListener(null);
    showDetail3Button = null;
    onLineApplyButton.setOnClickListener(null);
    onLineApplyButton = null;
    offLineApplyButton.setOnClickListener(null);
    offLineApplyButton = null;
    allAidDoctorsButton.setOnClickListener(null);
    allAidDoctorsButton = null;
    aidDoctorDetailButton.setOnClickListener(null);
    aidDoctorDetailButton = null;
    messageActivityButton.setOnClickListener(null);
    messageActivityButton = null;

    // Cleared last, so the guard at the top throws on any later unbind.
    this.target = null;
  }
}
