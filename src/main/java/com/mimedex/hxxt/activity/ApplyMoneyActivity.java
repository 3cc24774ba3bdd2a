/*
 * Withdrawal request form: it shows the payout bank and account passed in as Intent extras, takes
 * an amount and a remark, and posts them with the project id as a Req134008. Two text watchers
 * shape the input as it is typed: the remark is cut back to 100 characters with a live "n/100"
 * counter, and the amount keeps at most two decimals, turns a lone "." into "0." and allows a
 * leading 0 only before a dot, while its value is mirrored into the "￥" display. Tapping the
 * submit view checks that the amount is present, parses and is at most 50000 before sending;
 * success shows a one-button dialog whose confirm closes the screen.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req134008;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;

/**
 * Acts as the click listener for the submit view, registered in prepareContentView.
 */
public class ApplyMoneyActivity extends ToolBarActivity implements View.OnClickListener
{
    @BindView(R.id.applymoney)
    TextView mTextApplyMoney;
    @BindView(R.id.acturl_money)
    TextView mTextActurlMoney;
    @BindView(R.id.et_money)
    EditText mEditMoney;
    @BindView(R.id.tv_text_num)
    TextView mTextNum;
    @BindView(R.id.apply_tip)
    TextView mTextTip;
    @BindView(R.id.applymoney_text)
    EditText mEditRemark;

