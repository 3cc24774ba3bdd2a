/*
 * Shows a reward summary for the current exam: a pass count, a title with per-person and pool
 * amounts, and up to three listed users. When the content view is built, it groups the bound views
 * into parallel arrays and getData sends one request keyed by the current exam id. On success,
 * setData fills the views and the response is posted on the default EventBus. Any other response
 * code only shows the server message.
 */
package com.mimedex.hxxt.qa.end.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res1313024;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.qa.dialog.CertificateDialog;
import com.mimedex.hxxt.qa.end.activity.QARecordActivity;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JieBangFragment extends BaseListFragment {

  @BindView(R.id.text_num)
  TextView mTextNum;
  @BindView(R.id.text_title)
  TextView mTextTitle;
  @BindView(R.id.text_name1)
  TextView mTextName1;
  @BindView(R.id.text_name2)
  TextView mTextName2;
  @BindView(R.id.text_name3)
  TextView mTextName3;
  @BindView(R.id.text_bonus1)
  TextView mTextBonus1;
  @BindView(R.id.text_bonus2)
  TextView mTextBonus2;
  @BindView(R.id.text_bonus3)
  TextView mTextBonus3;


  @BindView(R.id.draweeView1)
  SimpleDraweeView draweeView1;
  @BindView(R.id.draweeView2)
  SimpleDraweeView draweeView2;
  @BindView(R.id.draweeView3)
  SimpleDraweeView draweeView3;
  @BindView(R.id.btn_record)
  Button         mBtnGo;

  /**
   * Index i in draweeViews, mTextNames and mTextBonus is the same slot, so all three arrays must
   * keep the same order and length three to match the loop in setData.
   */
  private SimpleDraweeView[] draweeViews;
  private TextView[]         mTextNames;
  private TextView[]         mTextBonus;
  @BindView(R.id.text_tip)TextView mTextTip;

  /**
   * Binding must come before the arrays are built, or they would capture null fields.
   */
  @Override protected View prepareContentView(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.fragment_jiebang, null);
    ButterKnife.bind(this, view);
    mTextNames = new TextView[] { mTextName1, mTextName2, mTextName3 };
    mTextBonus = new TextView[] { mTextBonus1, mTextBonus2, mTextBonus3 };
    draweeViews = new SimpleDraweeView[] { draweeView1, draweeView2, draweeView3 };
    getData();
    return view;
  }

  @OnClick({ R.id.btn_record })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_record:
        DialogUtils.startActivity(getActivity(), QARecordActivity.class);
        break;
      default:
    }
  }

  /**
   * Both the success and error callbacks dismiss the loading dialog, so each way out of the
   * request closes it.
   */
  private void getData() {
    mLoadingDialog = DialogUtils.showLoadingDialog(getContext(), mLoadingDialog);
    Map<String, String> request = new HashMap<>();
    // The exam id comes from the shared QAMessageWrapper singleton, so an exam must be set there
    // before this runs.
    request.put("examId", "" + QAMessageWrapper.getInstance()
        .getiVolunteerAskExam().id);

    HttpRequester.getInstance()
        .request("https://zx.rewards.example/app-fund/ask/exam/getRewardDetail", Res1313024.class, request, new ResponseListener() {
          @Override
          public void onResponse(Object response) {
            handleResponse((Res1313024) response);
          }

          public void handleResponse(Res1313024 response) {
            DialogUtils.dismissLoadingDialog(mLoadingDialog);
            if (response.code.equals("0")) {
              setData(response);
              // Posted after setData, so the views are already filled when subscribers react.
              EventBus.getDefault().post(response);
            } else {
              showToast(response.message);
            }
          }

          @Override
          public void onErrorResponse(VolleyError error) {
            // On a network error the views keep their layout defaults.
            DialogUtils.dismissLoadingDialog(mLoadingDialog);
          }
        });
  }

  /**
   * Returns early when there is no data, which also skips the record-button update at the end.
   */
  private void setData(Res1313024 response) {
    if (response == null || response.data == null) return;
    if (response.data.volunteerUserCertificate != null) {
      new CertificateDialog(getContext()).show();
    }
    // The pool is 20% of money, split evenly over passSum; money 1000 and passSum 50 give 4.0 per
    // person and 200.0 in total.
    mTextTitle.setText(String.format(getString(R.string.foramt_qa_jiebang_title),
        response.data.money * 0.2 / (double) response.data.passSum,
        response.data.money * 0.2));

    Res1313024.Result          data     = response.data;
    mTextNum.setText(String.valueOf(data.passSum));
    List<Res1313024.FundUser> fundUsers = data.fundUserList;
    // With a null or empty list the loop is skipped, and the three slots keep their current
    // visibility.
    if (ListUtils.isNotEmpty(fundUsers)) {
      int size = fundUsers.size();
      // Fill the three winner slots; slots without a winner are hidden
      for (int i = 0; i < 3; i++) {
        if (i < size) {
          mTextNames[i].setText(fundUsers.get(i).fullName);
          mTextBonus[i].setText("\u00a5 " + fundUsers.get(i).winMoney);
          draweeViews[i].setImageURI(fundUsers.get(i).headImage);
          mTextNames[i].setVisibility(View.VISIBLE);
          mTextBonus[i].setVisibility(View.VISIBLE);
          draweeViews[i].setVisibility(View.VISIBLE);
        } else {
          mTextNames[i].setVisibility(View.INVISIBLE);
          mTextBonus[i].setVisibility(View.INVISIBLE);
          draweeViews[i].setVisibility(View.INVISIBLE);
        }

      }
    }
    // The shared join flag decides on each load whether the record button appears.
    if(QAMessageWrapper.getInstance().isJoin()){
         mBtnGo.setVisibility(View.VISIBLE);
    }else{
         mBtnGo.setVisibility(View.GONE);
    }
  }

}
