/*
 * Loads one round by the action id passed in the intent, stores its details in QAMessageWrapper
 * and starts TimerService with the server's current time. That time decides which stage to show.
 * Before the round, the shared message and limits are filled, and the starting fragment opens if
 * the countdown phase has begun. During the round, the viewer is marked as a tourist and the
 * coming-soon fragment is shown; otherwise the screen closes. QAMessage events then open the
 * starting fragment for type 1 or hand over to AskingActivity for type 2. The screen stays on
 * while this window is visible.
 */
package com.mimedex.hxxt.qa.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res1311002;
import com.mimedex.hxxt.qa.fragment.ComingSoonFragment;
import com.mimedex.hxxt.qa.fragment.StartingFragment;
import com.mimedex.hxxt.qa.inter.AnswerMessage;
import com.mimedex.hxxt.qa.inter.QAMessage;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.qa.service.TimerService;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.wallet.activity.MyBalanceActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComingSoonActivity extends ToolBarActivity {
    private static final int SERVER_COUNTER = 11;
    private long serverTime;
    private Date beginTime;
    private Date endTime;
    private long periodId;
    private String adCoverImage;
    private int reviveCardLimit;
    private long id;
    private List<Res1311002.IVolunteerAskPeriodQuestion> questions;
    public int questionTimeLimit;

    @BindView(R.id.bar_right_text)
    TextView mTextBarRight;

    @Override
    public void prepareContentView() {
        EventBus.getDefault().register(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Becomes -1 when the extra is absent, and is still sent as actionId.
        id = getIntent().getLongExtra("id", -1);
        getData(id);
    }

    private void openComingFragment() {
        Fragment fragment = new ComingSoonFragment();
        Bundle bundle = new Bundle();
        // The empty bundle gives the fragment non-null arguments.
        fragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }


    @Override
    public void prepareContentData() {
        mTextBarRight.setText(R.string.my_wallet);
        mTextBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.openActivity(ComingSoonActivity.this, MyBalanceActivity.class);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comingsoon;
    }

    @Override
    protected boolean getToolBarVisible() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QAMessage message) {
        // Message types other than 1 and 2 are ignored.
        switch (message.type) {
            case 1: // 答题时间
                openStartingFragment();
                break;
            case 2: //进入问题模块
                Intent intent = new Intent(this, AskingActivity.class);
                startActivity(intent);
                // Finishing here means pressing back in AskingActivity does not return to this
                // waiting screen.
                this.finish();
                break;
        }
    }

    private void openStartingFragment() {
        // The starting fragment receives the same action id this activity loaded.
        Fragment starting = StartingFragment.newInstance(id);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            starting.setEnterTransition(new Slide(GravityCompat.getAbsoluteGravity(Gravity.END, getResources().getConfiguration().getLayoutDirection())));
            starting.setExitTransition(new Slide(GravityCompat.getAbsoluteGravity(Gravity.START, getResources().getConfiguration().getLayoutDirection())));
        }
        transaction.replace(R.id.fragment_container, starting);
        transaction.commit();
    }

    private void getData(long id) {
        // The loading dialog is dismissed in both the reply and the error callback.
        mLoadingDialog = DialogUtils.showLoading(ComingSoonActivity.this, mLoadingDialog);
        String url = "https://app.example/app-fund/ask/getAskAtionPeriod";
        Map<String, String> map = new HashMap<String, String>();
        map.put("actionId", id + "");
        HttpRequester.getInstance().request(url, Res1311002.class, map, new ResponseListener<Res1311002>() {
            @Override
            public void onResponse(final Res1311002 response) {
                DialogUtils.dismissLoading(mLoadingDialog);
                String code = response.code;
                if (code.equals("0")) {
                    if (response.data != null) {
                        // The detail is stored before startCounting, so the wrapper holds it even
                        // if startCounting then finds no period and closes the activity.
                        QAMessageWrapper.getInstance().setDetail(response.data);
                        startCounting(response);
                        // Logs the number of parsed questions; a missing list counts as zero.
                        LogUtils.log("解析题目数据 == " + (response.data.questions == null ? 0 : response.data.questions.size()));
                    } else {
                        showToast("数据为空");
                    }
                } else {
                    showToast(response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoading(mLoadingDialog);
                showToast(error.getMessage());
            }
        });
    }


    /**
     * The timer service starts and questions are read before the period check, so both happen even
     * when a missing period closes the activity.
     */
    private void startCounting(final Res1311002 response) {
        serverTime = response.data.nowTime;
        Intent intent = new Intent(this, TimerService.class);
        intent.putExtra("serverTime", serverTime);
        startService(intent);
        questions = response.data.questions;
        if (response.data.period == null) {
            showToast("数据异常");
            finish();
            return;
        }
        periodId = response.data.period.periodId;
        beginTime = response.data.period.beginTime;
        endTime = response.data.period.endTime;
        adCoverImage = response.data.period.adCoverImage;
        reviveCardLimit = response.data.period.reviveCardLimit;
        questionTimeLimit = response.data.period.questionTimeLimit;

        AnswerMessage msg = QAMessageWrapper.getInstance().getMessage();
        QAMessage qaMessage = new QAMessage();
        //答题开始前
        if(serverTime < beginTime.getTime()){
            // Only this branch sets the revive card limit and the question time limit, so a viewer
            // who joins before the start gets them and a tourist does not.
            QAMessageWrapper.getInstance().setTourist(false);
        msg.serverTime = serverTime;
        msg.beginTime = beginTime;
        msg.endTime = endTime;
        msg.questions = questions;
        QAMessageWrapper.getInstance().setMessage(msg);
        QAMessageWrapper.getInstance().setAdCoverImage(adCoverImage);
        QAMessageWrapper.getInstance().setPeriodId(periodId);
        QAMessageWrapper.getInstance().setReviveNumLimited(reviveCardLimit);
        QAMessageWrapper.getInstance().setQuestionTimeLimit(questionTimeLimit);
        // Opens the starting fragment at once only if the countdown phase has already begun.
        // Otherwise a later type 1 QAMessage opens it.
        if(serverTime > response.data.period.countDownBeginTime.getTime()){
            LogUtils.log("openStartingFragmentopenStartingFragmentopenStartingFragmentopenStartingFragmentopenStartingFragmentopenStartingFragment");
            openStartingFragment();
        }
        //答题中
        }else  if(serverTime >beginTime.getTime() &&serverTime < endTime.getTime() - 5000){
            // AskingActivity reads this flag to jump to the question that is live now.
            QAMessageWrapper.getInstance().setTourist(true);
            msg.serverTime = serverTime;
            msg.beginTime = beginTime;
            msg.endTime = endTime;
            msg.questions = questions;
            QAMessageWrapper.getInstance().setMessage(msg);
            QAMessageWrapper.getInstance().setAdCoverImage(adCoverImage);
            QAMessageWrapper.getInstance().setPeriodId(periodId);
            openComingFragment();
        }else{
            showToast("该场次已结束答题");
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering means a later QAMessage cannot start AskingActivity from a closed screen.
        EventBus.getDefault().unregister(this);
    }

    public void onBackClick(View view) {
        onBackPressed();
    }
}
