/*
 * Lets the user type a reason and submit an audit decision for one team application, whose id
 * comes from the "application_id" intent extra. A click on the refuse button calls agree, which
 * checks the input, shows a loading dialog and sends a request with the id, the trimmed reason and
 * status 2. On success it closes ProcessRequestActivity if that screen is still on the activity
 * stack, notifies UpdateDispatcher listeners and finishes. On an error code it shows the server's
 * message, and on a network error it only dismisses the dialog.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req137045;
import com.mimedex.hxxt.event.UpdateDispatcher;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;

public class WriteRefuseReasonActivity extends ToolBarActivity {

    @BindView(R.id.etRefuseReason)
    EditText etRefuseReason;
    @BindView(R.id.tvRefuse)
    TextView tvRefuse;

    /**
     * Holds -1 when the intent carries no id, which makes the submit button do nothing.
     */
    private long applicationId;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView barBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText("");
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_refuse_reason;
    }

    @Override
    public void prepareContentView() {
        applicationId = getIntent().getLongExtra("application_id", -1);
    }

    @Override
    public void prepareContentData() {

    }

    @OnClick(R.id.tvRefuse)
    public void onRefuseClick() {
        agree();
    }

    /**
     * The submit path stops silently when no id was passed and shows a message instead of sending
     * when the reason is blank or only whitespace.
     */
    private void agree() {
        if (applicationId != -1) {
            if (TextUtils.isEmpty(etRefuseReason.getText().toString().trim())) {
                DialogUtils.showMessage(WriteRefuseReasonActivity.this, "");
            } else {
                // The current dialog is passed in so the helper can reuse it; the returned dialog
                // is kept so both response paths can dismiss it.
                mLoadingDialog = DialogUtils.showLoading(WriteRefuseReasonActivity.this, mLoadingDialog);
                Req137045 reqBody = new Req137045();
                reqBody.applicationId = applicationId;
                // The reason is trimmed again here, so leading and trailing spaces are never sent.
                reqBody.opinion = etRefuseReason.getText().toString().trim();
                reqBody.status = 2;
                HttpRequester.getInstance().send(
                        "https://service.example/app-fund/volunteer/team/teamUserAudit", reqBody, BaseResponse.class,
                        new ResponseListener() {
                            @Override
                            public void onResponse(Object r) {
                                handleAuditResponse((BaseResponse) r);
                            }

                            public void handleAuditResponse(BaseResponse r) {
                                // Dismissed first so the dialog closes on both the success and the
                                // error-code path.
                                DialogUtils.dismiss(mLoadingDialog);
                                if ("0".equals(r.code)) {
                                    DialogUtils.showMessage(WriteRefuseReasonActivity.this, "");
                                    // The stack check keeps this from finishing a
                                    // ProcessRequestActivity instance that is no longer open.
                                    if (AppApplication.activityStack.contains(ProcessRequestActivity.instance)) {
                                        ProcessRequestActivity.instance.finish();
                                    }
                                    // Signals other screens listening on UpdateDispatcher that
                                    // their data has changed, before this screen closes.
                                    UpdateDispatcher.getInstance().tick(0);
                                    finish();
                                } else {
                                    DialogUtils.showMessage(WriteRefuseReasonActivity.this, r.message);
                                    LogUtils.log("msg=" + r.message + ",code=" + r.code);
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On a network failure the screen stays open with the typed
                                // reason, so the user can tap again.
                                DialogUtils.dismiss(mLoadingDialog);
                            }
                        });
            }
        }
    }
}
