/*
 * Screen that publishes a short report for a volunteer team. The user enters a title, content and
 * a forwarding abstract, and picks a cover image, content images from a grid and a team. The image
 * pickers, the preview screen and the team picker all return through `onActivityResult`, each
 * keyed by its request code. Their results replace `mSelectTitleCover`, `mSelectPathCaseListAll`
 * or `teamId`. The toolbar's publish button runs `prepareData`, which validates the input and
 * compresses the images on a background thread into a Req137033. `postReport` then sends that
 * request and, on success, notifies TeamEventDispatcher and finishes the screen.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.GridViewCaseAdapter;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTeamInfo;
import com.mimedex.hxxt.bean.req.Req137033;
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.team.activity.SelectTeamActivity;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.image.ImageCompressor;
import com.mimedex.hxxt.widget.MyGridView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布简报
 */

public class PublishShortReportActivity extends ToolBarActivity {
    /**
     * Request codes that route results in onActivityResult. The delete code belongs to the preview
     * screen, which returns the list of images still kept.
     */
    private static final int REQUEST_IMAGE_DELETE = 4;
    private static final int REQUEST_IMAGE_TITLE_IMAGE = 2;
    private static final int REQUEST_IMAGE_TEAM_DESC = 1;

    @BindView(R.id.gvTeamDesc)
    MyGridView gvTeamDesc;
    @BindView(R.id.image_title)
    ImageView  mImageTitle;
    @BindView(R.id.edit_title)
    EditText   mEditTitle;
    @BindView(R.id.edit_content)
    EditText   mEditContent;
    @BindView(R.id.text_count)
    TextView   mTextCount;
    @BindView(R.id.text_team_name)
    TextView   mTextTeamName;
    @BindView(R.id.edit_abstract)
    EditText   mEditAbstract;

    private GridViewCaseAdapter mAdapter;
    /**
     * Paths from the single-image picker. Only element 0 is shown and uploaded, and the list is
     * handed back to the picker as the current selection.
     */
    private ArrayList<String> mSelectTitleCover = new ArrayList<>();
    /**
     * Content image paths shown in the grid. Each picker or preview result replaces the whole
     * list.
     */
    private ArrayList<String> mSelectPathCaseListAll = new ArrayList<>();
    /**
     * A value of -1 means no team has been chosen, and `prepareData` refuses to publish in that
     * state.
     */
    private long teamId = -1;
    private String teamName;
    /**
     * True only when the launching intent carried a team name; it chooses which success toast is
     * shown.
     */
    private boolean isFromTeam = false;
    /**
     * Holds the "result" extra. Only `startPublishShortReportActivityForResult` sets it, which
     * makes a successful post call `setResult(RESULT_OK)`.
     */
    private String result;

