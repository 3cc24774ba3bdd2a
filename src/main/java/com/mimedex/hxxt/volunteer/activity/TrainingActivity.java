/*
 * Runs a short quiz of nine radio buttons. When onSubmitClick finds all three expected buttons
 * checked and none of the others, it either posts a readiness request or simply closes, depending
 * on the intent's status extra. Page views are reported to Umeng analytics in onResume and
 * onPause.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req136008;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.umeng.analytics.MobclickAgent;

public class TrainingActivity extends ToolBarActivity {
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio3)
    RadioButton radio3;
    @BindView(R.id.radio11)
    RadioButton radio11;
    @BindView(R.id.radio21)
    RadioButton radio21;
    @BindView(R.id.radio31)
    RadioButton radio31;
    @BindView(R.id.radio12)
    RadioButton radio12;
    @BindView(R.id.radio22)
    RadioButton radio22;
    @BindView(R.id.radio32)
    RadioButton radio32;
    /**
     * Intent extra "status", 0 when absent; only 0 leads to the network submit.
     */
    int status;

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
        return R.layout.activity_training;
    }

    @Override
    public void prepareContentView() {

    }

    @Override
    public void prepareContentData() {
        status = getIntent().getIntExtra("status", 0);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.bar_back);
        final TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText(R.string.training_title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void onSubmitClick(View view) {
        // If any of these six is checked, the answer counts as wrong, and this is reported before
        // completeness is checked.
        boolean isWrong = radio1.isChecked() || radio12.isChecked() || radio21.isChecked() || radio22.isChecked() || radio3.isChecked() || radio32.isChecked();
        if (isWrong) {
            showToast("哇哦~答错了，再考虑一下吧");
        } else {
            // Passing needs radio11, radio2 and radio31 all checked. For example, with only
            // radio11 and radio2 checked nothing is wrong yet, but this check fails, so the user
            // is asked to finish the questions.
            if (radio11.isChecked() && radio2.isChecked() && radio31.isChecked()) {
                if (status == 0) {
                    submit();
                } else {
                    // A nonzero status closes the screen without sending anything or setting a
                    // result.
                    finish();
                }
            } else {
                showToast("请先完成题目");
            }
        }
    }

    private void submit() {
        Req136008 req = new Req136008();
        // The request always carries id 0.
        req.id = 0;
        HttpRequester.with(this)
                .post("https://api.example/app-fund/volunteer/addTaskReady", req, BaseResponse.class, new ResponseListener<BaseResponse>() {

                    @Override
                    public void handleResponse(BaseResponse response) {
                        // Only a code of "0" returns RESULT_OK to the caller; any other code shows
                        // the server message and keeps the quiz open.
                        if ("0".equals(response.code)) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(response.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast("提交失败，稍后重试");
                    }
                });
    }
}
