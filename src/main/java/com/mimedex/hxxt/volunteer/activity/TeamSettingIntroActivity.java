/*
 * Lets the user edit a team's text introduction, attach description images, and submit both. The
 * grid adapter's add button opens an image selector. The selection comes back through
 * onActivityResult under REQUEST_IMAGE_TEAM_DESC and replaces both the path list and the adapter's
 * contents. The toolbar's right-hand text calls publishIntro, which requires non-empty trimmed
 * text, compresses up to nine selected images into numbered request fields, and posts them. A "0"
 * response code broadcasts the team id through TeamEventDispatcher and closes the screen.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.GridViewCaseAdapter;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req137009;
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.image.ImageCompressor;
import com.mimedex.hxxt.widget.MyGridView;

import java.util.ArrayList;

public class TeamSettingIntroActivity extends ToolBarActivity {

    @BindView(R.id.edit_intro) EditText mEditIntro;
    @BindView(R.id.gvTeamDesc) MyGridView gvTeamDesc;
    /**
     * Team id from the "id" intent extra, or -1 if the extra is absent. It is sent unchanged as
     * the request id.
     */
    private long id;
    private long teamId;
    private TeamEventDispatcher watcher;
    private static final int REQUEST_IMAGE_TEAM_DESC = 0x01;//团队详情图片
    private static final int REQUEST_IMAGE_TITLE_IMAGE = 0x02;
    private ArrayList<String> mSelectTitleCover = new ArrayList<>();
    /**
     * Paths of the selected description images. Each selection result replaces this list as a
     * whole, and a path's position in it decides which numbered request image field it fills.
     */
    private ArrayList<String> mSelectPathCaseListAll = new ArrayList<>();
    private GridViewCaseAdapter mAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_team_setting_intro;
    }

    @Override
    public void prepareContentView() {
        initGridView();
    }

    @Override
    public void prepareContentData() {
        id = getIntent().getLongExtra("id", -1);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView ivBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.text_title);
        TextView tvRight = (TextView) toolbar.findViewById(R.id.bar_right_text);
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.team_setting_intro);
        tvRight.setText(R.string.team_news_setting_complete);
        // The right-hand toolbar text serves as the submit button.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publishIntro();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * 初始化九宫格图片选择
     */
    private void initGridView() {
        mAdapter = new GridViewCaseAdapter(TeamSettingIntroActivity.this, true,  false);
        gvTeamDesc.setAdapter(mAdapter);
        mAdapter.setmListener(new GridViewCaseAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                com.mimedex.hxxt.util.DialogUtils.selectImages(TeamSettingIntroActivity.this, null, null,  REQUEST_IMAGE_TEAM_DESC);
            }
        });
        // The same request code goes to the preview, so a result returned from the preview is
        // handled like a new selection in onActivityResult.
        gvTeamDesc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The preview opens only when isFastClick returns false. It receives a 1-based
                // index, so tapping the first cell (position 0) passes 1.
                if (!com.mimedex.hxxt.util.DialogUtils.isFastClick() ) {
                    com.mimedex.hxxt.util.DialogUtils.previewImages(TeamSettingIntroActivity.this, null,
                            mSelectPathCaseListAll, position + 1,  REQUEST_IMAGE_TEAM_DESC, true);
                }
            }
        });
    }

    private void publishIntro() {
        // Trimming first means text made only of whitespace counts as empty and is rejected before
        // any dialog or request.
        String intro = mEditIntro.getText().toString().trim();
        if (TextUtils.isEmpty(intro)) {
            showToast("请输入简介");
            return;
        }
        // The dialog shown here is dismissed in both the success and the error callback, so it
        // does not stay on screen after the request ends.
        mLoadingDialog = com.mimedex.hxxt.util.DialogUtils.showLoadingDialog(this, mLoadingDialog);
        final Req137009 request = new Req137009();
        request.id = id;
        request.description = intro;
        if (ListUtils.isNotEmpty(mSelectPathCaseListAll)) {
            int size = mSelectPathCaseListAll.size();
            // Index i fills descriptionImage(i+1). For example, three paths fill fields 1 to 3 and
            // leave 4 to 9 unset, and any path after the ninth matches no branch and is dropped.
            // Every image is compressed with the same arguments, on the calling thread, before the
            // request is sent.
            for (int i = 0; i < size; i++) {
                //第N张图
                String string = mSelectPathCaseListAll.get(i);
                if (i == 0) {
                    request.descriptionImage1 = ImageCompressor.compressImage(string, 640, 800, 80);
                } else if (i == 1) {
                    request.descriptionImage2 = ImageCompressor.compressImage(string, 640, 800, 80);
                } else if (i == 2) {
                    request.descriptionImage3 = ImageCompressor.compressImage(string, 640, 800, 80);
                } else if (i == 3) {
                    request.descriptionImage4 = ImageCompressor.compressImage(string, 640, 800, 80);
                } else if (i == 4) {
                    request.descriptionImage5 = ImageCompressor.compressImage(string, 640, 800, 80);
                } else if (i == 5) {
                    request.descriptionImage6 = ImageCompressor.compressImage(string, 640, 800, 80);
                } else if (i == 6) {
                    request.descriptionImage7 = ImageCompressor.compressImage(string, 640, 800, 80);
                } else if (i == 7) {
                    request.descriptionImage8 = ImageCompressor.compressImage(string, 640, 800, 80);
                } else if (i == 8) {
                    request.descriptionImage9 = ImageCompressor.compressImage(string, 640, 800, 80);
                }
            }

        }

        HttpRequester.getInstance(this).sendRequest("https://api.example/app-fund/volunteer/team/updateVolunteerTeamIntro", request, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseResponse) response);
            }

            public void handleResponse(BaseResponse response) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                // Calling equals on the constant avoids a NullPointerException when code is null;
                // anything other than "0" shows the server's message and keeps the screen open.
                if ("0".equals(response.code)) {
                    showToast("发布成功");
                    // The final request captured from the enclosing method supplies the id that
                    // other listeners are told about.
                    TeamEventDispatcher.getInstance().broadcastIntro(request.id);
                    finish();
                } else {
                    showToast(response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                showToast("发布失败，请稍后重试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored entirely, and in that case the superclass
        // handler is not called either.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE_TEAM_DESC://团队详情
                    // On a successful result the returned extra is read directly, and the adapter
                    // is then given this same list instance.
                    mSelectPathCaseListAll = data.getStringArrayListExtra("select_result");
                    mAdapter.setList(mSelectPathCaseListAll);
                    break;
                default:
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
