/*
 * Connects ComingSoonFragment's @BindView fields and its @OnClick handler to the inflated layout,
 * and later disconnects them. The constructor looks up each required view in source, casts it to
 * the field's type and stores it on target. The four clickable views (enter text, push checkbox,
 * rank and rule) each get a DebouncingOnClickListener that forwards to target.onClick. Those four
 * views are also kept in private fields so unbind can detach their listeners. unbind clears every
 * field and works only once per binding.
 */
package com.mimedex.hxxt.qa.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.HelpCard;

public class ComingSoonFragment_ViewBinding<T extends ComingSoonFragment> implements Unbinder {
  /**
   * target becomes null after unbind, and that is how a second unbind is detected.
   */
  protected T target;

  private View viewTextInto;

  private View viewCbMsgOpen;

  private View viewTextRank;

  private View viewTextRule;

  @UiThread
  public ComingSoonFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error. castView throws if the view found is not a TextView.
    view = Utils.findRequiredView(source, R.id.text_into, "field 'mTextInto' and method 'onClick'");
    target.mTextInto = Utils.castView(view, R.id.text_into, "field 'mTextInto'", TextView.class);
    viewTextInto = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before onClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.mTextBonus = Utils.findRequiredViewAsType(source, R.id.text_bonus, "field 'mTextBonus'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    target.mTextRemaining = Utils.findRequiredViewAsType(source, R.id.text_remaining_time, "field 'mTextRemaining'", TextView.class);
    // The checkbox gets this click listener in addition to the checked-change listener set in the
    // fragment's initCbState; the click reaches onClick.
    view = Utils.findRequiredView(source, R.id.cbMsgOpen, "field 'cbCanOpen' and method 'onClick'");
    target.cbCanOpen = Utils.castView(view, R.id.cbMsgOpen, "field 'cbCanOpen'", CheckBox.class);
    viewCbMsgOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMsgOpen = Utils.findRequiredViewAsType(source, R.id.tv_MsgOpen, "field 'tvMsgOpen'", TextView.class);
    target.mLayoutCenter = Utils.findRequiredViewAsType(source, R.id.layout_center, "field 'mLayoutCenter'", LinearLayout.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", LinearLayout.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'mLayout2'", LinearLayout.class);
    target.mLayout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'mLayout3'", LinearLayout.class);
    target.mTextListTime1 = Utils.findRequiredViewAsType(source, R.id.text_list_time1, "field 'mTextListTime1'", TextView.class);
    target.mTextListTime2 = Utils.findRequiredViewAsType(source, R.id.text_list_time2, "field 'mTextListTime2'", TextView.class);
    target.mTextListTime3 = Utils.findRequiredViewAsType(source, R.id.text_list_time3, "field 'mTextListTime3'", TextView.class);
    target.mTextBonus1 = Utils.findRequiredViewAsType(source, R.id.text_list_bonus1, "field 'mTextBonus1'", TextView.class);
    target.mTextBonus2 = Utils.findRequiredViewAsType(source, R.id.text_list_bonus2, "field 'mTextBonus2'", TextView.class);
    target.mTextBonus3 = Utils.findRequiredViewAsType(source, R.id.text_list_bonus3, "field 'mTextBonus3'", TextView.class);
    target.helpCard = Utils.findRequiredViewAsType(source, R.id.help_card, "field 'helpCard'", HelpCard.class);
    // Rank and rule have no field, only a click listener, so they are stored only for unbind.
    view = Utils.findRequiredView(source, R.id.text_rank, "method 'onClick'");
    viewTextRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_rule, "method 'onClick'");
    viewTextRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment drop its references to the views.
    target.mTextInto = null;
    target.mTextBonus = null;
    target.mTextTime = null;
    target.mTextRemaining = null;
    target.cbCanOpen = null;
    target.tvMsgOpen = null;
    target.mLayoutCenter = null;
    target.mLayout1 = null;
    target.mLayout2 = null;
    target.mLayout3 = null;
    target.mTextListTime1 = null;
    target.mTextListTime2 = null;
    target.mTextListTime3 = null;
    target.mTextBonus1 = null;
    target.mTextBonus2 = null;
    target.mTextBonus3 = null;
    target.helpCard = null;

    // The listeners are removed so these views no longer hold anonymous listeners that reference
    // target.
    viewTextInto.setOnClickListener(null);
    viewTextInto = null;
    viewCbMsgOpen.setOnClickListener(null);
    viewCbMsgOpen = null;
    viewTextRank.setOnClickListener(null);
    viewTextRank = null;
    viewTextRule.setOnClickListener(null);
    viewTextRule = null;

    this.target = null;
  }
}
