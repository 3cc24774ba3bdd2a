/*
 * Assigns twenty-one views of the fund-raising form to the matching fields of a
 * SponsorRaisingMoney, found by id under the given root. unbind sets those fields back to null. It
 * attaches no listeners, so all click and text handling stays in the activity. unbind clears
 * target after nulling the fields, so a binding can be unbound once, and a second call throws
 * IllegalStateException.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.MyGridView;

public class SponsorRaisingMoney_ViewBinding<T extends SponsorRaisingMoney> implements Unbinder {
  /**
   * Set from construction until unbind. It is the only state this binder keeps.
   */
  protected T target;

  @UiThread
  public SponsorRaisingMoney_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view cannot be cast to the given
    // class. A layout change that drops or retypes any of these ids therefore breaks the screen
    // when it is bound.
    target.mHeadImageView = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mHeadImageView'", ImageView.class);
    target.mRadioGroupType = Utils.findRequiredViewAsType(source, R.id.rg_tpye, "field 'mRadioGroupType'", RadioGroup.class);
    target.mEditMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEditMoney'", EditText.class);
    target.mTextMoneyRemark = Utils.findRequiredViewAsType(source, R.id.tv_money_remark, "field 'mTextMoneyRemark'", TextView.class);
    target.mTextSeekbarStart = Utils.findRequiredViewAsType(source, R.id.tv_seekbar_start, "field 'mTextSeekbarStart'", TextView.class);
    target.mTextDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'mTextDateEnd'", TextView.class);
    target.mTextDateNum = Utils.findRequiredViewAsType(source, R.id.tv_project_time_num, "field 'mTextDateNum'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", AppCompatSeekBar.class);
    target.mEditMoneyInstruction = Utils.findRequiredViewAsType(source, R.id.et_money_instruction, "field 'mEditMoneyInstruction'", EditText.class);
    target.mTextMoneyInstructionNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'mTextMoneyInstructionNum'", TextView.class);
    target.mEditProjectTitle = Utils.findRequiredViewAsType(source, R.id.et_project_title, "field 'mEditProjectTitle'", EditText.class);
    // The field type is TextView, so the view under this id may be a TextView or any subclass of
    // it, EditText included.
    target.mTextProjectContent = Utils.findRequiredViewAsType(source, R.id.et_project_content, "field 'mTextProjectContent'", TextView.class);
    target.mLinearProjectContent = Utils.findRequiredViewAsType(source, R.id.ll_project_content, "field 'mLinearProjectContent'", LinearLayout.class);
    target.mTextProjectContentNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num_2, "field 'mTextProjectContentNum'", TextView.class);
    // Both grids must be MyGridView or a subclass of it. A plain GridView under either id fails
    // the cast.
    target.mGridViewCase = Utils.findRequiredViewAsType(source, R.id.gv_case, "field 'mGridViewCase'", MyGridView.class);
    target.mGridViewCaseOther = Utils.findRequiredViewAsType(source, R.id.gv_case_other, "field 'mGridViewCaseOther'", MyGridView.class);
    target.mEditPatrimony = Utils.findRequiredViewAsType(source, R.id.et_patrimony, "field 'mEditPatrimony'", EditText.class);
    target.mTextPatrimonyNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num_3, "field 'mTextPatrimonyNum'", TextView.class);
    target.mEditIncome = Utils.findRequiredViewAsType(source, R.id.et_income, "field 'mEditIncome'", EditText.class);
    target.mCheckBoxProtocal = Utils.findRequiredViewAsType(source, R.id.checkbox_protocal, "field 'mCheckBoxProtocal'", CheckBox.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind, activity code that touches any of these fields will find null. Nothing may use
    // them once the view is torn down.
    target.mHeadImageView = null;
    target.mRadioGroupType = null;
    target.mEditMoney = null;
    target.mTextMoneyRemark = null;
    target.mTextSeekbarStart = null;
    target.mTextDateEnd = null;
    target.mTextDateNum = null;
    target.mSeekBar = null;
    target.mEditMoneyInstruction = null;
    target.mTextMoneyInstructionNum = null;
    target.mEditProjectTitle = null;
    target.mTextProjectContent = null;
    target.mLinearProjectContent = null;
    target.mTextProjectContentNum = null;
    target.mGridViewCase = null;
    target.mGridViewCaseOther = null;
    target.mEditPatrimony = null;
    target.mTextPatrimonyNum = null;
    target.mEditIncome = null;
    target.mCheckBoxProtocal = null;
    target.mBtnNext = null;

    this.target = null;
  }
}
