/*
 * Lists the Q&A sessions of one time interval, chosen by the "id" and "status" intent extras, and
 * drives what tapping a session does. Each onResume calls getData, which fills the adapter, stores
 * the revive-card count in the QAMessageWrapper singleton and, unless the interval status is 3,
 * publishes the first session's times and starts TimerService. AnswerCountdown calls back through
 * the StartShowEnterListener methods, which set startType, the header text and each row's status.
 * startType then decides a row tap: a toast, ComingSoonActivity, a dialog that loads the questions
 * and opens AskingActivity, or an ended notice. onDestroy stops TimerService.
 */
package com.mimedex.hxxt.qa.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.AboutItemActivity;
import com.mimedex.hxxt.adapter.MyFollowAdapter;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req1311014;
import com.mimedex.hxxt.bean.res.Res1311002;
import com.mimedex.hxxt.bean.res.Res1311013;
import com.mimedex.hxxt.bean.res.Res1311015;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.qa.dialog.InputDialog;
import com.mimedex.hxxt.qa.dialog.PassedDialog;
import com.mimedex.hxxt.qa.inter.AnswerMessage;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.qa.inter.StartShowEnterListener;
import com.mimedex.hxxt.qa.service.AnswerCountdown;
import com.mimedex.hxxt.qa.service.TimerService;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.wallet.adapter.BaseListAdapter;
import com.mimedex.hxxt.widget.HelpCard;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:QA每小时页面
 */
public class HourItemActivity extends ToolBarActivity implements StartShowEnterListener {
    /**
     * Also serves as the divider visibility provider, so the adapter decides which rows get a
     * separator line.
     */
    private MyFollowAdapter mAdapter;
    /**
     * Inflated without a parent in initHeader and added to the list as a header row; mTextTime and
     * helpCard live inside it, not in the activity layout.
     */
    private View header;
    TextView mTextTime;
    HelpCard helpCard;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Replaced on each successful getData; the show* countdown callbacks loop over it directly, so
     * they depend on a response having been received first.
     */
    List<Res1311013.AskActionPeriodView> askActionPeriodList;

