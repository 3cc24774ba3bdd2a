/*
 * Shows a team's tag catalogue in a flow layout and saves the user's choice. On start, the "id"
 * extra is used to fetch the tag list, and a "0" response passes the data to TagAdapter. The
 * FlowLayout renders the tags and the adapter reports which ones are selected. The toolbar's
 * right-hand text calls postTags, which refuses an empty selection and sends the selected ids as
 * one comma-joined string. On success it resets UpdateDispatcher, broadcasts the ids through
 * TeamEventDispatcher, and closes.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.TagAdapter;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTagInfo;
import com.mimedex.hxxt.bean.req.Req137055;
import com.mimedex.hxxt.bean.res.Res137056;
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.event.UpdateDispatcher;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.FlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamTagsActivity extends ToolBarActivity {
    @BindView(R.id.flowLayout) FlowLayout flowLayout;
    private boolean isTagLoadCompleted;
            private TagAdapter mAdapter;
            /**
             * Team id from the "id" extra, or -1 when absent. It is used for both loading and
             * saving tags.
             */
            private long teamId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_team_tags;
    }

    @Override
    public void prepareContentView() {
        mAdapter = new TagAdapter(this);
        // The adapter is attached with no data; the tags arrive later through setData in the load
        // callback.
        flowLayout.setAdapter(mAdapter);
    }

    @Override
    public void prepareContentData() {
        teamId = getIntent().getLongExtra("id", -1);
        getTags(teamId);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView ivBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.text_title);
        TextView tvRight = (TextView) toolbar.findViewById(R.id.bar_right_text);
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.team_news_setting);
        tvRight.setText(R.string.team_news_setting_complete);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postTags(teamId);
            }
        });
    }


    private void getTags(long id) {
        mLoadingDialog = com.mimedex.hxxt.util.DialogUtils.showLoadingDialog(this, mLoadingDialog);
        Map<String, String> params = new HashMap<>();
        // The id goes as a string-valued request parameter, and the response is parsed as
        // Res137056.
        params.put("id", String.valueOf(id));
        HttpRequester.getInstance(this).sendParamsRequest("https://api.example/app-fund/volunteer/team/getTeamTagList",
                Res137056.class, params,  new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleTagList((Res137056) response);
                    }

                    public void handleTagList(Res137056 response) {
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);
                        // Only a "0" code loads the tags into the adapter. Any other code, or a
                        // network error, leaves the layout without tags and shows a toast.
                        if ("0".equals(response.code)) {
                            isTagLoadCompleted = true;
                            mAdapter.setData(response.data);
                        } else {
                            showToast(response.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);
                        showToast("团队标签库未成功加载");
                    }
                });
    }

    private void postTags(long id) {
        List<VolunteerTagInfo> selectTags = mAdapter.getSelectTags();
        // When isNotEmpty returns false, no dialog appears and no request is sent; the user only
        // sees a toast.
        if (!ListUtils.isNotEmpty(selectTags)) {
            showToast("请至少选择一个团队标签");
        } else {
            mLoadingDialog = com.mimedex.hxxt.util.DialogUtils.showLoadingDialog(this, mLoadingDialog);
            final Req137055 request = new Req137055();
            request.id = id;
            // The id string carries a trailing comma, for example "3,7,".
            request.tagIds = provideIds(selectTags);
            HttpRequester.getInstance(this).sendRequest("https://api.example/app-fund/volunteer/team/updateTeamTag", request, BaseResponse.class,
                    new ResponseListener() {
                        @Override
                        public void onResponse(Object response) {
                            handleResult((BaseResponse) response);
                        }

                        public void handleResult(BaseResponse response) {
                            DialogUtils.dismissLoadingDialog(mLoadingDialog);
                            if ("0".equals(response.code)) {
                                showToast("修改成功");
                                // The reset runs before the broadcast and before finish, and only
                                // when the server accepts the change.
                                UpdateDispatcher.getInstance().reset();
                                // Java's split drops trailing empty strings, so "3,7," yields the
                                // two ids "3" and "7" with no empty last element.
                                TeamEventDispatcher.getInstance().broadcastTags(request.tagIds.split(","));
                                finish();
                            } else {
                                showToast(response.message);
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            DialogUtils.dismissLoadingDialog(mLoadingDialog);
                            showToast("修改失败");
                        }
                    });

        }
    }

    /**
     * Appends each tag id followed by a comma, so ids 3 and 7 give "3,7," and an empty list gives
     * an empty string. The result is logged before it is returned.
     */
    public String provideIds(List<VolunteerTagInfo> data) {
            StringBuilder builder = new StringBuilder();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                VolunteerTagInfo tag = data.get(i);
                builder.append(tag.id).append(",");
            }
            LogUtils.log("ids==" + builder.toString());
            return builder.toString();
        }
    }
