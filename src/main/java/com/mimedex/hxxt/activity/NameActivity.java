/*
 * Edits the user's nickname: the incoming name fills the field, and the toolbar's save text checks
 * the trimmed input. Only a valid name is sent to the server. On a "0" reply the sent name goes
 * back to the caller and the screen closes. Any other reply, or a network error, keeps the screen
 * open with a toast so the user can try again.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req130011;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;

/**
 * 修改昵称: the current name comes in the "person_name" extra; the saved name goes back in the same
 * extra with RESULT_OK.
 */
public class NameActivity extends ToolBarActivity {
    /**
     * The longest nickname accepted.
     */
    private static final int MAX_LENGTH = 20;

    private EditText mEditName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_name;
    }

    @Override
    public void prepareContentView() {
        mEditName = (EditText) findViewById(R.id.edit_name);
    }

    @Override
    public void prepareContentData() {
        String name = getIntent().getStringExtra("person_name");
        if (!TextUtils.isEmpty(name)) {
            mEditName.setText(name);
            // Puts the cursor after the filled-in text, so typing adds to the end of it.
            mEditName.setSelection(mEditName.getText().length());
        }
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView ivBarBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView textTitle = (TextView) toolbar.findViewById(R.id.text_title);
        textTitle.setText("修改昵称");
        ivBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textSubmit = (TextView) toolbar.findViewById(R.id.bar_right_text);
        textSubmit.setVisibility(View.VISIBLE);
        textSubmit.setText("保存");
        textSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means that input of only spaces counts as empty.
                String name = mEditName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入昵称");
                } else if (name.length() > MAX_LENGTH) {
                    showToast("昵称不能超过" + MAX_LENGTH + "个字");
                } else {
                    httpModifyName(name);
                }
            }
        });
    }

    /**
     * name is final because the callback returns this exact value, not whatever the field holds
     * when the reply arrives.
     */
    private void httpModifyName(final String name) {
        if (!DialogUtils.isNetworkAvailable(this)) {
            // When offline, no dialog is shown and the screen stays open.
            DialogUtils.showToast(this, R.string.net_status_error);
            return;
        }
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        Req130011 req130011 = new Req130011();
        req130011.setFullName(name);
        HttpRequester.getInstance(this).request(AppConfig.UPDATE_NAME_URL, req130011, BaseResponse.class, new ResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                DialogUtils.dismissDialog(mLoadingDialog);
                if ("0".equals(response.code)) {
                    showToast("修改昵称成功");
                    Intent intent = new Intent();
                    intent.putExtra("person_name", name);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // An empty server message falls back to the fixed failure text.
                    showToast(TextUtils.isEmpty(response.message) ? "修改昵称失败" : response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissDialog(mLoadingDialog);
                showToast("修改昵称失败");
            }
        });
    }
}
