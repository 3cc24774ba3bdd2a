/*
 * Second step of team creation: it loads selectable tags from a GET endpoint into a flow layout,
 * requires at least one to be chosen, then sends the team. Submitting pulls the Req137005 built by
 * the first step out of the activity's fragment array. It then compresses the avatar, cover and
 * description images on the app's executor thread, adds the tag ids and posts the request. A
 * successful post publishes a sticky CREATE_TEAM event and closes the activity, and loading
 * dialogs bracket both network calls.
 */
package com.mimedex.hxxt.team.fragment;

import android.app.Dialog;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.CreateTeamActivity;
import com.mimedex.hxxt.adapter.TagAdapter;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTagInfo;
import com.mimedex.hxxt.bean.req.Req137005;
import com.mimedex.hxxt.bean.res.Res137004;
import com.mimedex.hxxt.fragment.BaseCreateTeamStepFragment;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.image.ImageCompressor;
import com.mimedex.hxxt.volunteer.inter.TeamStatusEnum;
import com.mimedex.hxxt.widget.FlowLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CreateTeamStepTwoFragment extends BaseCreateTeamStepFragment {

    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;

    private TagAdapter mAdapter;

    /**
     * True only after the tag list came back with code "0"; any other response or a network error
     * sets it false, which blocks checkValid.
     */
    private boolean isTagLoadCompleted;
    private Dialog mLoadingDialog;

    @Override
    protected void init() {
        tvNext.setText("");
        mAdapter = new TagAdapter(getActivity());
        flowLayout.setAdapter(mAdapter);

        // showLoading is handed the previous dialog and its return replaces the field; each
        // callback path dismisses it.
        mLoadingDialog = DialogUtils.showLoading(getActivity(), mLoadingDialog);
        HttpRequester.getInstance().get("https://service.example/app-fund/volunteer/team/getVolunteerTagList", Res137004.class, null, new ResponseListener() {
            @Override
            public void onResponse(Object obj) {
                handleTagListResponse((Res137004) obj);
            }

            public void handleTagListResponse(Res137004 res) {
                DialogUtils.dismissLoading(mLoadingDialog);
                // Any code other than "0" leaves the adapter empty and shows the server's message.
                if ("0".equals(res.code)) {
                    isTagLoadCompleted = true;
                    mAdapter.setData(res.data);
                } else {
                    isTagLoadCompleted = false;
                    LogUtils.log("code==" + res.code + ",message==" + res.message);
                    DialogUtils.showToast(getActivity(), res.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoading(mLoadingDialog);
                isTagLoadCompleted = false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_step_two;
    }

    @Override
    public boolean checkValid() {
        boolean flag = false;
        // A failed or unfinished tag load blocks moving on, and it is checked before the selection
        // itself.
        if (!isTagLoadCompleted) {
            DialogUtils.showToast(getActivity(), "");
            return flag;
        }
        List<VolunteerTagInfo> list = mAdapter.getSelectTags();
        if (!ListUtils.isNotEmpty(list)) {
            DialogUtils.showToast(getActivity(), "");
            return flag;
        }
        return true;
    }

    @Override
    public void submit() {
        // Step one is taken as index 0 of CreateTeamActivity's fragments; its request stays null
        // until its submit has run.
        CreateTeamStepOneFragment fragment=(CreateTeamStepOneFragment)((CreateTeamActivity)getActivity()).getFragments()[0];
        final Req137005 req=fragment.getSubmitData();
        if(req==null){
            showToast("");
            return;
        }
        mLoadingDialog = DialogUtils.showLoading(getActivity(), mLoadingDialog);
        // Image compression runs on the app's executor so the UI is not blocked; the post is
        // started from that same worker thread once every image is done.
        AppApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                List<String> path = req.desc;
                // The avatar is compressed within 200 by 200 at quality 80, and the cover within
                // 640 by 800.
                req.logoImage = ImageCompressor.compress(req.logo, 200, 200, 80);
                compress(req, path, 640, 800, 80);

                req.coverImage = ImageCompressor.compress(req.cover, 640, 800, 80);
                req.tagIds = provideIds();
                submitTeamInfo(req);
            }
        });
    }

    /**
     * Fills descriptionImage1 to descriptionImage9 in list order, each compressed within 360 by
     * 540 at the given quality; entries after the ninth get no slot, and a null list leaves every
     * slot as it was.
     */
    private void compress(Req137005 req, List<String> list, int maxWidth, int maxHeight, int quality) {
        if (list != null) {
            int count = list.size();
            for (int i = 0; i < count; i++) {
                if (i == 0) {
                    req.descriptionImage1 = ImageCompressor.compress(list.get(0), 360, 540, quality);
                } else if (i == 1) {
                    req.descriptionImage2 = ImageCompressor.compress(list.get(1), 360, 540, quality);
                } else if (i == 2) {
                    req.descriptionImage3 = ImageCompressor.compress(list.get(2), 360, 540, quality);
                } else if (i == 3) {
                    req.descriptionImage4 = ImageCompressor.compress(list.get(3), 360, 540, quality);
                } else if (i == 4) {
                    req.descriptionImage5 = ImageCompressor.compress(list.get(4), 360, 540, quality);
                } else if (i == 5) {
                    req.descriptionImage6 = ImageCompressor.compress(list.get(5), 360, 540, quality);
                } else if (i == 6) {
                    req.descriptionImage7 = ImageCompressor.compress(list.get(6), 360, 540, quality);
                } else if (i == 7) {
                    req.descriptionImage8 = ImageCompressor.compress(list.get(7), 360, 540, quality);
                } else if (i == 8) {
                    req.descriptionImage9 = ImageCompressor.compress(list.get(8), 360, 540, quality);
                }
            }
        }
    }

    /**
     * Joins the selected tag ids with a comma after each one, e.g. ids 3 and 7 give "3,7,"; no
     * selection gives an empty string.
     */
    public String provideIds() {
        List<VolunteerTagInfo> list = mAdapter.getSelectTags();
        StringBuilder builder = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            builder.append(list.get(i).id).append(",");
        }
        LogUtils.log("ids==" + builder.toString());
        return builder.toString();
    }

    private void submitTeamInfo(Req137005 req) {
        HttpRequester.getInstance().post("https://service.example/app-fund/volunteer/team/addVolunteerTeam", req, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object obj) {
                handleSubmitResponse((BaseResponse) obj);
            }

            public void handleSubmitResponse(BaseResponse res) {
                DialogUtils.dismissLoading(mLoadingDialog);
                DialogUtils.showToast(getActivity(), res.message);
                LogUtils.log("code==" + res.code + ",message==" + res.message);
                // On success the sticky CREATE_TEAM event stays in EventBus for subscribers that
                // register later, and the activity is closed.
                if ("0".equals(res.code)) {
                    EventBus.getDefault().postSticky(TeamStatusEnum.CREATE_TEAM);
                    getActivity().finish();
                } else {
                    DialogUtils.showToast(getActivity(), res.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only closes the dialog and shows a toast; the activity stays
                // open, so submitting again recompresses and reposts.
                DialogUtils.dismissLoading(mLoadingDialog);
                DialogUtils.showToast(getActivity(), "");
            }
        });
    }

}
