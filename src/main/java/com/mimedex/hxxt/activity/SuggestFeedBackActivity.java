/*
 * Feedback form screen: a text watcher keeps the feedback text within num characters and updates a
 * counter. The toolbar's right-hand text checks that the text is present and then posts it. Page
 * views are reported to the Umeng analytics agent in onResume and onPause. On a success code the
 * screen shows a message and closes. Any other code, or a network error, shows the submit-failed
 * toast and leaves the screen open.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req130015;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * <p>
 * Description : 意见反馈
 */
public class SuggestFeedBackActivity extends ToolBarActivity {

  @BindView(R.id.feed_text) EditText mEditContent;
  @BindView(R.id.tv_text_num) TextView mTextNum;
  @BindView(R.id.et_phone) EditText mEditPhone;

  /**
   * Maximum number of characters kept in the feedback field.
   */
  private int num = 1000;

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(getClass().getSimpleName());
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(getClass().getSimpleName());
    MobclickAgent.onPause(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_feedback;
  }

  @Override
  public void prepareContentView() {
  }

  @Override
  public void prepareContentData() {
    mEditContent.addTextChangedListener(new TextWatcher() {
      private CharSequence lastText;
      private int selectionStart;
      private int selectionEnd;

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Stored so that afterTextChanged can measure the full new text.
        lastText = charSequence;
      }

      @Override
      public void afterTextChanged(Editable editable) {
        /**
         * 输入文字时,展示已输入的字数,并把文本框输入的长度限制为
         * num 个字
         **/
        mTextNum.setText(editable.length() + "" + num);
        selectionStart = mEditContent.getSelectionStart();
        selectionEnd = mEditContent.getSelectionEnd();

        if (lastText.length() > num) {
          // Cuts the excess just before the cursor. Example: with num 1000, pasting three
          // characters brings the text to 1003 with the cursor at 1003. That gives tempSelection
          // 1000, so characters 1000 to 1003 are removed.
          int tempSelection = selectionEnd - (lastText.length() - num);
          editable.delete(tempSelection, selectionEnd);
          // setText fires this watcher again, but the text is now exactly num long, so the trim
          // does not repeat. The cursor is then placed where the cut began.
          mEditContent.setText(editable);
          mEditContent.setSelection(tempSelection);
        }
      }
    });
  }

  @Override
  public void onCreateCustomToolBar(Toolbar toolbar) {
    toolbar.setContentInsetsRelative(0, 0);
    getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
    ImageView left = (ImageView) toolbar.findViewById(R.id.bar_back);
    TextView textTitle = (TextView) toolbar.findViewById(R.id.text_title);
    textTitle.setText(getResources().getString(R.string.feedback_title));
    TextView right = (TextView) toolbar.findViewById(R.id.bar_right_text);
    right.setText(getResources().getString(R.string.feedback_right));
    right.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (checkValid()) {
          HttpPutData();
        }
      }
    });
    left.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }

  /**
   * Whitespace-only content counts as empty: a message is shown and false is returned, so nothing
   * is sent.
   */
  public boolean checkValid() {
    boolean result = true;
    // 建议意见
    if (TextUtils.isEmpty(mEditContent.getText().toString().trim())) {
      result = false;
      DialogUtils.showMessage(this, "");
      return result;
    }
    return result;
  }

  public void HttpPutData() {
    Req130015 request = new Req130015();
    // Sends the same trimmed text that passed checkValid.
    request.setContent(mEditContent.getText().toString().trim());
    HttpRequester
        .with(this)
        .requestWithBody("", request, BaseResponse.class, new ResponseListener() {
          @Override
          public void onResponse(Object response) {
            handleFeedbackResult((BaseResponse) response);
          }

          public void handleFeedbackResult(BaseResponse res) {
            if ("".equals(res.code)) {
              DialogUtils.showMessage(getApplicationContext(), "");
              finish();
            } else {
              // 提交失败
              showToast(R.string.submit_fail);
            }
          }

          @Override
          public void onErrorResponse(VolleyError error) {
            // 提交失败
            showToast(R.string.submit_fail);
          }
        });
  }
}
