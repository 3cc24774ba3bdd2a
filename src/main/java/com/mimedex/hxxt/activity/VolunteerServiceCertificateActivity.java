/*
 * Lets a volunteer request a service certificate through either the 60-hour or the 120-hour
 * option. prepareContentView reads the user's serviceHour from the intent and fetches the proof
 * status with no parameters. On success, judge shows the proof image and wires both options to the
 * grant states the server returned. A state of 0 opens AskForEleProveActivity with flag 60 or 120
 * and closes this screen, while the other handled states only show a dialog. Server errors show
 * the returned message, and network errors show a toast.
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
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res139003;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Map;

public class VolunteerServiceCertificateActivity extends ToolBarActivity {
    @BindView(R.id.tv120Hours)
    TextView tv120Hours;
    @BindView(R.id.tv60Hours)
    TextView tv60Hours;
    @BindView(R.id.myProveImage)
    SimpleDraweeView myProveImage;

    /**
     * Taken from the intent and 0 when absent; only the 120 option checks it.
     */
    private int serviceHour;

    @Override

    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back,toolbar);

        ImageView toolbar_account_back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView text_title = (TextView) toolbar.findViewById(R.id.text_title);
        text_title.setText("索取志愿者服务证书");
        toolbar_account_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_volunteer_service_certificate;
    }

    @Override
    public void prepareContentView() {
        // Read before the request is sent, so the click handlers set up later see it.
        serviceHour = getIntent().getIntExtra("serviceHour", 0);
        getServiceProve139003();
    }

    @Override
    public void prepareContentData() {

    }

    private void getServiceProve139003() {
        HttpRequester.getInstance()
                .request("https://api.charity.example/app-fund/volunteer/team/user/getServiceProve", Res139003.class, (Map) null, (ResponseListener) new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleProve((Res139003) response);
                    }

                    public void handleProve(Res139003 res) {
                        // Any code other than "0" shows the server's message and leaves both
                        // options without click handlers.
                        if ("0".equals(res.code)) {
                            judge(res.data);
                        } else {
                            DialogUtils.showMessage(VolunteerServiceCertificateActivity.this, res.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast(R.string.request_fail);
                    }
                });
    }

    private void judge(final Res139003.ServiceProveInfo data) {
        // A null data keeps the layout's default state for both options.
        if (data != null) {
            myProveImage.setImageURI(data.proveImage);

            // Both options are enabled only here, once the proof status has arrived.
            tv60Hours.setEnabled(true);
            tv120Hours.setEnabled(true);

            // Both listeners use the data captured when the response arrived; the status is not
            // fetched again on later clicks.
            tv120Hours.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The 120 option needs serviceHour above 7200: a value of 7200 is refused,
                    // while 7201 goes on to the grant check.
                    if (serviceHour <= 7200) {
                        DialogUtils.showMessage(VolunteerServiceCertificateActivity.this, "志愿者服务时间未达到120小时");
                    } else {
                        // 0 starts the request flow, 1 and 2 show status dialogs, and any other
                        // value does nothing.
                        if (data.hour120CertificateGranted == 0) {
                            Intent intent = new Intent(VolunteerServiceCertificateActivity.this, AskForEleProveActivity.class);
                            intent.putExtra("flag", 120);
                            startActivity(intent);
                            // Finishing removes this screen, so going back from the request flow
                            // does not return here.
                            finish();
                        } else if (1 == data.hour120CertificateGranted) {
                            DialogUtils.showMessage(VolunteerServiceCertificateActivity.this, "志愿者证明正在审核");
                        } else if (2 == data.hour120CertificateGranted) {
                            DialogUtils.showMessage(VolunteerServiceCertificateActivity.this, "志愿者证明已经邮寄");
                        }
                    }
                }
            });

            tv60Hours.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This option has no hour check; 0 starts the 60 flow, 1 shows a dialog, and
                    // other values do nothing.
                    if (data.hour60ProveImageGranted == 0) {
                        Intent intent = new Intent(VolunteerServiceCertificateActivity.this, AskForEleProveActivity.class);
                        intent.putExtra("flag", 60);
                        startActivity(intent);
                        finish();
                    } else if (1 == data.hour60ProveImageGranted) {
                        DialogUtils.showMessage(VolunteerServiceCertificateActivity.this, "志愿者证明已经发送");
                    }

                }
            });
        }
    }
}
