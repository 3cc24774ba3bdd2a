/*
 * Collects a confirmation for one fundraising project (relation, name and reason) and posts it to
 * the server. prepareContentView reads the project id from the launching intent and keeps a live
 * character count under the reason box. onSelectRelative fills the relation field from a picker
 * and records a 1-based id in currentSelected. onProveClick runs checkInfo and only then
 * doProveToNet, which copies the fields, the stored id and the project id into the request. A
 * successful reply closes the screen; anything else only closes the loading dialog and leaves the
 * form as typed.
 */
package com.mimedex.hxxt.activity;

import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req134703;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.datepicker.widget.OptionsPickerView;

import java.util.ArrayList;
import java.util.Arrays;

public class ProveActivity extends ToolBarActivity {
    public static final int REQ_PROVE_CODE = 1;

    @BindView(R.id.edit_reason)
    EditText mEditReason;
    @BindView(R.id.editRelative)
    EditText mEditRelative;
    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.text_length)
    TextView mTextLength;
    private Dialog loadingDialog;

    /**
     * Picker labels in display order; a label's position plus one is the relation id sent to the
     * server, so reordering them changes what gets submitted.
     */
    private String[] relatives = {"本人", "父母、儿女、兄弟", "配偶", "朋友", "医生", "志愿者", "其他"};

    /**
     * 1-based relation id sent as relationTypeId; it starts at 1, the id of the first label, and
     * is replaced on each picker selection.
     */
    private int currentSelected = 1;
    private long projectId;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backBtn = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleView = (TextView) toolbar.findViewById(R.id.text_title);
        titleView.setText(R.string.want_prove);
        TextView rightBtn = (TextView) toolbar.findViewById(R.id.bar_right_text);
        //返回
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prove;
    }

    @Override
    public void prepareContentView() {
        projectId = getIntent().getLongExtra("project_id", 36);
        mEditReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so the counter shows the current
                // length; for a 42-character reason the format string receives 42.
                mTextLength.setText(String.format(getString(R.string.report_reason_format), s.length()));
            }
        });
    }

    @Override
    public void prepareContentData() {

    }

    @OnClick({R.id.editRelative, R.id.tvSelectRelative})
    public void onSelectRelative() {
        OptionsPickerView options = new OptionsPickerView(this);
        options.setPicker(new ArrayList<String>(Arrays.asList(relatives)));
        options.setTitle("");
        options.setCyclic(false);
        options.show();
        DialogUtils.hideKeyboard(this, mTextLength);
        options.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            // listener returns 3 values.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                LogUtils.d("options1==" + options1);
                // Only the first picker column is used. Picking index 2, the third label, stores 3
                // and shows relatives[2] in the relation field.
                currentSelected = options1 + 1;
                mEditRelative.setText(relatives[options1]);
            }
        });
    }

    /**
     * Nothing is sent unless checkInfo passes, so an incomplete form makes no network call.
     */
    public void onProveClick(View v) {
        if (checkInfo()) {
            doProveToNet();
        }
    }

    /**
     * Checks relation, then name, then reason, and shows a toast only for the first empty one;
     * returns true only when all three have text. Whitespace-only input counts as filled, since
     * only emptiness is tested.
     */
    private boolean checkInfo() {
        if (TextUtils.isEmpty(mEditRelative.getText().toString())) {
            DialogUtils.showToast(this, getString(R.string.no_relative));
        } else if (TextUtils.isEmpty(mEditName.getText().toString())) {
            DialogUtils.showToast(this, getString(R.string.no_name_tip));
        } else if (TextUtils.isEmpty(mEditReason.getText().toString())) {
            DialogUtils.showToast(this, getString(R.string.no_reason_prove_tip));
        } else {
            return true;
        }
        return false;
    }

    private void doProveToNet() {
        // Shown before the request and dismissed in both callbacks, so either outcome clears it.
        loadingDialog = DialogUtils.showLoadingDialog(this, null);
        Req134703 req = new Req134703();
        req.fundRaiseProjectId = projectId;
        LogUtils.d("projectId==" + projectId);
        req.confirmContent = mEditReason.getText().toString();
        req.userName = mEditName.getText().toString();
        req.relationTypeId = currentSelected;
        HttpRequester.with(this).request("https://server.example/app-fund/confirmation/addProjectConfirmation", req, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                onProveResponse((BaseResponse) response);
            }


            private void onProveResponse(BaseResponse response) {
                DialogUtils.dismissDialog(loadingDialog);
                // Success is the string code "0"; any other code is only logged, so the screen
                // stays open and the user sees no message.
                if ("0".equals(response.code)) {
                    DialogUtils.showToast(ProveActivity.this, getString(R.string.upload_success));
                    finish();
                } else {
                    LogUtils.d("code==" + response.code + "message==" + response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure just closes the dialog, leaving the form for another attempt.
                DialogUtils.dismissDialog(loadingDialog);
            }
        });
    }
}