    /**
     * Read from the "id" extra, with -1 if absent, and sent as "intervalId"; it is 0 only until
     * prepareContentData runs.
     */
    private long intervalId = 0;
    /**
     * Read from the "status" extra, with -1 if absent, and forwarded unchanged as the "type" query
     * parameter.
     */
    private int type;
    /**
     * Stays -1 until a response or a countdown callback arrives. The callbacks set 0 while
     * counting down, 1 when the countdown ends, 2 when answering starts and 3 when it ends. The
     * server may also supply 4, meaning there are no sessions.
     */
    private int startType = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hour_item;
    }

    /**
     * Adds the back-button toolbar layout to the toolbar. The right text opens the rules page, the
     * sub-right text opens QARankActivity, and the back icon finishes this screen.
     */
    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        TextView mTextBarRight = (TextView) toolbar.findViewById(R.id.bar_right_text);
        TextView mTextBarSubRight = (TextView) toolbar.findViewById(R.id.bar_sub_right_text);
        mTextBarRight.setVisibility(View.VISIBLE);
        mTextBarRight.setText(R.string.qa_rule);
        mTextBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HourItemActivity.this, AboutItemActivity.class);
                intent.putExtra("subject", 29);
                intent.putExtra("titleResId", R.string.qa_rule);
                startActivity(intent);
            }
        });
        mTextBarSubRight.setVisibility(View.VISIBLE);
        mTextBarSubRight.setText(R.string.qa_award_list);
        mTextBarSubRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.startActivity(HourItemActivity.this, QARankActivity.class);
            }
        });
        ImageView mBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * initHeader must run first, because initRecyclerView adds the header view to the list.
     */
    @Override
    public void prepareContentView() {
        initHeader();
        initRecyclerView();
    }

    /**
     * Registers this activity with the AnswerCountdown singleton so its countdown callbacks update
     * this screen. getData in onResume relies on the two extras being read here.
     */
    @Override
    public void prepareContentData() {
        intervalId = getIntent().getLongExtra("id", -1);
        type = getIntent().getIntExtra("status", -1);
        AnswerCountdown.getInstance().setListener(this);
    }

    /**
     * Fetches the list again every time the screen returns to the foreground, for example after
     * coming back from AskingActivity, so the status and rows stay current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void initHeader() {
        header = LayoutInflater.from(this).inflate(R.layout.hour_item_header, null);
        mTextTime = (TextView) header.findViewById(R.id.text_time);
        helpCard = (HelpCard) header.findViewById(R.id.help_card);
    }

    /**
     * Loading more and pull-to-refresh are both turned off because each getData replaces the whole
     * list. Two listeners are attached: setListener handles the follow button through followed,
     * and setItemClickListener handles a tap on a whole row according to startType.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MyFollowAdapter(HourItemActivity.this);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .visibilityProvider(mAdapter)
                .marginResId(R.dimen.left_right_margin)
                .color(getResources().getColor(R.color.color_d9d9d9))
                .sizeResId(R.dimen.line_height).build());
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addHeaderView(header);
        mAdapter.setListener(new MyFollowAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Res1311013.AskActionPeriodView item) {
                followed(view, item);
            }
        });
        mAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener<Res1311013.AskActionPeriodView>() {
            @Override
            public void onItemClick(View view, int position, final Res1311013.AskActionPeriodView item) {
                // While startType is still -1, no status is known yet and row taps do nothing.
                if (startType != -1) {
                    if (startType == 0) {
                        showToast("该场次尚未开始\n本场能使用" + item.reviveCardLimit + "");
                    } else if (startType == 1) {
                        Intent intent = new Intent(HourItemActivity.this, ComingSoonActivity.class);
                        intent.putExtra("id", item.actionId);
                        startActivity(intent);
                    } else if (startType == 2) {
                        showPassedDialog(item);
                    } else if (startType == 3) {
                        mTextTime.setText("该场次已结束");
                        showToast("该场次已结束");
                    }
                }
            }
        });
    }

    /**
     * The confirm button dismisses the dialog and then loads that session's questions by its
     * actionId. Being cancelable, the dialog can be closed with back without loading anything.
     */
    private void showPassedDialog(final Res1311013.AskActionPeriodView item) {
        final PassedDialog passedDialog = new PassedDialog(HourItemActivity.this);
        passedDialog.setContent(R.string.passed_tip);
        passedDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passedDialog.dismiss();
                getAskingData(String.valueOf(item.actionId));
            }
        });
        passedDialog.setCancelable(true);
        passedDialog.show();
    }

    /**
     * Shows the loading dialog, reusing the existing instance, and requests the interval's
     * sessions with intervalId and type. A failed network call only shows a toast, while a non-"0"
     * code or missing data closes the activity.
     */
    private void getData() {
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        Map<String, String> params = new HashMap<>();
        params.put("intervalId", String.valueOf(intervalId));
        params.put("type", String.valueOf(type));

        HttpRequester.getInstance().get("https://qa.example/app-fund/ask/getAskIntervalActionPeriodList", Res1311015.class,
                params, new ResponseListener() {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((Res1311015) o);
                    }

                    // The Object from onResponse is cast to Res1311015, the class passed to get,
                    // before it is handled here.
                    public void handleResponse(Res1311015 res) {
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);
                        if (res.code.equals("0")) {
                            if (res != null) {
                                if (res.data != null) {
                                    // setHourData runs before startType takes the new server
                                    // status, so its showStatus call still sees the previous
                                    // startType.
                                    setHourData(res.data);
                                    askActionPeriodList = res.data.askActionPeriodList;
                                    // An empty or missing list leaves the rows from an earlier
                                    // load on screen.
                                    if (ListUtils.isNotEmpty(res.data.askActionPeriodList)) {
                                        mAdapter.setItems(askActionPeriodList);
                                    }

                                    // The server status overwrites whatever setHourData chose.
                                    // When the status was 3, both values agree.
                                    startType = res.data.status;
                                    if (res.data.status == 4) {
                                        showToast("暂无场次信息");
                                        mTextTime.setText("暂无场次信息");
                                    }
                                } else {
                                    showToast("");
                                    finish();
                                }
                            } else {
                                showToast("");
                                finish();
                            }
                        } else {
                            showToast("");
                            finish();
                        }
                    }


                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);
                        showToast("");
                    }
                });
    }

    /**
     * Packs the server's current time into a fresh AnswerMessage and stores the revive-card count
     * in the wrapper before the help card reads it back. For a non-empty list whose status is not
     * 3, it copies only the first session's times into the message, publishes the message and
     * starts TimerService with the same serverTime. For status 3 or an empty list, no message is
     * published and no service is started.
     */
    private void setHourData(Res1311015.AskIntervalView item) {
        AnswerMessage message = new AnswerMessage();
        long serverTime = item.nowTime;  //当前时间
        message.serverTime = serverTime;
        double reviveNum = item.reviveNum;  //复活卡数目
        QAMessageWrapper.getInstance().setReviveNum(reviveNum);
        setHelpCardData();
        showStatus();
        if (ListUtils.isNotEmpty(item.askActionPeriodList)) {
            if (item.status == 3) {
                startType = 3;
                mTextTime.setText("");
            } else {
                message.beginTime = item.askActionPeriodList.get(0).beginTime; //开始时间
                // countStartTime and countDownBeginTime both take the session's
                // countDownBeginTime.
                message.countStartTime = item.askActionPeriodList.get(0).countDownBeginTime; //出现倒计时时间
                message.countDownBeginTime = item.askActionPeriodList.get(0).countDownBeginTime; //出现倒计时时间
                message.endTime = item.askActionPeriodList.get(0).endTime;  //结束时间
                QAMessageWrapper.getInstance().setMessage(message);
                Intent intent = new Intent(HourItemActivity.this, TimerService.class);
                intent.putExtra("serverTime", serverTime);
                startService(intent);
            }
        } else {
            showToast("暂无场次信息");
            mTextTime.setText("暂无场次信息");
        }
    }

    /**
     * On a "0" code with data, marks the wrapper as tourist and stores the detail and question
     * time limit. It writes the questions into the message the wrapper currently holds, which
     * setHourData publishes, and then opens AskingActivity.
     */
    private void getAskingData(String actionId) {
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        Map<String, String> params = new HashMap<>();
        params.put("actionId", actionId);
        HttpRequester.getInstance().get("https://qa.example/app-fund/ask/getAskAtionPeriod", Res1311002.class, params,
                new ResponseListener() {

                    @Override
                    public void onResponse(Object o) {
                        handleResponse((Res1311002) o);
                    }

                    public void handleResponse(Res1311002 response) {
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);
                        if (response.code.equals("0")) {
                            if (response.data != null) {
                                QAMessageWrapper.getInstance().setTourist(true);
                                QAMessageWrapper.getInstance().setDetail(response.data);
                                QAMessageWrapper.getInstance().getMessage().questions = response.data.questions;
                                QAMessageWrapper.getInstance().setQuestionTimeLimit(response.data.period.questionTimeLimit);
                                DialogUtils.startActivity(HourItemActivity.this, AskingActivity.class);
                            } else {
                                showToast("暂无场次信息");
                                mTextTime.setText("暂无场次信息");
                            }


                        } else {
                            showToast(response.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);
                        showToast(error.getMessage());
                    }
                });
    }

    /**
     * Reads back the count that setHourData just stored. reviveNum is captured once here, so each
     * onSuccess writes that value plus one until this method runs again. For example, a captured
     * 2.0 makes every success show "3.0".
     */
    private void setHelpCardData() {
        //设置复活卡数量
        final double reviveNum = QAMessageWrapper.getInstance().getReviveNum();
        helpCard.setInviteInfo(QAMessageWrapper.getInstance().getInviteInfo());
        helpCard.setNum(String.valueOf(reviveNum));
        helpCard.setCallBack(new InputDialog.InputCallback() {
            @Override
            public void onSuccess() {
                QAMessageWrapper.getInstance().setReviveNum(reviveNum + 1);
                helpCard.setNum(String.valueOf(reviveNum + 1));
            }

            @Override
            public void onFailure(String message) {
                DialogUtils.showToast(HourItemActivity.this, message);

            }
        });
    }

    /**
     * Sends type 0 to unfollow when attentionStatus is 1 and type 1 to follow otherwise. On
     * success, the row is updated in place from the clicked view instead of being reloaded.
     */
    protected void followed(final View view, final Res1311013.AskActionPeriodView item) {
        Req1311014 request = new Req1311014();
        request.actionId = item.actionId;
        if (item.attentionStatus == 1) {
            request.type = 0;
        } else {
            request.type = 1;
        }
        HttpRequester.with(this).post("https://qa.example/app-fund/ask/attentionOperation", request, BaseResponse.class, new ResponseListener() {

            @Override
            public void onResponse(Object o) {
                handleResponse((BaseResponse) o);
            }

            public void handleResponse(BaseResponse response) {
                if (response.code.equals("0")) {
                    Button btFollow = (Button) view.findViewById(R.id.item_scene_follow);
                    TextView textGet = (TextView) view.findViewById(R.id.item_scene_people_get);
                    TextView progressSign = (TextView) view.findViewById(R.id.item_scene_percent);
                    // A status of 0 means the session was not followed: the button turns grey, the
                    // count goes up by one and the status becomes 1. Otherwise the count goes down
                    // by one, the button returns to the active style and the status becomes 0.
                    if (item.attentionStatus == 0) {
                        btFollow.setTextColor(ContextCompat.getColor(HourItemActivity.this, R.color.color_898989));
                        btFollow.setBackground(ContextCompat.getDrawable(HourItemActivity.this, R.drawable.bg_efefef));
                        btFollow.setText("");
                        item.attentionNum = item.attentionNum + 1;
                        // A share between 0 and 1 percent is raised to 1, so a small nonzero share
                        // never reads 0. For example, 1 of 200 gives 0.5, which becomes 1, and 3
                        // of 200 gives 1.5, which is cut to 1 by the int cast. A maxParticipant of
                        // 0 produces an infinite or NaN float rather than an exception.
                        float percent = (float) item.attentionNum * 100 / item.maxParticipant;
                        if (percent > 0f && percent < 1f) {
                            percent = 1.0f;
                        }
                        progressSign.setText(String.format(getString(R.string.format_percent), (int) percent));

                        textGet.setText(String.format(getString(R.string.format_attention_num), item.attentionNum));
                        item.attentionStatus = 1;
                    } else {
                        btFollow.setText("");
                        item.attentionNum = item.attentionNum - 1;
                        float percent = (float) item.attentionNum * 100 / item.maxParticipant;
                        if (percent > 0f && percent < 1f) {
                            percent = 1.0f;
                        }
                        progressSign.setText(String.format(getString(R.string.format_percent), (int) percent));
                        textGet.setText(String.format(getString(R.string.format_attention_num), item.attentionNum));
                        btFollow.setTextColor(ContextCompat.getColor(HourItemActivity.this, R.color.white));
                        btFollow.setBackground(ContextCompat.getDrawable(HourItemActivity.this,
                                R.drawable.bg_going_radius));
                        item.attentionStatus = 0;
                    }
                } else {
                    showToast(response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("操作失败，请稍后重试");
            }
        });
    }


    /**
     * Clears the header text for states 1 to 3 and leaves it unchanged for -1, 0 and 4.
     */
    private void showStatus() {
        if (startType == 1) {
            mTextTime.setText("");
        } else if (startType == 2) {
            mTextTime.setText("");
        } else if (startType == 3) {
            mTextTime.setText("");
        }
    }

    /**
     * Runs on each countdown tick. Setting startType to 0 makes any row tap during the countdown
     * show the not-started toast.
     */
    @Override
    public void showCount(long millis) {
        String s = formatLongToStr(millis);
        LogUtils.log("" + s);
        mTextTime.setText(s);
        startType = 0;
    }

    /**
     * This and the next two callbacks set startType, clear the header text, copy the same state
     * into every row's status and redraw the list.
     */
    @Override
    public void showCountEnd() {
        startType = 1;
        mTextTime.setText("");
        for (Res1311013.AskActionPeriodView askActionPeriodView:askActionPeriodList ){
            askActionPeriodView.status = 1;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAnswerStart() {
        startType = 2;
        mTextTime.setText("");
        for (Res1311013.AskActionPeriodView askActionPeriodView:askActionPeriodList ){
            askActionPeriodView.status = 2;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAnswerEnd() {
        startType = 3;
        mTextTime.setText("");
        for (Res1311013.AskActionPeriodView askActionPeriodView:askActionPeriodList ){
            askActionPeriodView.status = 3;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Negative times give an empty string. The value is first cut to whole seconds, despite the
     * variable name. Hours are split off only above 3600 seconds, so exactly 3600 seconds shows as
     * minute 60, second 00. Example: 3,725,000 ms gives 3725 s, which is hour 1 with 125 s left,
     * so minute 2 and second 5, padded to "01", "02" and "05".
     */
    private String formatLongToStr(long time) {
        if (time <= -1) {
            return "";
        }
        int millisecond = (int) (time / 1000);
        int hour = 0, minute, second;
        if (millisecond > 60 * 60) {
            hour = (int) (millisecond / (60 * 60));
            millisecond = millisecond - hour * 60 * 60;
            minute = (int) (millisecond / 60);
            second = (int) (millisecond % 60);
        } else {
            minute = (int) (millisecond / 60);
            second = (int) (millisecond % 60);
        }
        String hourFormat, minuteFormat, secondFormat;
        if (String.valueOf(hour).length() < 2) {
            hourFormat = "0" + hour;
        } else {
            hourFormat = String.valueOf(hour);
        }
        if (String.valueOf(minute).length() < 2) {
            minuteFormat = "0" + minute;
        } else {
            minuteFormat = String.valueOf(minute);
        }
        if (String.valueOf(second).length() < 2) {
            secondFormat = "0" + second;
        } else {
            secondFormat = String.valueOf(second);
        }
        String time2;
        // From 1 to 23 hours, hours and minutes are shown; from 24 hours up, only hours; under one
        // hour, minutes and seconds.
        if (hour > 0 && hour < 24) {
            time2 = "距离开始时间" + hourFormat + "" + minuteFormat + "";
        } else if (hour >= 24) {
            time2 = "距离开始时间" + hourFormat + ""; //超过24小时不再倒计时
        } else {
            time2 = "距离开始时间" + minuteFormat + "" + secondFormat + "";
        }
        return time2;
    }


    /**
     * Stops the TimerService that setHourData may have started; stopService simply returns false
     * if the service is not running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.log("onDestroy");
        Intent intent = new Intent(this, TimerService.class);
        stopService(intent);
    }
}
