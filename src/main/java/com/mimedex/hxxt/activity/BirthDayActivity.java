/*
 * Lets the user pick a birthday, shows the resulting age in whole years, and saves the chosen date
 * to the server. Tapping the age field opens a year-month-day picker. A past date is formatted
 * into currentChooseData, and Dataminus turns it into the age that is displayed. The toolbar's
 * save button sends currentChooseData through httpModifyBirth. On success, that method hands the
 * displayed age text back to the caller as the "person_age" result and closes the screen. Page
 * start and end are reported to the analytics agent on resume and pause.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req130013;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.datepicker.widget.TimePickerView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 修改生日
 */
public class BirthDayActivity extends ToolBarActivity {

    /**
     * Bound by BirthDayActivity_ViewBinding. It first shows the incoming "person_age" text, and
     * after a pick it shows the computed age followed by 岁.
     */
    @BindView(R.id.etBirth)
    TextView mEditBirth;
    private TimePickerView mDatePicker;
    /**
     * Birthday string sent to the server, null until a past date is picked. The save button does
     * nothing while it is null.
     */
    String currentChooseData;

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
        return R.layout.activity_birthday;
    }

    @Override
    public void prepareContentView() {
        String strings = getIntent().getStringExtra("person_age");
        mEditBirth.setText(strings);
        mEditBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on every tap, limited to years 1900 through the current
                // year and starting at today.
                mDatePicker = new TimePickerView(BirthDayActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
                Calendar ca = Calendar.getInstance();
                mDatePicker.setRange(1900, ca.get(Calendar.YEAR));
                mDatePicker.setTime(new Date());
                mDatePicker.setCyclic(true);
                mDatePicker.setCancelable(true);
                mDatePicker.show();
                mDatePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // A future date only shows a warning, and both currentChooseData and the
                        // displayed age keep their previous values.
                        if(date.after(new Date(System.currentTimeMillis()))){
                            showToast(R.string.person_modify_tip_age);
                        }else {
                            currentChooseData = ApplyActivity.getTime(date);
                            mEditBirth.setText(Dataminus(currentChooseData, new Date()) + "岁");
                        }

                    }
                });
            }
        });
    }

    @Override
    public void prepareContentData() {

    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView btnLeft = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText("修改生日");
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView btnRight = (TextView) toolbar.findViewById(R.id.bar_right_text);
        btnRight.setText("保存");
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs both a picked date and non-blank field text, so leaving the screen
                // unchanged never sends a request.
                if (currentChooseData != null && mEditBirth.getText().toString().trim().length() != 0) {
                    httpModifyBirth();
                }
            }
        });
    }

    /**
     * Returns whole years from the date in spec to startTime, starting from the plain difference
     * of the two four-digit years. spec must begin with four digits, otherwise substring or
     * Integer.valueOf throws.
     */
    public int Dataminus(String spec, Date startTime) {
        int minus = 0;
        String time = spec.substring(0, 4);
        SimpleDateFormat simp = new SimpleDateFormat("yyyy");
        String endTime = simp.format(startTime);
        int starts = Integer.valueOf(time);
        int ends = Integer.valueOf(endTime);
        minus = ends - starts;
        // Month and day are compared as digit strings. If the years differ by 30, spec's digits at
        // positions 4 to 8 are 0815 and startTime's MMdd is 0310, then "0815" sorts after "0310",
        // the birthday has not come yet, and the result is 29. With fewer than eight digits, no
        // adjustment is made.
        String digits = spec.replaceAll("\\D", "");
        if (digits.length() >= 8 && digits.substring(4, 8).compareTo(new SimpleDateFormat("MMdd").format(startTime)) > 0) {
            minus--;
        }
        return minus;
    }
    public void httpModifyBirth() {
        // Without a network, the user sees a message and no request is sent.
        if (!DialogUtils.isNetworkAvailable(this)) {
            DialogUtils.showMessage(this, R.string.net_status_error);
            return;
        }
        Req130013 req130013 = new Req130013();
        req130013.setBirthday(currentChooseData);
        HttpRequester.getInstance(this).request("https://api.example/app-fund/home/updateBirthday", req130013, BaseResponse.class, new ResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                // Only code "0" counts as success. The result Intent carries the displayed age
                // text, not the birthday string that was sent.
                if ("0".equals(response.code)) {
                    showToast("修改生日成功");
                    Intent intent = new Intent();
                    intent.putExtra("person_age", mEditBirth.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(error.getMessage());
            }
        });
    }
}
