/*
 * Shows the sessions the user follows as a pull-to-refresh list; load-more is switched off, and
 * each refresh fetches the whole list again. Tapping a row fetches that session's period and
 * compares the server's time with the countdown window and end time. Depending on the result it
 * shows a toast, opens ComingSoonActivity after setHourData stores the times in QAMessageWrapper
 * and starts TimerService, or offers showPassedDialog to join the running session in
 * AskingActivity. A follow button in each row calls followed, which removes the row when the
 * server accepts the change, and updateUI closes every list request.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.MyFollowAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req1311014;
import com.mimedex.hxxt.bean.res.Res1311002;
import com.mimedex.hxxt.bean.res.Res1311013;
import com.mimedex.hxxt.qa.activity.AskingActivity;
import com.mimedex.hxxt.qa.activity.ComingSoonActivity;
import com.mimedex.hxxt.qa.dialog.PassedDialog;
import com.mimedex.hxxt.qa.inter.AnswerMessage;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.qa.service.TimerService;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.wallet.adapter.BaseListAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFollowActivity extends ToolBarActivity {
    private MyFollowAdapter mAdapter;

    @BindView(R.id.tv_msg)
    TextView mTextMsg;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    /**
     * Threshold for ending the list: a result shorter than this marks it as having no more.
     */
    private int mPageSize = 20;
    /**
     * Reset to 0 on refresh; a value of 0 makes getData replace the adapter's items instead of
     * appending.
     */
    private int mPage = 0;
    private boolean isFollow;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);

        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        int color = ContextCompat.getColor(this, R.color.color_3e3a39);
        ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleView = (TextView) toolbar.findViewById(R.id.text_title);
        toolbar.findViewById(R.id.bottomView);
        titleView.setTextColor(color);
        titleView.setText(R.string.my_follow);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_recyclerview_blank;
    }

    @Override
    public void prepareContentView() {
        initXrecyclerView();
    }

    @Override
    public void prepareContentData() {
        // Puts the list into its refreshing state as the screen's first data step; the loading
        // itself is done by getData, called from the listener's onRefresh.
        xRecyclerView.setRefreshing(true);
    }

    private XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            mPage = 0;
            getData();
        }

        @Override
        public void onLoadMore() {
        }
    };

    private void getData() {
        // No query parameters are sent, so the response covers the whole followed list.
        HttpRequester.getInstance(this).get("https://api.example/app-fund/ask/getMyAttention", Res1311013.class, null,
                new ResponseListener<Res1311013>() {
                    @Override
                    public void onResponse(Res1311013 response) {
                        // A null response is handled like a failure: updateUI(null) stops the
                        // indicators and marks the list as finished.
                        if (response == null) {
                            updateUI(null);
                            return;
                        }
                        if (response.getCode().equals("0")) {
                            if (mPage == 0) {
                                mAdapter.setItems(response.data.askAction);
                            } else {
                                mAdapter.addItems(response.data.askAction);
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                        // updateUI runs for success and error codes alike, so the refresh
                        // indicator stops either way; it receives the new items to decide whether
                        // more exist.
                        updateUI(response.data != null ? response.data.askAction : null);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        updateUI(null);
                    }
                });
    }

    /**
     * Sends type 1 when the row's attentionStatus is 0 and type 0 otherwise, with actionId taken
     * from id.
     */
    protected void followed(final View view, Res1311013.AskActionPeriodView view1, long id, final int position) {
        Req1311014 req = new Req1311014();
        req.actionId = id;
        if (view1.attentionStatus == 0) { // 关注
            req.type = 1;
        } else {
            req.type = 0;
        }
        HttpRequester.getInstance(this).post("https://api.example/app-fund/ask/attentionOperation", req, BaseResponse.class, new ResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                // On code "0" the row at position is removed from the adapter, whichever type was
                // sent; other codes do nothing, and a network error shows a retry toast.
                if (response.code.equals("0")) {
                    Button followView = (Button) view.findViewById(R.id.item_scene_follow);
                    mAdapter.removeItem(position);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("操作失败，请稍后重试");
            }
        });
    }

    /**
     * Called at the end of each list request. Whether the empty message shows depends on the
     * adapter's items, not on list, so a failed refresh keeps rows already on screen.
     */
    private void updateUI(List<Res1311013.AskActionPeriodView> list) {
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        DialogUtils.dismissDialog(mLoadingDialog);
        if (!ListUtils.isNotEmpty(mAdapter.getItems())) {
            xRecyclerView.setVisibility(View.GONE);
            mTextMsg.setText("暂无关注场次");
            recycler_empty.setVisibility(View.VISIBLE);
        } else {
            xRecyclerView.setVisibility(View.VISIBLE);
            recycler_empty.setVisibility(View.GONE);
        }
        // For example, 12 received items, fewer than mPageSize of 20, set no-more; exactly 20
        // leave it unset; null or empty also set it.
        if (ListUtils.isNotEmpty(list)) {
            if (list.size() < mPageSize) {
                xRecyclerView.setNoMore(true);
            }
        } else {
            xRecyclerView.setNoMore(true);
        }

    }

    private void initXrecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingListener(loadingListener);
        mAdapter = new MyFollowAdapter(this);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        // The adapter is passed as visibilityProvider, so it decides which rows get the grey
        // divider.
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .visibilityProvider(mAdapter)
                .color(getResources().getColor(R.color.color_d9d9d9))
                .sizeResId(R.dimen.line_height)
                .build());
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        xRecyclerView.setPullRefreshEnabled(true);
        // Only pull-to-refresh is enabled, so the empty onLoadMore has nothing to handle.
        xRecyclerView.setLoadingMoreEnabled(false);

        // A tap on a row starts the session flow through getAskingData.
        mAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener<Res1311013.AskActionPeriodView>() {
            @Override
            public void onItemClick(View view, int posit, Res1311013.AskActionPeriodView data) {
                getAskingData(data.actionId);
            }
        });

        // The follow button inside a row goes to followed with the row's data and position.
        mAdapter.setListener(new MyFollowAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int positiond, Res1311013.AskActionPeriodView data) {
                followed(v, data, data.actionId, positiond);
            }
        });
    }

    // 获取场次信息
    private void getAskingData(long id) {
        // Uses HttpRequester.getDefault() rather than getInstance(this); both callbacks dismiss
        // the loading dialog before anything else.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        Map<String, String> params = new HashMap<>();
        params.put("actionId", String.valueOf(id));
        HttpRequester.getDefault().get("https://api.example/app-fund/ask/getAskAtionPeriod", Res1311002.class,
                params, new ResponseListener<Res1311002>() {
                    @Override
                    public void onResponse(Res1311002 response) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        if (response.code.equals("0")) {
                            // The later time checks dereference period, so this guard must come
                            // first; it also means showPassedDialog always receives a non-null
                            // period.
                            if (response.data == null || response.data.period == null) {
                                showToast("暂无场次信息");
                                xRecyclerView.setRefreshing(true);
                                return;
                            }

                            long serverTime = response.data.nowTime;
                            Res1311002.IAskActionPeriod period = response.data.period;

                            // Worked example with countDownBeginTime 1000, countDownEndTime 2000
                            // and endTime 5000: server time 500 gives "not started", 1500 opens
                            // ComingSoonActivity, 3000 offers the passed dialog and 6000 says
                            // ended. A time of exactly 1000 passes none of the first three tests
                            // and reaches the final branch, while exactly 2000 still counts as
                            // countdown.
                            if (serverTime < period.countDownBeginTime.getTime()) {
                                showToast("该场次尚未开始");

                            } else if (serverTime > period.countDownBeginTime.getTime()
                                    && serverTime <= period.countDownEndTime.getTime()) {

                                // 直播开始时跳转到即将开始页面
                                setHourData(response.data);
                                Intent intent = new Intent(MyFollowActivity.this, ComingSoonActivity.class);
                                intent.putExtra("id", id);
                                startActivity(intent);

                            } else if (serverTime > period.countDownEndTime.getTime()
                                    && serverTime < period.endTime.getTime()) {
                                // 直播未结束
                                showPassedDialog(response.data);

                            } else {
                                showToast("该场次已结束");
                            }
                        } else {
                            showToast(response.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        // Shows the Volley error's own message text.
                        showToast(error.getMessage());
                    }
                });
    }

    /**
     * Builds a fresh AnswerMessage from the detail's server time and period times and stores it
     * and the revive count in the QAMessageWrapper singleton. It then starts TimerService with the
     * same server time. A null detail does nothing, and a null period shows a toast after the
     * revive count has already been stored.
     */
    private void setHourData(Res1311002.AskActionPeriodDetail data) {
        if (data != null) {
            AnswerMessage message = new AnswerMessage();
            // 服务器时间
            long serverTime = data.nowTime;
            message.serverTime = serverTime;
            // 获取复活次数
            double reviveNum = data.reviveNum;
            QAMessageWrapper.getInstance().setReviveNum(reviveNum);

            if (data.period != null) {
                Res1311002.IAskActionPeriod period = data.period;

                // 问答开始时间
                message.beginTime = period.beginTime;
                // countStartTime and countDownBeginTime both take the period's countDownBeginTime.
                message.countStartTime = period.countDownBeginTime;
                // 即将开始，计时开始时间
                message.countDownBeginTime = period.countDownBeginTime;
                // 结束时间
                message.endTime = period.endTime;

                // 提交一条message对象到外层管理类
                QAMessageWrapper.getInstance().setMessage(message);

                // 启动计时服务
                Intent intent = new Intent(this, TimerService.class);
                // The message is stored before the service is started, so the wrapper already
                // holds this session's times when TimerService runs.
                intent.putExtra("serverTime", serverTime);
                startService(intent);
            } else {
                showToast("暂无场次信息");
            }
        }
    }

    /**
     * Shown when the session is already running. Confirming loads the session's times, its period,
     * the watcher role, the detail, questions and per-question time limit into QAMessageWrapper
     * before AskingActivity opens.
     */
    private void showPassedDialog(final Res1311002.AskActionPeriodDetail data) {
        final PassedDialog dialog = new PassedDialog(this);
        dialog.setContent(R.string.passed_tip);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setHourData must run first, because it stores a fresh AnswerMessage and the
                // questions below are attached to whatever getMessage() returns.
                dialog.dismiss();
                setHourData(data);
                QAMessageWrapper.getInstance().setTourist(true);
                QAMessageWrapper.getInstance().setPeriodId(data.period.periodId);
                QAMessageWrapper.getInstance().setDetail(data);
                QAMessageWrapper.getInstance().getMessage().questions = data.questions;
                // 设置单题答题时间限制
                QAMessageWrapper.getInstance().setQuestionTimeLimit(data.period.questionTimeLimit);

                // AskingActivity opens only after every wrapper field above has been set.
                DialogUtils.openActivity(MyFollowActivity.this, AskingActivity.class);
            }
        });
        // Cancelable, so closing the dialog without its button leaves the wrapper untouched and
        // opens nothing.
        dialog.setCancelable(true);
        dialog.show();
    }
}