    private TeamEventDispatcher watcher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_noti_brief;
    }

    @Override
    public void prepareContentView() {
        initTextWatcher();
        initGridView();
    }

    private void initGridView() {
        mAdapter = new GridViewCaseAdapter(this,true,false);
        gvTeamDesc.setAdapter(mAdapter);
        mAdapter.setmListener(new GridViewCaseAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // Opens the multi-image picker; the chosen paths come back under
                // REQUEST_IMAGE_TEAM_DESC.
                DialogUtils.selectImages(PublishShortReportActivity.this,null,null, REQUEST_IMAGE_TEAM_DESC);
            }
        });
        gvTeamDesc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that DialogUtils.isFastClick flags are ignored, so a quick double tap does
                // not open two previews.
                if(!DialogUtils.isFastClick()){
                    // The grid position is offset by one before it is passed to the preview, so
                    // the first cell is sent as 1.
                    DialogUtils.previewImages(PublishShortReportActivity.this, null, mSelectPathCaseListAll, position + 1, REQUEST_IMAGE_DELETE, true);
                }
            }
        });
    }

    @Override
    public void prepareContentData() {
        watcher = TeamEventDispatcher.getInstance();
        // The -1 default keeps the "no team" state when the extra is absent.
        teamId = getIntent().getLongExtra("id",-1);
        teamName = getIntent().getStringExtra("strings");
        result = getIntent().getStringExtra("result");
        // A non-empty team name shows it and sets isFromTeam. The deprecated starter sends no
        // name, so with it teamId can be set while no name is displayed.
        if(!TextUtils.isEmpty(teamName)) {
            mTextTeamName.setText(teamName);
            isFromTeam = true;
        }
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        final ImageView backButton = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        final TextView rightText = (TextView) toolbar.findViewById(R.id.bar_right_text);
        title.setText(R.string.publish_report);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.publish);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing starts only from this toolbar button.
                prepareData();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initTextWatcher() {
        mEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed-free raw length over 1000; for example, 35 typed
                // characters display "35/1000". The watcher does not itself block longer input.
                int length = s.length();
                mTextCount.setText(length + "/1000");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled picker leaves the earlier
        // selections and team unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_TEAM_DESC) {
                // The picker returns the full new selection, so the list is replaced rather than
                // appended to.
                mSelectPathCaseListAll = data.getStringArrayListExtra("select_result");
                mAdapter.setList(mSelectPathCaseListAll);
            } else if (requestCode == REQUEST_IMAGE_TITLE_IMAGE) {
                mSelectTitleCover = data.getStringArrayListExtra("select_result");
                // Only the first path is drawn. It is resized to the screen width by 300dp
                // converted to pixels and center-cropped.
                if (ListUtils.isNotEmpty(mSelectTitleCover)) {
                    Picasso.with(this)
                            .load(new File(mSelectTitleCover.get(0)))
                            .noFade()
                            .config(Bitmap.Config.RGB_565)
                            .placeholder(R.mipmap.icon_picture_default_square)
                            .resize(DialogUtils.getScreenWidth(this), (int) DialogUtils.dip2px(this, 300))
                            .centerCrop()
                            .into(mImageTitle);
                }
            } else if (requestCode == 17) {
                // team chosen in SelectTeamActivity
                VolunteerTeamInfo info = (VolunteerTeamInfo) data.getSerializableExtra("info");
                // A missing "info" extra keeps the previously chosen team.
                if(info != null) {
                    mTextTeamName.setText(info.name);
                    teamId = info.id;
                }
            } else if(requestCode == REQUEST_IMAGE_DELETE){
                // The preview returns the images that remain after deletions, and the grid is
                // refreshed with them.
                mSelectPathCaseListAll = data.getStringArrayListExtra("select_result");
                mAdapter.setList(mSelectPathCaseListAll);
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onImageTitleClick(View view) {
        // The current cover list is passed in so the picker can show it as selected; the result
        // comes back under REQUEST_IMAGE_TITLE_IMAGE.
        DialogUtils.selectSingleImage(this, null, mSelectTitleCover, REQUEST_IMAGE_TITLE_IMAGE);
    }

    /**
     * The checks run in a fixed order and only the first failure is shown. For example, a
     * 15-character abstract stops at the length check even if no team is set. Nothing is sent
     * until every check passes.
     */
    private void prepareData() {
        final String title = mEditTitle.getText().toString().trim();
        final String content = mEditContent.getText().toString().trim();
        final String abstractText = mEditAbstract.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            showToast("请输入标题");
        } else if (TextUtils.isEmpty(content)) {
            showToast("请输入简报内容");
        } else if (!ListUtils.isNotEmpty(mSelectTitleCover)) {
            showToast("请选择活动封面");
        } else if(TextUtils.isEmpty(abstractText)){
            showToast("请输入转发简介");
        } else if(abstractText.length() < 20){
            showToast("请最少输入20字");
        } else if (teamId == -1) {
            showToast("请选择活动所属团队");
        } else {
            // Image compression runs in doInBackground, off the UI thread. onPreExecute shows the
            // loading dialog first, and onPostExecute hands the finished request to postReport on
            // the UI thread.
            new AsyncTask<Void, Void, Req137033>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // Stored in the inherited mLoadingDialog so that both network callbacks can
                    // dismiss it.
                    mLoadingDialog = DialogUtils.showLoadingDialog(PublishShortReportActivity.this, mLoadingDialog);
                }

                @Override
                protected void onPostExecute(Req137033 param) {
                    super.onPostExecute(param);
                    postReport(param);
                }

                @Override
                protected void onProgressUpdate(Void... values) {
                    super.onProgressUpdate(values);
                }

                @Override
                protected void onCancelled(Req137033 param) {
                    super.onCancelled(param);
                }

                @Override
                protected void onCancelled() {
                    super.onCancelled();
                }

                @Override
                protected Req137033 doInBackground(Void... params) {
                    // teamId and the two image lists are read here on the background thread, at
                    // the moment the task runs.
                    final Req137033 req = new Req137033();
                    req.teamId = teamId;
                    req.content = content;
                    req.title = title;
                    req.contentType = 2;
                    req.forwardInfo = abstractText;
                    req.logoImage = ImageCompressor.compressImage(mSelectTitleCover.get(0), 640, 800, 80);

                    // Fills the numbered content image fields of the same request before it is
                    // returned.
                    compress(mSelectPathCaseListAll, req);
                    return req;
                }
            }.execute();
        }
    }

    /**
     * Maps list index i to field contentImage(i+1): index 0 goes to contentImage1 and index 8 to
     * contentImage9. Paths after the ninth are neither compressed nor sent. An empty list leaves
     * all nine fields unset.
     */
    private void compress(List<String> list, Req137033 req) {
        if (ListUtils.isNotEmpty(list)) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                String item = list.get(i);
                if (i == 0) {
                    req.contentImage1 = ImageCompressor.compressImage(item, 640, 800, 80);
                } else if (i == 1) {
                    req.contentImage2 = ImageCompressor.compressImage(item, 640, 800, 80);
                } else if (i == 2) {
                    req.contentImage3 = ImageCompressor.compressImage(item, 640, 800, 80);
                } else if (i == 3) {
                    req.contentImage4 = ImageCompressor.compressImage(item, 640, 800, 80);
                } else if (i == 4) {
                    req.contentImage5 = ImageCompressor.compressImage(item, 640, 800, 80);
                } else if (i == 5) {
                    req.contentImage6 = ImageCompressor.compressImage(item, 640, 800, 80);
                } else if (i == 6) {
                    req.contentImage7 = ImageCompressor.compressImage(item, 640, 800, 80);
                } else if (i == 7) {
                    req.contentImage8 = ImageCompressor.compressImage(item, 640, 800, 80);
                } else if (i == 8) {
                    req.contentImage9 = ImageCompressor.compressImage(item, 640, 800, 80);
                }
            }
        }
    }

    private void postReport(Req137033 data) {
        // The response is parsed as BaseResponse. Both callbacks dismiss the loading dialog before
        // doing anything else.
        HttpRequester.getInstance().request("https://service.example/app-fund/volunteer/report/addVolunteerReport", data, BaseResponse.class, new ResponseListener<BaseResponse>() {

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                showToast("发布失败");
            }

            @Override
            public void onResponse(BaseResponse response) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                // Only code "0" counts as success. Any other code shows the server's message and
                // keeps the screen open with its input, so the user can publish again.
                if ("0".equals(response.code)) {
                    if(isFromTeam) {
                        showToast(R.string.public_success);
                    } else {
                        showToast(R.string.public_success_tips);
                    }

                    // Both branches notify TeamEventDispatcher and finish. Only a for-result
                    // launch also reports RESULT_OK to the caller.
                    if("result".equals(result)) {
                        setResult(RESULT_OK);
                        watcher.publishReport();
                        finish();
                    } else {
                        watcher.publishReport();
                        finish();
                    }
                } else {
                    showToast(response.message);
                }
            }
        });
    }

    public void onTeamSelectClick(View view) {
        // Uses 17 as the request code, the same value onActivityResult matches for the team
        // picker's result.
        SelectTeamActivity.startSelectTeamActivityForResult(this, 17);
    }

    @Deprecated
    public static void startPublishShortReportActivity(final Activity activity, long id, int type) {
        Intent intent = new Intent(activity, PublishShortReportActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * Passes the team name along with its id, so the screen opens with that team already selected.
     */
    public static void startPublishShortReportActivity(final Activity activity, int type, String strings, long id) {
        Intent intent = new Intent(activity, PublishShortReportActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("strings", strings);
        activity.startActivity(intent);
    }

    /**
     * Adds the "result" marker so that a successful post sets RESULT_OK. The caller receives that
     * result under request code 9.
     */
    public static void startPublishShortReportActivityForResult(final Activity activity, int type, String strings, long id) {
        Intent intent = new Intent(activity, PublishShortReportActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("strings", strings);
        intent.putExtra("result", "result");
        activity.startActivityForResult(intent, 9);
    }
}
