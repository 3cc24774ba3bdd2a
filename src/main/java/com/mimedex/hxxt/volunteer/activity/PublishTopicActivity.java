/*
 * Screen for writing a topic or a notice for a team. The user types text, picks up to nine images
 * through a grid, and keeps or changes the team; the publish button then sends everything in one
 * POST. The intent supplies the team id, team name, type and an optional "result" marker.
 * onCreateCustomToolBar reads the type, which later chooses both the title and the endpoint.
 * prepareData checks the input and compresses the images into the request, and postData sends it;
 * on success the activity notifies TeamEventDispatcher listeners, sets a result if it was started
 * for one, and finishes.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.mimedex.hxxt.bean.req.Req137029;
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.team.activity.SelectTeamActivity;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.image.ImageCompressor;
import com.mimedex.hxxt.widget.MyGridView;

import java.util.ArrayList;

/**
 * 发布话题、通知
 *
 */

public class PublishTopicActivity extends ToolBarActivity {

    @BindView(R.id.gvTeamDesc)
    MyGridView gvTeamDesc;

    /**
     * Grid adapter showing the selected image paths; onActivityResult replaces its whole list with
     * each picker result.
     */
    private GridViewCaseAdapter mAdapter;

    /**
     * 标题封面
     */
    private ArrayList<String> mSelectTitleCover = new ArrayList<>();

    /**
     * 案例集合
     */
    private ArrayList<String> mSelectPathCaseListAll = new ArrayList<>();

    /**
     * Request codes for the image picker. REQUEST_IMAGE_TEAM_DESC comes from the grid's add cell
     * and REQUEST_IMAGE_DELETE from tapping an existing item; onActivityResult handles both
     * results the same way.
     */
    private static final int REQUEST_IMAGE_TEAM_DESC = 0x01;
    private static final int REQUEST_IMAGE_TITLE_IMAGE = 0x02;
    private static final int REQUEST_IMAGE_DELETE = 0x04;

    /**
     * 团队id
     */
    private long teamId = -1;

    /**
     * 发布类型
     */
    private int type;
    @BindView(R.id.edit_content)
    EditText mEditContent;
    @BindView(R.id.text_count)
    TextView mTextCount;
    /**
     * Shared dispatcher that gets publishTopic or publishNotice after a successful post, so other
     * screens listening to it can react.
     */
    private TeamEventDispatcher watcher;

