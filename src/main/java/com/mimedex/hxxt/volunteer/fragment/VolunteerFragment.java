/*
 * Shows a single list, without paging, that combines the user's volunteer statistics with the
 * project and task entries from the server. prepareContentView sets up the list, registers for
 * login events and starts both requests. A pull-to-refresh repeats the requests, fetching the
 * statistics only when logged in. Only the project request ends the refresh indicator. Login and
 * logout events update the adapter's login flag, and a login also fetches the statistics again.
 * Item taps are routed by type to the project detail screen, the task info screen or a third
 * screen.
 */
package com.mimedex.hxxt.volunteer.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.bean.VolunteerAdapter;
import com.mimedex.hxxt.bean.req.Req136022;
import com.mimedex.hxxt.bean.res.Res136001;
import com.mimedex.hxxt.bean.res.Res136002;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.event.listener.LoginListener;
import com.mimedex.hxxt.event.LoginDispatcher;
import com.mimedex.hxxt.util.PreferenceHelper;
import com.mimedex.hxxt.util.JsonUtils;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.volunteer.activity.ActiveDetailActivity;
import com.mimedex.hxxt.volunteer.activity.TaskInfoActivity;
import com.mimedex.hxxt.volunteer.activity.VolunteerElegantActivity;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 *公益
 */
public class VolunteerFragment extends BaseListFragment implements VolunteerAdapter.OnItemClickListener,LoginListener {

   @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private VolunteerAdapter mAdapter;

    /**
     * Shown only by statistics calls made while firstIn is 0, and dismissed in both callbacks.
     */
    private Dialog mLoadingDialog;

    private PreferenceHelper build;

    private List<Long> positionSelected;

    /**
     * Preference key under which serialize stores the list as JSON.
     */
    private static final String KEY = "volunteer_read";

    /**
     * Stays 0 until prepareContentView finishes, so the statistics call made there shows the
     * loading dialog; later refresh and login calls see 1 and show none.
     */
    private int firstIn = 0;//判断是否是第一次加载

