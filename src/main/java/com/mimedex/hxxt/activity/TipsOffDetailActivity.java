/*
 * Collects a report, made of a required text description and an optional picture, and posts it
 * with ids taken from the launching intent. startTipsOffDetailActivity packs teamId, subject,
 * objectId, type and title as extras, and prepareContentView reads back all of them except title,
 * defaulting each to 0. Tapping the image opens a picker, and the path it returns is kept in
 * mSelectTitleCover and previewed. The toolbar's submit text calls postTipsOff, which validates
 * the text, attaches the compressed first image and closes the screen when the server returns code
 * "0".
 */
package com.mimedex.hxxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.mimedex.hxxt.bean.req.Req137021;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.image.ImageCompressor;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * 举报详情
 *
 */
public class TipsOffDetailActivity extends ToolBarActivity {
    /**
     * onActivityResult matches this request code to recognize the picker's result.
     */
    private static final int REQUEST_IMAGE_TITLE_IMAGE = 2;

    private int subject;
    private long objectId;
    private long teamId;
    private String title;
    /**
     * Starts as an empty list and is replaced by the picker's result. It is also handed back to
     * the picker as the current selection.
     */
    private ArrayList<String> mSelectTitleCover = new ArrayList<>();
    @BindView(R.id.image)
    ImageView mImageView;
    @BindView(R.id.edit_content)
    EditText mEditContent;
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tips_off_detail;
    }

    @Override
    public void prepareContentView() {
        teamId = getIntent().getLongExtra("teamId", 0);
        subject = getIntent().getIntExtra("subject", 0);
        objectId = getIntent().getLongExtra("objectId", 0);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void prepareContentData() {

    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // The bar's layout is inflated into the toolbar after the base setup. The right-hand text
        // is turned into the submit button below.
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView btnBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView tv_title = (TextView) toolbar.findViewById(R.id.text_title);
        TextView tvRight = (TextView) toolbar.findViewById(R.id.bar_right_text);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
        tv_title.setText(R.string.tips_off);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postTipsOff();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves the earlier selection and preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE_TITLE_IMAGE:
                    // The whole list is replaced, and only its first path is previewed and sent.
                    mSelectTitleCover = data.getStringArrayListExtra("select_result");
                    if (ListUtils.isNotEmpty(mSelectTitleCover)) {
                        // RGB_565 decodes the preview at two bytes per pixel. The placeholder
                        // shows until the file loads.
                        Picasso.with(this).load(new File(mSelectTitleCover.get(0)))
                                .noFade().config(Bitmap.Config.RGB_565).placeholder(R.mipmap.icon_picture_default_square)
                                .into(mImageView);
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void postTipsOff() {
        // The input is trimmed, so text made only of spaces counts as empty and shows the prompt
        // toast.
        String input = mEditContent.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            showToast("请输入描述内容");
        } else {
            mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
            Req137021 req137021 = new Req137021();
            req137021.detail = input;
            if (ListUtils.isNotEmpty(mSelectTitleCover)) {
                // Only the first selected image is compressed and attached. With no selection,
                // detailImage is left unset.
                req137021.detailImage = ImageCompressor.compress(mSelectTitleCover.get(0), 640, 800, 80);
            }
            // Subject values 2 and 3 are swapped before sending, and all other values pass
            // unchanged. The field keeps the given value, so a retry sends the same subject.
            req137021.subject = subject;
            if (subject == 2) {
                req137021.subject = 3;
            } else if (subject == 3) {
                req137021.subject = 2;
            }
            // The ids are sent as received, which means 0 for any extra the intent did not carry.
            req137021.objectId = objectId;
            req137021.type = type;
            req137021.teamId = teamId;
            HttpRequester.with(this).requestWithBody("https://server.example/app-fund/volunteer/team/board/addTeamComplain", req137021, BaseResponse.class, new ResponseListener() {
                @Override
                public void onResponse(Object o) {
                    handleResponse((BaseResponse) o);
                }

                public void handleResponse(BaseResponse res) {
                    DialogUtils.dismiss(mLoadingDialog);
                    if ("0".equals(res.code)) {
                        showToast("提交成功");
                        // The screen closes only on success. On other codes the toast shows the
                        // server message and the input stays for another try.
                        finish();
                    } else {
                        showToast(res.message);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error the screen stays open with the description and image
                    // kept, so the user can submit again.
                    showToast("提交失败，请稍后重试");
                    DialogUtils.dismiss(mLoadingDialog);
                }
            });
        }
    }

    /**
     * 启动Activity
     */
    public static void startTipsOffDetailActivity(Activity mActivity, long teamId, int subject, long objectId, int type, String title) {
        // The extra keys here must match the keys prepareContentView reads.
        Intent intent = new Intent(mActivity, TipsOffDetailActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("title", title);
        intent.putExtra("subject", subject);
        intent.putExtra("objectId", objectId);
        intent.putExtra("type", type);
        mActivity.startActivity(intent);
    }

    public void onImageClick(View view) {
        // The current selection and the request code are passed to the picker, and
        // onActivityResult matches that same code.
        DialogUtils.openImageSelector(this, null, mSelectTitleCover, REQUEST_IMAGE_TITLE_IMAGE);
    }
}