    @BindView(R.id.text_team_name)
    TextView mTextTeamName;
    private String teamName;
    /**
     * Set only when a non-empty team name came in the intent; it changes nothing but which success
     * toast is shown.
     */
    private boolean isFromTeam = false;
    /**
     * Equals "result" only when the screen was started through startPublishTopicActivityForResult;
     * then a result code is set before finishing.
     */
    private String result;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_topic;
    }

    @Override
    public void prepareContentView() {
        watcher=TeamEventDispatcher.getInstance();
        // Stays -1 when the caller passed no id; prepareData refuses to publish until a team is
        // picked through onTeamSelectClick.
        teamId = getIntent().getLongExtra("id", -1);
        teamName = getIntent().getStringExtra("strings");
        result = getIntent().getStringExtra("result");
        if (!TextUtils.isEmpty(teamName)){
            mTextTeamName.setText(teamName);
            isFromTeam=true;
        }
    }

    @Override
    public void prepareContentData() {
        initTextWatcher();
        initGridView();
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // type is read here, not in prepareContentView. 0 selects the notice title, 2 later
        // selects the topic endpoint, and any other value posts a notification.
        type = getIntent().getIntExtra("type", -1);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView mImageBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView mTextTile = (TextView) toolbar.findViewById(R.id.text_title);
        TextView mTextSubmit = (TextView) toolbar.findViewById(R.id.bar_right_text);
        if (type == 0) {
            mTextTile.setText(R.string.publish_notice);
        } else {
            mTextTile.setText(R.string.publish_topic);
        }
        mTextSubmit.setVisibility(View.VISIBLE);
        mTextSubmit.setText(R.string.publish);
        mTextSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that DialogUtils reports as a fast double click are dropped, so a quick
                // double tap sends one request.
                if (!DialogUtils.isFastDoubleClick()) {
                    prepareData();
                }
            }
        });
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                int length = s.length();
                // Shows the live length against 500; for example, 12 characters reads "12/500".
                // Nothing here stops input past 500.
                mTextCount.setText(length+"/500");
            }
        });
    }

    private void initGridView() {
        mAdapter = new GridViewCaseAdapter(this, true, false);
        gvTeamDesc.setAdapter(mAdapter);
        mAdapter.setmListener(new GridViewCaseAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // Opens the image picker under REQUEST_IMAGE_TEAM_DESC; onActivityResult takes the
                // whole returned list.
                DialogUtils.openImagePicker(PublishTopicActivity.this, null, null, REQUEST_IMAGE_TEAM_DESC);
            }
        });
        gvTeamDesc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reopens the picker with the current paths and the tapped position plus one under
                // REQUEST_IMAGE_DELETE; for example, the first image passes 1.
                if (!DialogUtils.isFastDoubleClick())
                    DialogUtils.openImagePicker(PublishTopicActivity.this, null, mSelectPathCaseListAll, position + 1, REQUEST_IMAGE_DELETE, true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored entirely, and the superclass call is skipped
        // for them too.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_TEAM_DESC) {// 团队风采
                // The picker returns the full selection, so the list is replaced rather than
                // appended to.
                mSelectPathCaseListAll = data.getStringArrayListExtra("select_result");
                mAdapter.setList(mSelectPathCaseListAll);
            } else if (requestCode == 17){
                VolunteerTeamInfo info = (VolunteerTeamInfo) data.getSerializableExtra("info");
                if (info!=null){
                    mTextTeamName.setText(info.name);
                    teamId = info.id;
                }
            } else if (requestCode == REQUEST_IMAGE_DELETE) {// 案例展示
                mSelectPathCaseListAll = data.getStringArrayListExtra("select_result");
                mAdapter.setList(mSelectPathCaseListAll);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void prepareData() {
        // The checks run in order: the trimmed text must be non-empty, then a team must be set.
        // Each failure shows a toast and sends nothing.
        String content = mEditContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            showToast("请输入内容");
            return;
        }
        if (teamId == -1) {
            showToast("请选择活动所属团队");
            return;
        }
        Req137029 req = new Req137029();
        req.content=content;
        // The loading dialog opens before image compression, so it covers both compression and the
        // network call; only postData's callbacks dismiss it.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        if (ListUtils.isNotEmpty(mSelectPathCaseListAll)) {
            // Paths map by position to contentImage1 through contentImage9, each compressed with
            // the same fixed arguments. With three paths only the first three fields are set, and
            // any path past the ninth is skipped.
            for (int i = 0, length = mSelectPathCaseListAll.size(); i < length; i++) {

                String s = mSelectPathCaseListAll.get(i);
                if (i == 0) {
                    req.contentImage1= ImageCompressor.compress(s,640,800,80);
                } else if (i == 1) {
                    req.contentImage2= ImageCompressor.compress(s,640,800,80);
                } else if (i == 2) {
                    req.contentImage3= ImageCompressor.compress(s,640,800,80);
                } else if (i == 3) {
                    req.contentImage4= ImageCompressor.compress(s,640,800,80);
                } else if (i == 4) {
                    req.contentImage5= ImageCompressor.compress(s,640,800,80);
                } else if (i == 5) {
                    req.contentImage6= ImageCompressor.compress(s,640,800,80);
                } else if (i == 6) {
                    req.contentImage7= ImageCompressor.compress(s,640,800,80);
                } else if (i == 7) {
                    req.contentImage8= ImageCompressor.compress(s,640,800,80);
                } else if (i == 8) {
                    req.contentImage9= ImageCompressor.compress(s,640,800,80);
                }
            }
        }
        postData(req);

    }

    private void postData(Req137029 req) {
        String url=null;
        // Type 2 posts a topic keyed by req.id; every other type posts a notification keyed by
        // req.teamId, so one request class serves both endpoints.
        if (type==2){
            url= "https://api.volunteer.example/app-fund/volunteer/topic/addVolunteerTopic";
            req.id=teamId;
        }else{
            url="https://api.volunteer.example/app-fund/volunteer/report/addNotification";
            req.teamId=teamId;
        }
        HttpRequester.with(this).post(url, req, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object o) {
                handleResponse((BaseResponse) o);
            }

            void handleResponse(BaseResponse response){
                // Dismissed before the code is checked, so the dialog closes on success and on a
                // server-side error alike.
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                // Code "0" means success. Any other code shows the server's message and keeps the
                // screen open for another try.
                if (response.code.equals("0")) {
                    if (isFromTeam){
                        showToast(R.string.public_success);
                    }else{
                        showToast(R.string.public_success_tips);
                    }
                    // When started for a result, the caller gets 17 for a topic or RESULT_OK for a
                    // notice. In both branches listeners are notified by type before finish().
                    if ("result".equals(result)) {
                        if (type == 2) {
                            setResult(17);
                            watcher.publishTopic();
                        } else {
                            setResult(RESULT_OK);
                            watcher.publishNotice();
                        }
                    } else {
                        if(type == 2){
                            watcher.publishTopic();
                        }else {
                            watcher.publishNotice();
                        }
                    }
                    finish();
                } else {
                    showToast(response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure closes the dialog and shows a generic failure toast; the
                // activity stays open with its input.
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                showToast("发布失败");
            }
        });
    }

    /**
     * Opens team selection with request code 17, which onActivityResult matches to read the chosen
     * team.
     */
    public void onTeamSelectClick(View view){
        SelectTeamActivity.startSelectTeamActivityForResult(this, 17);
    }

    /**
     * 开启发布话题界面
     *
     * @param activity 上下文
     * @param teamId   团队id
     * @param type     类型
     */
    @Deprecated
    public static void startPublishTopicActivity(Activity activity, long teamId, int type) {
        // Sends no team name, so isFromTeam stays false and the generic success toast is used.
        Intent intent = new Intent(activity, PublishTopicActivity.class);
        intent.putExtra("id", teamId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    public static void startPublishTopicActivity(Activity activity, int type, String team, long teamId) {
        Intent intent = new Intent(activity, PublishTopicActivity.class);
        intent.putExtra("id", teamId);
        intent.putExtra("strings", team);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    public static void startPublishTopicActivityForResult(Activity activity, int type, String team, long teamId) {
        Intent intent = new Intent(activity, PublishTopicActivity.class);
        intent.putExtra("id", teamId);
        intent.putExtra("strings", team);
        intent.putExtra("type", type);
        intent.putExtra("result", "result");
        // Adds the "result" marker, so a successful publish sets a result code for request 0x10.
        activity.startActivityForResult(intent, 0x10);
    }
}