    /**
     * 加载监听器
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // Both requests run at the same time, and only the project request's callbacks stop
            // the refresh indicator.
            if (AppConfig.isLogin(getActivity())) {//如果登录状态 显示个人信息
                getUserStatistics136022();
            }
            getProjectAndTask136002();
        }

        // Left empty, since load-more is switched off for this list.
        @Override
        public void onLoadMore() {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking is paired: it starts on resume and ends on pause, under the same
        // page name.
        MobclickAgent.onPageStart("VolunteerFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VolunteerFragment");
    }


    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        // Paired with the removal in onDestroy; the dispatcher calls login and loginOut below.
        LoginDispatcher.getInstance().addListener(this);
        View view = inflater.inflate(R.layout.fragment_volunteer, null);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true); // 启用下拉刷新功能
        recyclerView.setLoadingMoreEnabled(false);// 关闭加载更多功能
        recyclerView.setLoadingListener(loadingListener);
        recyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setStatusTextColor(R.color.color_898989);
        mAdapter = new VolunteerAdapter();
        recyclerView.setAdapter(mAdapter);
        // The login flag is set on the adapter before any request returns.
        mAdapter.setLogin(AppConfig.isLogin(getActivity()));
        if (AppConfig.isLogin(getActivity())) {//如果登录状态 显示个人信息
            getUserStatistics136022();
        }
        getProjectAndTask136002();
        mAdapter.setOnItemClickListener(this);
        // Set only after the first requests have been sent, so only those see firstIn as 0.
        firstIn = 1;
        return view;
    }

    /**
     * 获取公益用户信息
     */
    private void getUserStatistics136022() {
        if(firstIn == 0){
            mLoadingDialog = DialogUtils.showLoadingDialog(getActivity(), null);
        }
        // Sends no parameters.
        HttpRequester.getInstance(getActivity()).request("https://api.example/app-fund/volunteer/task/getNewVolunterCensusInfo", Req136022.class, (Map<String, String>) null, new ResponseListener<Req136022>() {
            @Override
            public void onResponse(Req136022 response) {
                DialogUtils.dismissDialog(mLoadingDialog);
                if ("0".equals(response.code)) {
                    // Statistics go to the adapter only when data is present; otherwise the
                    // adapter keeps what it had.
                    if (response != null && response.data != null) {
                        mAdapter.setUserStatisticsData(response.data);
                    }
                } else {
                    // Non-zero codes are only logged, and the list does not change.
                    LogUtils.error("code==" + response.code + "message==" + response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissDialog(mLoadingDialog);
            }
        });
    }

    /**
     * 获取公益项目任务
     */
    private void getProjectAndTask136002() {
        HttpRequester.getInstance(getActivity()).request("https://api.example/app-fund/volunteer/project/getProjectAndTask", Res136002.class, (Map<String, String>) null, new ResponseListener<Res136002>() {
            @Override
            public void onResponse(Res136002 response) {
                // Runs before the code check, so the indicator stops on any reply.
                recyclerView.refreshComplete();
                if ("0".equals(response.code)) {
                    // Both the task list and the two counts come from data, which must be present
                    // when code is "0".
                    mAdapter.setProjectData(response.data.taskInfoList);
                    mAdapter.setCount(response.data.taskCount,response.data.projectCount);
                } else {
                    LogUtils.error("code==" + response.code + "message==" + response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the adapter keeps its previous project data.
                recyclerView.refreshComplete();
            }
        });
    }


    @Override
    public void login() {//监听登录
        // firstIn is 1 by this point, so this second fetch shows no loading dialog.
        mAdapter.setLogin(true);
        getUserStatistics136022();
    }

    @Override
    public void loginOut() {//监听退出
        // Only the flag changes here; statistics already in the adapter are not cleared.
        mAdapter.setLogin(false);
    }

    /**
     * 个人信息
     */
    private void getUserStatistics136001() {
        if(firstIn == 0){
            mLoadingDialog = DialogUtils.showLoadingDialog(getActivity(), null);
        }
        HttpRequester.getInstance(getActivity()).request("https://api.example/app-fund/volunteer/census/getVolunterCensusInfo", Res136001.class, (Map<String, String>) null, new ResponseListener<Res136001>() {
            @Override
            public void onResponse(Res136001 response) {
                DialogUtils.dismissDialog(mLoadingDialog);
                if ("0".equals(response.code)) {
                    if (response == null || response.data != null) {

                    }
                } else {
                    LogUtils.error("code==" + response.code + "message==" + response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissDialog(mLoadingDialog);
            }
        });
    }


    @Override
    public void onItemClick(int type, long id, String type_name) {
        // Type 1 opens the project detail with the id. Type 2 opens task info with type_name
        // passed as "URL" together with the id. Any other type ignores both id and name.
        if(type == 1){
            Intent mIntent = new Intent(getActivity(), ActiveDetailActivity.class);
            mIntent.putExtra("id", id);
            startActivity(mIntent);
        }else if(type == 2 ){
            Intent mIntent = new Intent(getActivity(), TaskInfoActivity.class);
            mIntent.putExtra("URL", type_name);
            mIntent.putExtra("id", id);
            startActivity(mIntent);
        } else {
            startActivity(new Intent(getActivity(), VolunteerElegantActivity.class));
        }
    }
    private void serialize(List<Long> positions) {
        build.setString(KEY, JsonUtils.toJson(positions));
    }

    private List<Long> deserialize() {
        String cacheMsg = build.getString(KEY);
        return TextUtils.isEmpty(cacheMsg) || "null".equals(cacheMsg) ? new ArrayList<>()
                : JsonUtils.fromJson(cacheMsg, new TypeToken<List<Long>>() {
        }.getType());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in prepareContentView, and runs after super.onDestroy.
        LoginDispatcher.getInstance().removeListener(this);
    }
}
