/*
 * Offers four kinds of publishing and checks with the server whether the user may publish before
 * opening a publishing screen. Each click handler passes a type code to authority(), which sends
 * the check, opens the matching publish screen when the server grants it, and shows a prompt
 * dialog otherwise. The auth flag is the only shared state: after a denial, later clicks in this
 * instance show the dialog without sending another request.
 */
package com.mimedex.hxxt.team.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res137068;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.volunteer.activity.PublishActiveActivity;
import com.mimedex.hxxt.volunteer.activity.PublishShortReportActivity;
import com.mimedex.hxxt.volunteer.activity.PublishTopicActivity;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;

import java.util.Map;

public class SelectTypeActivity extends ToolBarActivity {

    /**
     * Starts true, so the first click in this instance sends the check. It becomes true only after
     * a granted check and false only after a denied one, so once it is false no further request is
     * made.
     */
    private boolean auth = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_type;
    }

    @Override
    public void prepareContentView() {
    }

    @Override
    public void prepareContentData() {
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);

        title.setText(R.string.publish_active);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The type is one of the codes from the click handlers below. The result is handled
     * asynchronously in the listener, which routes the type to a publish screen.
     */
    private void authority(final int type) {
        if(!auth){
            showDialog();
        }else{
            // The loading dialog is dismissed in both the success and error callbacks, so it
            // cannot stay on screen after either outcome.
            mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
            HttpRequester.getInstance(this).request("https://app.example/app-fund/volunteer/team/check", Res137068.class, (Map<String, String>) null, new ResponseListener<Res137068>() {
                @Override
                public void onResponse(Res137068 response) {
                    DialogUtils.dismissLoadingDialog(mLoadingDialog);
                    // A code of "0" means the check itself succeeded. Any other code shows the
                    // server's message and leaves auth unchanged.
                    if (response.code.equals("0")) {
                        // 有权限
                        if (response.data == 1) {
                            // A data value of 1 is the only grant. For example, onTopicClick
                            // passes 2, which reaches the first branch and opens
                            // PublishTopicActivity with type 2.
                            auth = true;
                            if(type == 0 || type == 2) {
                                PublishTopicActivity.startPublishTopicActivity(SelectTypeActivity.this, type, "", -1);
                            } else if(type == 3){
                                PublishShortReportActivity.startPublishShortReportActivity(SelectTypeActivity.this, type, "", -1);
                            } else {
                                // Any type other than 0, 2 or 3 lands here. In practice that is 1
                                // from onActivityClick, and this screen does not receive the type.
                                PublishActiveActivity.startPublishActiveActivity(SelectTypeActivity.this, "", -1);
                            }
                        } else {
                            // Any data value other than 1 counts as a denial.
                            auth = false;
                            showDialog();
                        }
                    } else {
                        showToast(response.message);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    DialogUtils.dismissLoadingDialog(mLoadingDialog);
                    // Network or parse failures only show a toast and do not change auth, so the
                    // next click retries the check.
                    showToast("信息获取异常，请稍后重试");
                }
            });
        }

    }

    /**
     * Both buttons only dismiss the dialog. No other action is taken from either one.
     */
    private void showDialog() {
        final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(this);
        dialog.setTitle(R.string.dialog_publish);
        dialog.setMessage(R.string.dialog_tips);
        dialog.setOnPositiveClickListener(R.string.dialog_create, new DialogCallbacks.PositiveClickCallback() {
            @Override
            public void onPositiveClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
            @Override
            public void onNegativeClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Each handler maps a button to a type code: activity 1, topic 2, short report 3, notice 0.
     */
    public void onActivityClick(View view) {
        authority(1);
    }

    public void onTopicClick(View view) {
        authority(2);
    }

    public void onShortCutClick(View view) {
        authority(3);
    }

    public void onNoticeClick(View view) {
        authority(0);
    }

}