    @BindView(R.id.apply_bank)
    TextView mTextBank;
    @BindView(R.id.apply_name)
    TextView mTextUserName;
    /**
     * Highest number of digits kept after the decimal point in the amount field.
     */
    private static final int DECIMAL_DIGITS = 2;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_applymoney;
    }

    @Override
    public void prepareContentView()
    {
        mTextApplyMoney.setOnClickListener(this);
        // The same formatted tip string is also used as the toast text when the amount is above
        // 50000.
        String str = getString(R.string.apply_tip, 5);
        // Html.fromHtml renders any markup in the string resource instead of showing the raw tags.
        mTextTip.setText(Html.fromHtml(str));


    }

    @Override
    public void prepareContentData()
    {
        final String mImageBank = getIntent().getStringExtra("BankImageUrl");
        mTextBank.setText(getIntent().getStringExtra("BankName"));
        // Shows the account followed by the holder in brackets, e.g. extras "6222" and "A" display
        // as "6222(A)".
        mTextUserName.setText(getIntent().getStringExtra("BankAccount") + "(" + getIntent().getStringExtra("BankUserName") + ")");
        // Shows the amount field's starting text without the "￥" prefix; the amount watcher adds
        // the prefix once the user types.
        mTextActurlMoney.setText(mEditMoney.getText().toString());

        // Remark length limit, used both for trimming and as the counter's denominator.
        final int num = 100;
        mEditRemark.addTextChangedListener(new TextWatcher()
        {
            // Latest remark text, saved by onTextChanged so afterTextChanged can compare its
            // length with the limit.
            private CharSequence text;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                text = s;
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Refreshed on every edit, so after an overflow is trimmed the rerun of this
                // watcher shows the trimmed count.
                mTextNum.setText(s.length() + "/" + num);
                selectionStart = mEditRemark.getSelectionStart();
                selectionEnd = mEditRemark.getSelectionEnd();
                if (text.length() > num)
                {
                    // Removes the overflow just before the cursor, so the text is cut back to 100.
                    // The cursor is worked out first, because delete runs this watcher again.
                    int tempSelection = selectionEnd - (text.length() - num);
                    // E.g. typing to 103 characters with the cursor at 103 gives tempSelection
                    // 100, so the range 100 to 103 is removed.
                    s.delete(tempSelection, selectionEnd);
                    mEditRemark.setText(s);
                    // setText moves the cursor, so it is placed back where the removed characters
                    // began.
                    mEditRemark.setSelection(tempSelection);
                }


            }
        });
        mEditMoney.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                /*删除‘.’后面超过2位后的数据*/
                if (s.toString().contains("."))
                {
                    // Counts the characters after the dot, e.g. "12.345" gives 6 - 1 - 2 = 3,
                    // which is over 2, so the text is cut to the end of index 2 + 2 + 1 and
                    // becomes "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS)
                    {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                        // setText runs this watcher again with the shortened value; the cursor is
                        // then moved to the end.
                        mEditMoney.setText(s);
                        mEditMoney.setSelection(s.length());
                    }
                }

                // substring(0) is the whole trimmed string, so this matches only when the field is
                // exactly ".", which becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals("."))
                {
                    s = "0" + s;
                    mEditMoney.setText(s);
                    mEditMoney.setSelection(2);
                }

                // A leading 0 followed by anything but a dot, e.g. "05", resets the field to "0";
                // "0." and "0.5" pass unchanged.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1)
                {
                    if (!s.toString().substring(1, 2).equals("."))
                    {
                        mEditMoney.setText(s.subSequence(0, 1));
                        mEditMoney.setSelection(1);
                        return;
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                // Mirrors the amount into the display as "  ￥ " plus the text; afterTextChanged
                // shows the final text.
                mTextActurlMoney.setText("  ￥ " + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Reads the field itself rather than s, so the display shows the value left after
                // any trimming in onTextChanged.
                mTextActurlMoney.setText("  ￥ " + mEditMoney.getText().toString());

            }
        });

    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar)
    {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        final ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText(getResources().getString(R.string.account_apply));
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }


    /*
* 提交数据*/
    public void getHttpData()
    {
        // The amount is sent as the raw field text, not as the parsed number checked in onClick.
        Req134008 request = new Req134008();
        request.withdrawApplyMoneyNumber = mEditMoney.getText().toString();
        request.remark = mEditRemark.getText().toString();
        request.fundRaiseProjectId = getIntent().getStringExtra("fundRaiseProjectId");
        HttpRequester.getInstance(this).sendRequest("https://app.example/app-fund/home/project/addWithdrawInfo", request, BaseResponse.class, new ResponseListener<BaseResponse>()
        {
            @Override
            public void onResponse(BaseResponse response)
            {
                // Code "0" means the withdrawal was recorded; any other code shows the server's
                // message as a toast.
                if (response.getCode().equals("0"))
                {

                    final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(ApplyMoneyActivity.this);
                    dialog.setMessage(ApplyMoneyActivity.this.getResources().getString(R.string.apply_dialog_content));

                    dialog.setTitle(ApplyMoneyActivity.this.getResources().getString(R.string.apply_dialog_title));
                    // Hides the second button, so the confirm button is the only way to respond;
                    // it closes this screen.
                    dialog.setNegativeGone();


                    dialog.show();
                    dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback()
                    {
                        @Override
                        public void onPositiveClick(View view)
                        {
                            finish();
                        }
                    });
                } else
                {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                // A network error shows Volley's error message as a toast and leaves the form open
                // for another try.
                showToast(volleyError.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.applymoney:
                if (!(ListUtils.isEmpty(mEditMoney.getText().toString())))
                {
                    // Text that cannot be parsed is treated like empty input.
                    Double aDouble;
                    try
                    {
                        // Text that only partly parses, such as "1.2.3", throws here and gets the
                        // same toast as an empty field.
                        aDouble = Double.valueOf(Double.parseDouble(mEditMoney.getText().toString()));
                    } catch (NumberFormatException e)
                    {
                        showToast("请输入内容");
                        break;
                    }
                    // The limit is inclusive: 50000 and 50000.00 are sent, while 50000.01 shows
                    // the tip toast instead.
                    if (aDouble > 50000)
                    {
                        String str = getString(R.string.apply_tip, 5);
                        showToast(Html.fromHtml(str).toString());
                    } else
                    {
                        getHttpData();
                    }
                } else
                {
                    showToast("请输入内容");
                }

                break;
        }
    }
}
