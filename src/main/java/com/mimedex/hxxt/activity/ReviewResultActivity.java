/*
 * Shows one status page for an application or fundraising project by placing a single fragment,
 * tagged "first", in fragment_container. The fragment is chosen from the intent's status code or,
 * in progress mode (viewResult 1002), from the projectStatus returned by a progress request. The
 * toolbar's right-hand text opens AppRecordActivity. When that returns a different status, the
 * fragment is swapped for the new one. prepareContentData uses right, which onCreateCustomToolBar
 * sets, so the toolbar has to be built first.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res134105;
import com.mimedex.hxxt.fragment.PassAllFragment;
import com.mimedex.hxxt.fragment.QualificationCheckingFragment;
import com.mimedex.hxxt.fragment.QualificationPassFragment;
import com.mimedex.hxxt.fragment.QualificationStopFragment;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ReviewResultActivity extends ToolBarActivity {

    @BindView(R.id.fragment_container)
    LinearLayout container;
    public static final int RESULT_ZIZHI = 1000;//跳转到这个界面为看状态,然后根据状态看数据
    public static final int RESULT_CHUFANG = 1001;//跳转进来是出方考核
    public static final int RESULT_CHOUKUAN = 1002;//跳转筹款进度
    /**
     * Intent key for the mode: RESULT_ZIZHI, RESULT_CHUFANG or RESULT_CHOUKUAN.
     */
    public static final String TRANS_RESULT = "viewResult";

    /**
     * The toolbar's right-hand text; it opens the record screen and is shown or hidden per mode.
     */
    private TextView right;
    public int result;
    /**
     * From the "appId" extra; passed to fragments and to AppRecordActivity.
     */
    private long applicationId;
    private long projectId;
    /**
     * Stays 0 until getHttpType reads it from the "appId" extra, which happens only in progress
     * mode.
     */
    private long fundRaiseProjectId;
    /**
     * Request code for the record screen; its result can change the shown status.
     */
    public static final int RESULT_REFRESH = 1111;
    @Override
    public void prepareContentView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_review;
    }

    /**
     * Status currently on screen; 0 means none, and onActivityResult compares against it to skip
     * redundant swaps.
     */
    private int status;

    @Override
    public void onResume() {
        super.onResume();
        // Reports this page's resume and pause to the Umeng analytics agent, so the two calls stay
        // paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void prepareContentData() {
        // Every extra defaults to 0 (or null for tips) when absent.
        applicationId = getIntent().getLongExtra("appId", 0);
        projectId = getIntent().getLongExtra("project_id", 0);
        result = getIntent().getIntExtra(TRANS_RESULT, 0);
        status = getIntent().getIntExtra("status", 0);
        String tips = getIntent().getStringExtra("tips");
        // A status of 0 shows no intent-driven fragment.
        if (status != 0)
            showStatus(status, tips);
        // Modes 1000 and 1001 show the right-hand button. In mode 1002 it is hidden and the page
        // waits on the progress request; setReviewResult(null) there changes nothing.
        if (result == 1000) {
            right.setVisibility(View.VISIBLE);
        } else if (result == 1001) {
            right.setVisibility(View.VISIBLE);
        } else if (result == 1002) {
            right.setVisibility(View.GONE);
            getHttpType();
            setReviewResult(null);
        }
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView textView = (TextView) toolbar.findViewById(R.id.text_title);
        textView.setText(R.string.on_line);

        right = (TextView) toolbar.findViewById(R.id.bar_right_text);
        right.setText(R.string.next_step_schedule);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record screen returns under RESULT_REFRESH, which onActivityResult checks.
                Intent intent = new Intent(ReviewResultActivity.this, AppRecordActivity.class);
                intent.putExtra("appId", applicationId);
                ReviewResultActivity.this.startActivityForResult(intent, RESULT_REFRESH);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void showStatus(int status, String tips) {
        // Pairs of codes share a page: 1 and 2 checking, 3 and 8 refused, 4 and 9 resubmit, 6 and
        // 7 prescription checking, and 5, 10 and 11 passed. Any other code leaves the container as
        // it is.
        switch (status) {
            case 1://资质审核中
            case 2:
                showZiZhiSubmitSuccess(status, tips);
                break;
            case 3://资质审核不通过
            case 8:
                showRefused(status, tips);
                break;
            case 4://信息重填
            case 9:
                showReSubmit(status, tips);
                break;
            case 6: //出方审核中
            case 7:
                showChuFangSubmitSuccess(status, tips);
                break;
            case 10://出方审核通过
            case 5:
            case 11:
                showPass(status, tips);
                break;

        }
    }

    /**
     * Always tags the fragment with viewResult 1000, whichever of status 1 or 2 led here.
     */
    public void showZiZhiSubmitSuccess(int status, String tip) {
        QualificationCheckingFragment qualificationCheckingFragment = new QualificationCheckingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tips", tip);
        bundle.putInt("viewResult", 1000);
        bundle.putInt("status", status);
        qualificationCheckingFragment.setArguments(bundle);
        // Adds when no "first" fragment exists yet, otherwise replaces it, so the container holds
        // one page.
        if (checkFragment()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, qualificationCheckingFragment, "first").commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, qualificationCheckingFragment, "first").commit();
        }
    }

    /**
     * Same fragment as the qualification case but tagged 1001, for statuses 6 and 7.
     */
    private void showChuFangSubmitSuccess(int status, String tip) {
        QualificationCheckingFragment qualificationCheckingFragment = new QualificationCheckingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tips", tip);
        bundle.putInt("viewResult", 1001);
        bundle.putInt("status", status);
        qualificationCheckingFragment.setArguments(bundle);
        if (checkFragment()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, qualificationCheckingFragment, "first").commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, qualificationCheckingFragment, "first").commit();
        }
    }

    /**
     * Status 3 maps to viewResult 1000 and status 8 to 1001. The ids are passed too, so the
     * fragment has them for its own follow-up.
     */
    private void showRefused(int status, String tip) {
        QualificationStopFragment qualificationStopFragment = new QualificationStopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tips", tip);
        if (status == 3)
            bundle.putInt("viewResult", 1000);
        else if (status == 8)
            bundle.putInt("viewResult", 1001);
        bundle.putInt("status", status);
        bundle.putLong("project_id", projectId);
        bundle.putLong("appId", applicationId);
        qualificationStopFragment.setArguments(bundle);
        if (checkFragment()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, qualificationStopFragment, "first").commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, qualificationStopFragment, "first").commit();
        }
    }

    /**
     * Reuses the checking fragment for resubmission: status 4 gives viewResult 1000, status 9
     * gives 1001.
     */
    private void showReSubmit(int status, String tip) {
        QualificationCheckingFragment qualificationCheckingFragment = new QualificationCheckingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tips", tip);
        if (status == 4)
            bundle.putInt("viewResult", 1000);
        else if (status == 9)
            bundle.putInt("viewResult", 1001);
        bundle.putInt("status", status);
        qualificationCheckingFragment.setArguments(bundle);
        if (checkFragment()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, qualificationCheckingFragment, "first").commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, qualificationCheckingFragment, "first").commit();
        }
    }

    /**
     * Status 5 gives viewResult 1000, statuses 10 and 11 give 1001; the ids are forwarded as for
     * the refused page.
     */
    private void showPass(int status, String tip) {
        QualificationPassFragment qualificationPassFragment = new QualificationPassFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tips", tip);
        if (status == 5)
            bundle.putInt("viewResult", 1000);
        else if (status == 10 || status == 11)
            bundle.putInt("viewResult", 1001);
        bundle.putInt("status", status);
        bundle.putLong("project_id", projectId);
        bundle.putLong("appId", applicationId);
        qualificationPassFragment.setArguments(bundle);
        if (checkFragment()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, qualificationPassFragment, "first").commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, qualificationPassFragment, "first").commit();
        }
    }

    /**
     * True when no fragment tagged "first" is present, which tells callers to add rather than
     * replace.
     */
    private boolean checkFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("first");
        return fragment == null;
    }

    public void setReviewResult(Res134105.ResData data) {
        Bundle bundle = new Bundle();
        if (data != null) {
            // Progress codes 10 and 30 show the stop page with froming 1, 20 and 25 the checking
            // page with viewResult 1002, 40 the stop page with froming 2 plus proofContent as
            // noPassContent, and 50 the completed page; other codes change nothing.
            switch (data.projectStatus) {
                case 10:
                case 30:
                    QualificationStopFragment qualificationStopFragment = new QualificationStopFragment();
                    bundle.putInt("froming", 1);
                    bundle.putLong("fundRaiseProjectId", fundRaiseProjectId);
                    bundle.putString("projectContent", data.projectContent);
                    qualificationStopFragment.setArguments(bundle);
                    // These branches always replace, so a repeat call swaps out any fragment
                    // already in the container instead of stacking a second "first" fragment.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, qualificationStopFragment, "first").commit();
                    break;
                case 20:
                case 25:
                    QualificationCheckingFragment qualificationCheckingFragment = new QualificationCheckingFragment();
                    bundle.putString("projectContent", data.projectContent);
                    bundle.putInt("viewResult", 1002);
                    bundle.putLong("fundRaiseProjectId", fundRaiseProjectId);
                    qualificationCheckingFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, qualificationCheckingFragment, "first").commit();
                    break;
                case 40:
                    QualificationStopFragment qualificationStopFragment40 = new QualificationStopFragment();
                    bundle.putInt("froming", 2);
                    bundle.putLong("fundRaiseProjectId", fundRaiseProjectId);
                    bundle.putString("projectContent",  data.projectContent);
                    bundle.putString("noPassContent",  data.proofContent);
                    qualificationStopFragment40.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, qualificationStopFragment40, "first").commit();

                    break;
                case 50:

                    PassAllFragment passAllFragment = new PassAllFragment();
                    bundle.putLong("fundRaiseProjectId", fundRaiseProjectId);
                    bundle.putString("projectContent", data.projectContent);
                    passAllFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, passAllFragment, "first").commit();
                    break;
                default:

            }
        }

    }

    /**
     * When offline it only toasts and sends no request. Otherwise it shows the loading dialog,
     * reads fundRaiseProjectId from the "appId" extra and fetches progress.
     */
    public void getHttpType() {
        if (!DialogUtils.isNetworkAvailable(this)) {
            DialogUtils.showToast(this, R.string.net_status_error);
        } else {
            mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
            Map<String, String> params = new HashMap<>();
            fundRaiseProjectId = getIntent().getLongExtra("appId", 0);
            // Sent as a decimal string, so an id of 42 becomes "42".
            params.put("fundRaiseProjectId", fundRaiseProjectId + "");
            HttpRequester.with(this).get("https://api.charity.example/app-fund/home/project/getRaiseProgress", Res134105.class, params, new ResponseListener() {

                @Override
                public void onResponse(Object response) {
                    handleResponse((Res134105) response);
                }

                public void handleResponse(Res134105 res) {
                    DialogUtils.dismissDialog(mLoadingDialog);
                    // A code of "0" with data renders the page; "0" without data only closes the
                    // dialog; any other code toasts the server message.
                    if (res.getCode().equals("0")) {
                        if (res.data != null) {
                            setReviewResult(res.data);
                        }
                    } else {
                        showToast(res.getMessage());
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors close the dialog and toast the error's message.
                    DialogUtils.dismissDialog(mLoadingDialog);
                    showToast(error.getMessage());
                }
            });
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the record screen is handled.
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_REFRESH) {
                String tips = data.getStringExtra("tips");
                int status = data.getIntExtra("status", -1);
                // -1 means the status extra was absent. A returned status equal to the current one
                // is ignored; current 1 and returned 3, for example, switches to the refused page.
                if (status != -1 && status != this.status) {
                    this.status = status;
                    showStatus(this.status, tips);
                }
            }
        }
    }
}
